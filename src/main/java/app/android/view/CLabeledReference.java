/*
 * Links a labeled button to a selector activity. When the widget is editable and targetClass is
 * set, a click on the edit button starts targetClass with this view's id under VIEW_ID. The value
 * is saved to and restored from AppPrefs as a plain object through getValue and putValue. It
 * reuses the option layout, including a clear button that the allowOptionClear attribute can hide.
 * release unregisters the handler when one is set.
 */
package app.android.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.IdRes;
import app.android.IntentFactory;
import app.android.LayoutIds;
import app.android.Styleables;
import app.android.AppPrefs;

/**
 * A simple reference linking arbitrary data to its associated button.
 * Clicking on the edit button starts the associated selector activity,
 * passing this view's id as "VIEW_ID".
 */
public class CLabeledReference extends ALabeledView {

	/**
	 * A null Long default, installed in initViews through setDefaultValue.
	 */
	private static final Long nullValue = null;
	
	private TextView labelView;
	private Button editButton;
	private ImageView clearButton;
	private SelectorReceiver handler;
	private Class targetClass;
	private boolean allowClear;

	public CLabeledReference(Context context) {
		super(context);
		initViews(null);
	}

	public CLabeledReference(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}

	@Override
	public String getTypeName() {
		return "LabeledReference";
	}

	@Override
	public void release() {
		// With no handler, release does nothing.
		if (handler != null) {
			handler.unregister();
		}
		return;
	}

	@Override
	public TextView getLabelView() {
		return labelView;
	}

	@Override
	public View getEditView() {
		return editButton;
	}

	@Override
	public void addItem(AppPrefs prefs, String key) {
		// The stored object is passed on as it is, so its type is whatever containsItem stored
		// through putValue.
		Object value_obj = prefs.getValue(key);
		setInitialValue(value_obj);
		return;
	}

	@Override
	public boolean containsItem(AppPrefs prefs, String key) {
		Object value = getValueToSave();
		// The result of putValue becomes the answer of whether the value was saved.
		boolean bSaved = prefs.putValue(key, value);
		return bSaved;
	}

	/**
	 * This displays the selector activity to permit adding data to the
	 * referencing (edit) view.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == IdRes.yco_label_text) {
			editButton.requestFocus();
		} else if (id == IdRes.yco_edit_button && isEditable() && targetClass != null) {
			Context context = getContext();
			Intent intent = IntentFactory.getInstance()
					.createSimpleIntent(context, targetClass);
			intent.putExtra("VIEW_ID", getViewId());
			context.startActivity(intent);
		} else {
			if (id == IdRes.yco_edit_clear_button) {
				// The value is cleared only when the widget is editable, but super.onClick runs
				// either way.
				if (isEditable()) {clearValue();}
			}
			super.onClick(view);
		}
		return;
	}

	/*-- view inflating ------------------------------------------------------*/

	@Override
	protected void initViews(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Shares the option layout, so the same ids are looked up as in the option widget.
		inflater.inflate(LayoutIds.yco_label_option, this, true);
		editButton = (Button)findViewById(IdRes.yco_edit_button);
		clearButton = (ImageView)findViewById(IdRes.yco_edit_clear_button);
		labelView = (TextView)findViewById(IdRes.yco_label_text);
		if (editButton != null) {setupEditView();}
		if (clearButton != null) {clearButton.setOnClickListener(this);}
		if (labelView != null) {
			setupLabel();
			labelView.setFocusable(false);
		}
		// Defaults to false. Without attributes the clear button is never hidden and stays
		// visible.
		allowClear = false;
		// Set before super.initViews runs.
		setDefaultValue(nullValue);
		if (attrs != null) {
			Context context = getContext();
			TypedArray a = context.obtainStyledAttributes(attrs,
					Styleables.yco);
			allowClear = a.getBoolean(Styleables.yco_allowOptionClear, false);
			if (!allowClear && clearButton != null)
				clearButton.setVisibility(View.GONE);
			a.recycle();
		}
		super.initViews(attrs);
	}

}
