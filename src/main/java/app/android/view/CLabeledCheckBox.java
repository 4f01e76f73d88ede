/*
 * Presents a labeled check box whose value is a long: 1 when checked and 0 when not, so it can go
 * to and from preferences as a number. Incoming values are converted through PooledLong with 0 as
 * the fallback, and any non-zero number checks the box. Change detection and the empty test
 * compare those numbers, not the objects. initViews inflates the layout and wires the children.
 * After the base class has handled the attributes, it applies an optional gravity attribute to the
 * check box.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.AppPrefs;
import app.android.Styleables;
import app.lib.sys.PooledLong;

public class CLabeledCheckBox extends ALabeledView {

    private CheckBox checkBox;
    private TextView labelView;

    public CLabeledCheckBox(Context context) {
        super(context);
        initViews(null);
    }

    public CLabeledCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    @Override
    public String getTypeName() {
        return "LabeledCheckBox";
    }

    @Override
    public TextView getLabelView() {
        return labelView;
    }

    @Override
    public View getEditView() {
        return checkBox;
    }

    @Override
    public Object getValue() {
        // The cast makes the result a Long of 1 or 0, the same type that addItem loads and
        // containsItem writes.
        return (long) (checkBox.isChecked() ? 1 : 0);
    }

    @Override
    public void setValue(Object o) {
        // Example: a value of 5L checks the box, while 0L clears it.
        boolean b = (PooledLong.toLong(o, 0L) != 0L);
        checkBox.setChecked(b);
    }

    @Override
    public boolean isEmpty(Object value) {
        // An unchecked box, stored as 0, counts as empty.
        return PooledLong.toLong(value, 0L) == 0L;
    }

    @Override
    public boolean isChanged() {
        Object value = getValue();
        Object savedValue = getSavedValue();
        // Compares the two converted longs, so only the numeric value decides whether the box
        // changed.
        return PooledLong.toLong(value, 0L) != PooledLong.toLong(savedValue, 0L);
    }
    
    @Override
    public void addItem(AppPrefs prefs, String key) {
        // A missing key loads as 0, which shows an unchecked box.
        long l = prefs.getLong(key, 0L);
        setInitialValue(Long.valueOf(l));
    }

    @Override
    public boolean containsItem(AppPrefs prefs, String key) {
        Object v = getValueToSave();
        boolean b;
        if (v == null)
            b = false;
        else if (v instanceof Long) {
            // The Long is narrowed to int and widened back before storing, so only its low 32 bits
            // are written. For the values 1 and 0 this makes no difference.
            prefs.putLong(key, (long) ((Long)v).intValue());
            b = true;
        }
        else
            b = false;
        return b;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the label hands focus to the check box.
        if (id == IdRes.yco_label_text)
            checkBox.requestFocus();
        else
            super.onClick(v);
    }

    @Override
    protected void initViews(AttributeSet attrs) {

        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.yco_label_check_box, this, true);

        checkBox = (CheckBox) findViewById(IdRes.yco_edit_checkbox);
        labelView = (TextView) findViewById(IdRes.yco_label_text);

        if (checkBox != null)
            setupEditView();

        if (labelView != null) {
            setupLabel();
            labelView.setFocusable(false);
        }

        super.initViews(attrs);

        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.yco);

            // A gravity of 0, the default when the attribute is absent, leaves the layout as it
            // is. A positive value is written into the check box's FrameLayout parameters.
            int gravity = a.getInteger(Styleables.yco_editGravity, 0);
            if (gravity > 0) {
                ViewGroup.LayoutParams layoutParams = getEditView().getLayoutParams();
                FrameLayout.LayoutParams lp = layoutParams == null ||
                    !(layoutParams instanceof FrameLayout.LayoutParams) ? null :
                    (FrameLayout.LayoutParams) layoutParams;
                lp.gravity = gravity;
            }

            // Returns the TypedArray once the only attribute needed has been read.
            a.recycle();
        }
    }
}
