package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.LayoutIds;

/**
 * Preference row with a check box, stored as a boolean so that AppPrefs.getFlag reads it. A click
 * anywhere on the row toggles the box.
 */
public class CPrefCheckBox extends APrefView {

    private CheckBox checkBox;

    public CPrefCheckBox(Context context) {
        super(context);
        inflateLayout(LayoutIds.yco_pref_item_checkbox);
        createBody();
    }

    public CPrefCheckBox(Context context, AttributeSet set) {
        super(context, set);
        inflateLayout(LayoutIds.yco_pref_item_checkbox);
        readAttributes(set);
    }

    @Override
    public String getTypeName() {
        return "PrefCheckBox";
    }

    @Override
    public View createBody() {
        checkBox = (CheckBox)findViewById(IdRes.yco_edit_checkbox);
        setOnClickListener(this);
        return checkBox;
    }

    @Override
    public Object getValue() {
        return Boolean.valueOf(checkBox.isChecked());
    }

    /**
     * Only Boolean.TRUE checks the box.
     */
    @Override
    public void setValue(Object data) {
        checkBox.setChecked(Boolean.TRUE.equals(data));
    }

    /**
     * A missing key reads as false.
     */
    @Override
    public Object readValue(AppPrefs prefs, String key) {
        return Boolean.valueOf(prefs.getBoolean(key, false));
    }

    /**
     * Only a Boolean is written.
     */
    @Override
    public boolean writeValue(AppPrefs prefs, String key, Object value) {
        boolean b = false;
        if(value instanceof Boolean) {
            prefs.putBoolean(key, ((Boolean)value).booleanValue());
            b = true;
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        if(v == this)
            checkBox.toggle();
        else
            super.onClick(v);
    }
}
