package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.android.AppPrefs;
import app.android.LayoutIds;

/**
 * Preference row that holds no value: a click goes to the listener the screen sets, which opens
 * another screen or dialog.
 */
public class CPrefItem extends APrefView {

    public CPrefItem(Context context) {
        super(context);
        inflateLayout(LayoutIds.yco_pref_item);
    }

    public CPrefItem(Context context, AttributeSet set) {
        super(context, set);
        inflateLayout(LayoutIds.yco_pref_item);
        readAttributes(set);
    }

    @Override
    public String getTypeName() {
        return "PrefItem";
    }

    /**
     * The row has no body besides its title and description.
     */
    @Override
    public View createBody() {
        return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    /**
     * There is no value to set.
     */
    @Override
    public void setValue(Object data) {
    }

    @Override
    public Object readValue(AppPrefs prefs, String key) {
        return null;
    }

    /**
     * Nothing is stored.
     */
    @Override
    public boolean writeValue(AppPrefs prefs, String key, Object value) {
        return false;
    }
}
