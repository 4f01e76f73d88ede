package app.android.view;

import android.content.Context;
import android.util.AttributeSet;

import app.android.AppPrefs;
import app.android.LayoutIds;

/**
 * Preference row holding an Integer, shown through its LabelProvider. A click goes to the
 * listener the screen sets, which edits the value.
 */
public class CPrefInteger extends APrefValue {

    private Integer value;

    public CPrefInteger(Context context) {
        super(context);
        inflateLayout(LayoutIds.yco_pref_item);
        createBody();
    }

    public CPrefInteger(Context context, AttributeSet set) {
        super(context, set);
        inflateLayout(LayoutIds.yco_pref_item);
        readAttributes(set);
    }

    @Override
    public String getTypeName() {
        return "PrefInteger";
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    /**
     * A Number is kept as an Integer; anything else, including null, clears the value.
     */
    @Override
    public void setValue(Object data) {
        this.value = (data instanceof Number) ? Integer.valueOf(((Number)data).intValue()) : null;
        showLabel(this.value);
    }

    /**
     * A missing key reads as 0.
     */
    @Override
    public Object readValue(AppPrefs prefs, String key) {
        return Integer.valueOf(prefs.getInt(key, 0));
    }

    /**
     * Only an Integer is written.
     */
    @Override
    public boolean writeValue(AppPrefs prefs, String key, Object value) {
        boolean b = false;
        if(value instanceof Integer) {
            prefs.putInt(key, ((Integer)value).intValue());
            b = true;
        }
        return b;
    }
}
