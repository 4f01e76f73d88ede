/*
 * Pairs a label with a CNumberSpinner taken from the inflated layout and uses the spinner's number
 * as this widget's value. getValue and setValue pass straight through to the spinner, and
 * isChanged compares that number with the saved value as ints. initViews adds this widget as a
 * listener on the spinner and, when XML attributes are given, applies an optional value format.
 * Each constructor runs initViews right after the superclass constructor.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Styleables;

/**
 * A number spinner widget with a label on its left side.
 * 
 */
public class CLabeledNumberSpinner extends ALabeledSpinner {

	private TextView labelView;
	private CNumberSpinner spinner;

	public CLabeledNumberSpinner(Context context) {
		super(context);
		initViews(null);
	}

	public CLabeledNumberSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}

	@Override
	public String getTypeName() {
		return "LabeledNumberSpinner";
	}

	@Override
	public TextView getLabelView() {
		return this.labelView;
	}

	@Override
	public View getEditView() {
		return spinner;
	}

	@Override
	public Object getValue() {
		// Assumes the layout supplied the spinner; if findViewById found none, this call throws.
		Object numValue = spinner.getValue2();
		return numValue;
	}

	@Override
	public void setValue(Object value) {
		// Delegates to the spinner's onValueChanged; the value is not converted here.
		spinner.onValueChanged(value);
		return;
	}

	@Override
	public boolean isChanged() {
		Object value = getValue();
		Object orig = getSavedValue();
		int value_i = 0;
		int orig_i = 0;
		//detect changes without highly expensive comparisons
		boolean bChanged;
		// Two empty values count as unchanged and one empty value counts as changed. Only when
		// both are present are the numbers read and compared.
		if (isEmpty(value)) {
			bChanged = !isEmpty(orig);
		} else if (isEmpty(orig)) {
			bChanged = true;
		} else {
			// Both values must be Integer or Long, or the cast fails. For example, Integer 5
			// against Long 5L gives 5 == 5, so the field is unchanged.
			value_i = (value instanceof Integer)?(((Integer)value).intValue()):
					(((Long)value).intValue());
			orig_i = (orig instanceof Integer)?(((Integer)orig).intValue()):
					(((Long)orig).intValue());
			bChanged = value_i != orig_i;
		}
		return bChanged;
	}

	/*-- view inflating ------------------------------------------------------*/

	@Override
	protected void initViews(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.yco_label_number_spinner, this, true);
		spinner = (CNumberSpinner)findViewById(IdRes.yco_edit_number_spinner);
		this.labelView = (TextView)findViewById(IdRes.yco_label_text);
		// This widget is added as a listener on the spinner, so the spinner can report to it.
		if (spinner != null) {spinner.addListener(this);}
		if (labelView != null) {
			setupLabel();
			labelView.setFocusable(false);
		}
		if (attrs != null) {
			Context context = getContext();
			TypedArray a = context.obtainStyledAttributes(attrs,
					Styleables.yco);
			// valueFormat is optional. Without it, the spinner keeps whatever format it already
			// has.
			String fmt = a.getString(Styleables.yco_valueFormat);
			if (fmt != null) {spinner.setValueFormat(fmt);}
			a.recycle();
			super.initViews(attrs);
		}
	}

}
