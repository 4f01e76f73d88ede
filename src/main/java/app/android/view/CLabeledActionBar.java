/*
 * A labeled text field built on ALabeledView: it inflates a label, an edit text and an action bar,
 * and reports its value through getText. addItem reads a stored string from AppPrefs into the
 * initial value, and containsItem writes the value to save back as a string. Clicking the label
 * moves focus to the edit text.
 */
package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.LayoutIds;

public class CLabeledActionBar extends ALabeledView {

	private TextView editText;

	private TextView labelView;

	private ViewGroup actionBar;

	public CLabeledActionBar(Context context) {
		super(context);

		initViews((AttributeSet) null);
	}

	public CLabeledActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(attrs);
	}

	@Override
	public String getTypeName() {
		return "LabeledActionBar";
	}

	@Override
	public void setText(String text) {
		editText.setText(text);
	}

	@Override
	public boolean isEmpty(Object value) {
		// Any value whose string form is empty counts as empty, as does null.
		boolean isEmpty = value == null || value.toString().length() == 0;
		return isEmpty;
	}

	@Override
	public TextView getLabelView() {
		return labelView;
	}

	@Override
	public View getEditView() {
		return editText;
	}

	@Override
	public Object getValue() {
		return getText();
	}

	@Override
	public void addItem(AppPrefs prefs, String key) {
		try {
			// A ClassCastException from reading the key is ignored, leaving the initial value
			// unchanged.
			setInitialValue(prefs.getString(key, null));
		} catch (ClassCastException ex) {
			/* Value type error */
		}
	}

	@Override
	public boolean containsItem(AppPrefs prefs, String key) {
		boolean isSaved = false;
		Object value = getValueToSave();

		// Only a String is written and reported as saved; null or any other type leaves prefs
		// untouched and returns false.
		if (value == null) {
		} else if (value instanceof String) {
			prefs.putString(key, (String) value);
			isSaved = true;
		}
		return isSaved;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == IdRes.yco_label_text) {
			editText.requestFocus();
		} else {
			super.onClick(view);
		}
	}

	@Override
	protected void initViews(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.yco_label_action_bar, this, true);

		editText = (TextView) findViewById(IdRes.yco_edit_text);
		labelView = (TextView) findViewById(IdRes.yco_label_text);
		actionBar = (ViewGroup) findViewById(IdRes.yco_action_bar);

		if (editText != null) {
			setupEditView();
		}
		// The label is made non-focusable, and onClick moves focus to the edit text when a view
		// with the label id is clicked.
		if (labelView != null) {
			setupLabel();
			labelView.setFocusable(false);
		}
		// The base initViews runs after the fields are assigned, so getLabelView and getEditView
		// already return the inflated views.
		super.initViews(attrs);
	}
}
