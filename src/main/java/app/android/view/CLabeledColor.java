/*
 * Shows a label and a color swatch, and uses a Color object as the value. setColor and setValue
 * both create the stored Color on first use, update it afterwards, and repaint the swatch
 * background with its ARGB form. Tapping the swatch while the view is editable starts a color
 * selector screen. The intent carries the field name, the position, the current ARGB value and, if
 * set, an action name as extras. Preferences store the color as an ARGB int.
 */
package app.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.android.IdRes;
import app.android.IntentFactory;
import app.android.LayoutIds;
import app.android.AppPrefs;
import yco.android.app.ColorSelectorFragment;
import yco.lib.uif.a.Color;

public class CLabeledColor extends ALabeledView {

    private View colorButton;
    private TextView labelView;
    /**
     * Stays -1 until setPosition is called, and is passed unchanged to the selector as POSITION.
     */
    private int position = -1;
    /**
     * Optional; it goes into the selector intent only when non-null.
     */
    private String actionName;
    /**
     * Null until a color is first set, so getValue can return null before that.
     */
    private Color colorValue;

    public CLabeledColor(Context context) {
        super(context);
        initViews(null);
    }

    public CLabeledColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    @Override
    public String getTypeName() {
        return "LabeledColor";
    }

    public void setActionName(String action) {
        actionName = action;
    }

    public void setPosition(int pos) {
        position = pos;
    }

    /**
     * Updates the existing Color in place when there is one, so an object already returned by
     * getValue reflects the new color.
     */
    public void setColor(int color) {
        if (colorValue == null)
            colorValue = new Color(color);
        else
            colorValue.setArgb(color);
        colorButton.setBackgroundColor(color);
    }

    @Override
    public TextView getLabelView() {
        return labelView;
    }

    @Override
    public View getEditView() {
        return colorButton;
    }

    @Override
    public Object getValue() {
        return colorValue;
    }

    @Override
    public void setValue(Object o) {
        int color;
        // Anything other than a Color, including null, is ignored, and both the stored color and
        // the swatch stay as they were.
        if (o == null || !(o instanceof Color))
            return;
        Color c = (Color)o;
        if (colorValue == null)
            colorValue = new Color(c);
        else
            colorValue.copyFrom(c);
        // The swatch is repainted from the stored Color after it has been created or refreshed
        // from c.
        color = colorValue.toArgb();
        colorButton.setBackgroundColor(color);
    }

    @Override
    public void addItem(AppPrefs prefs, String key) {
        // A missing key yields 0, which becomes the initial Color.
        int i = prefs.getInt(key, 0);
        setInitialValue(new Color(i));
    }

    @Override
    public boolean containsItem(AppPrefs prefs, String key) {
        // Only a Color is written, as its ARGB int. Null or any other type returns false and
        // leaves the preferences untouched.
        Object c = getValueToSave();
        boolean b;
        if(c == null)
            b = false;
        else if(c instanceof Color) {
            int i = ((Color)c).toArgb();
            prefs.putInt(key, i);
            b = true;
        }
        else
            b = false;
        return b;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.yco_label_text)
            colorButton.requestFocus();
        else if (id == IdRes.yco_edit_color) {
            // A tap on the swatch does nothing while the view is not editable.
            if (isEditable()) {
                Context context = getContext();
                Intent intent = IntentFactory.getInstance().createPlainIntent(context, ColorSelectorFragment.class);
                intent.putExtra("NAME", getName());
                intent.putExtra("POSITION", position);
                // Passes the current color as an ARGB int. getColorValue substitutes transparent
                // when no color has been set.
                intent.putExtra("COLOR_VALUE", getColorValue());
                if(actionName != null)
                    intent.putExtra("APP_ACTION", actionName);
                context.startActivity(intent);
            }
        }
        else
            super.onClick(v);
    }

    /**
     * Returns the stored color's ARGB value, or the value of Color.TRANSPARENT while no color
     * exists yet.
     */
    private int getColorValue() {
        int color;
        if(colorValue == null)
            color = Color.TRANSPARENT.toArgb();
        else
            color = colorValue.toArgb();
        return color;
    }

    @Override
    protected void initViews(AttributeSet attrs) {

        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.yco_label_color, this, true);

        colorButton = findViewById(IdRes.yco_edit_color);
        labelView = (TextView) findViewById(IdRes.yco_label_text);

        if (colorButton != null)
            setupEditView();

        if (labelView != null) {
            setupLabel();
            labelView.setFocusable(false);
        }

        super.initViews(attrs);
    }
}
