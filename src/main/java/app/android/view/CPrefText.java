package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.android.AppPrefs;
import app.android.LayoutIds;
import yco.android.app.TextInputDialog;

/**
 * Preference row holding a String, shown in its description line. A click opens a text input
 * dialog, whose positive button applies the entered text.
 */
public class CPrefText extends APrefView {

    /** The input dialog last opened; PrefTextDialogListener reads and dismisses it. */
    TextInputDialog dialog;
    private String value;

    public CPrefText(Context context) {
        super(context);
        inflateLayout(LayoutIds.yco_pref_item);
        createBody();
    }

    public CPrefText(Context context, AttributeSet set) {
        super(context, set);
        inflateLayout(LayoutIds.yco_pref_item);
        readAttributes(set);
    }

    @Override
    public String getTypeName() {
        return "PrefText";
    }

    /**
     * The description line shows the value; a click on the row edits it.
     */
    @Override
    public View createBody() {
        setOnClickListener(this);
        return getDescView();
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public void setValue(Object data) {
        this.value = (data != null) ? data.toString() : null;
        setDesc(this.value);
    }

    /**
     * A missing key reads as null.
     */
    @Override
    public Object readValue(AppPrefs prefs, String key) {
        return prefs.getString(key, null);
    }

    /**
     * A String is written; null removes the key.
     */
    @Override
    public boolean writeValue(AppPrefs prefs, String key, Object value) {
        return prefs.putValue(key, (value instanceof String) ? value : null);
    }

    @Override
    public void onClick(View v) {
        if(v == this) {
            dialog = new TextInputDialog(getContext());
            dialog.setTitleText(getTitle());
            dialog.setValue(this.value);
            dialog.setClickListener(new PrefTextDialogListener(this));
            dialog.show();
        }
        else
            super.onClick(v);
    }
}
