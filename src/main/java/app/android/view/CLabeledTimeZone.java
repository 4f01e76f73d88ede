/*
 * Shows a time zone as a labeled button. The raw zone id is kept in value, while the button shows
 * the name that TimeZoneManager returns for that id. A click on the edit button starts
 * TimeZoneSelectorFragment with the widget name, the current id and the view id. Both constructors
 * register a TimeZoneReceiver after initViews, and release unregisters it. Preferences keep the id
 * as a string and remove the key when the value is null.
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
import yco.android.app.TimeZoneSelectorFragment;
import yco.lib.timezone.TimeZoneManager;

/**
 * A time zone widget with a label on its left side.
 * 
 */
public class CLabeledTimeZone extends ALabeledView {

	/**
	 * Created and registered by initLoader in each constructor, and unregistered by release.
	 */
	private TimeZoneReceiver zoneLoader;
	private TextView labelView;
	private Button editButton;
	private ImageView clearButton;
	private boolean allowClear;
	/**
	 * Holds the raw zone id. The button shows the display name instead.
	 */
	private String value;

	public CLabeledTimeZone(Context context) {
		super(context);
		initViews(null);
		// The receiver is registered after the views exist. release() unregisters it.
		initLoader(context);
	}

	public CLabeledTimeZone(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
		initLoader(context);
	}

	@Override
	public String getTypeName() {
		return "LabeledTimeZone";
	}

	@Override
	public String getText() {
		return value;
	}

	@Override
	public void setText(String value) {
		// The id is stored before the lookup, so getText and getValue return the id, not the shown
		// name.
		this.value = value;
		TimeZoneManager manager = TimeZoneManager.getInstance();
		// The id is mapped to the label shown on the button; a null id is handed to getZoneName
		// unchanged.
		String label = manager.getZoneName(value);
		super.setText(label);
		return;
	}

	@Override
	public boolean isEmpty(Object value) {
		// An empty string counts as empty, the same as null.
		return (value == null || value.toString().length() == 0);
	}

	@Override
	public void release() {
		if (zoneLoader != null) {
			zoneLoader.unregister();
		}
		return;
	}

	/**
	 * Returns the widget's label view
	 * @return the label view
	 */
	@Override
	public TextView getLabelView() {
		return labelView;
	}

	@Override
	public View getEditView() {
		return editButton;
	}

	@Override
	public Object getValue() {
		return getText();
	}

	/*-- setup preferences support --------------------------------------------*/

	@Override
	public void addItem(AppPrefs prefs, String key) {
		// Reads the id that containsItem stored; an absent key yields null.
		String value = prefs.getString(key, null);
		setInitialValue(value);
		return;
	}

	@Override
	public boolean containsItem(AppPrefs prefs, String key) {
		boolean bSaved = false;
		Object value = getValueToSave();
		if (value == null) {
			// A null value removes the key, so addItem then yields null.
			prefs.removeKey(key);
			// Removing the key counts as saved, so only a value that is not a String returns
			// false.
			bSaved = true;
		} else if (value instanceof String) {
			prefs.putString(key, (String)value);
			bSaved = true;
		}
		return bSaved;
	}

	/**
	 * This displays the time zone selector to permit choosing a time zone
	 * for the edit view.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == IdRes.yco_label_text) {
			this.editButton.requestFocus();
		} else if (id == IdRes.yco_edit_button) {
			if (isEditable()) {
				Context context = getContext();
				Intent intent = IntentFactory.getInstance()
						.createSimpleIntent(context, TimeZoneSelectorFragment.class);
				intent.putExtra("NAME", getName());
				// The cast holds because getValue returns getText, which is the String id or null.
				intent.putExtra("TIME_ZONE_ID", (String)getValue());
				intent.putExtra("VIEW_ID", getViewId());
				intent.putExtra("TIME_ZONE_SELECT", true);
				context.startActivity(intent);
				// Returns after starting the selector. A click on the edit button while the widget
				// is not editable reaches the final return without calling super.onClick.
				return;
			}
		} else {
			if (id == IdRes.yco_edit_clear_button) {
				if (isEditable()) {clearValue();}
			}
			super.onClick(view);
		}
		return;
	}

	/*-- helper methods ------------------------------------------------------*/

	private void initLoader(Context context) {
		zoneLoader = new TimeZoneReceiver(this);
		zoneLoader.register();
		return;
	}

	/*-- view inflating ------------------------------------------------------*/

	@Override
	protected void initViews(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.yco_label_time_zone, this, true);
		editButton = (Button)findViewById(IdRes.yco_edit_button);
		clearButton = (ImageView)findViewById(IdRes.yco_edit_clear_button);
		labelView = (TextView)findViewById(IdRes.yco_label_text);
		if (editButton != null) {setupEditView();}
		if (clearButton != null) {clearButton.setOnClickListener(this);}
		if (labelView != null) {
			setupLabel();
			labelView.setFocusable(false);
		}
		if (attrs != null) {
			Context context = getContext();
			TypedArray a = context.obtainStyledAttributes(attrs,
					Styleables.yco);
			// allowClear is set only here. Without attributes it keeps its default false, and the
			// clear button stays visible.
			allowClear = a.getBoolean(Styleables.yco_allowOptionClear, false);
			if (!allowClear && clearButton != null)
				clearButton.setVisibility(View.GONE);
			a.recycle();
		}
		super.initViews(attrs);
	}

}
