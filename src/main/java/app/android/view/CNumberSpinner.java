/*
 * Offers a spinner over integers from a NumberRangeAdapter and displays each value through a
 * DecimalFormat pattern taken from a default, a style attribute or setValueFormat. Values can also
 * be typed into a RangeNumberInputDialog limited to the range. An accepted value moves the adapter
 * window and selects the matching position. Until setRange is called there is no adapter: the
 * count is 0, the value is null and value changes are ignored.
 */
package app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import java.text.DecimalFormat;

import app.android.Drawables;
import app.android.Styleables;
import yco.android.app.RangeNumberInputDialog;

/**
 * Spinner that selects integers from a range.
 */
public class CNumberSpinner extends ASpinner {

    private NumberRangeAdapter range = null;
    private DecimalFormat format;
    private String pattern;

    public CNumberSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context);
    }

    public CNumberSpinner(Context context) {
        super(context);
        initDefaults(context);
    }

    @Override
    public String getTypeName() {
        return "NumberSpinner";
    }

    /**
     * @param begin of range.
     * @param end of range.
     * @param step increment.
     */
    public void setRange(int begin, int end, int step) {
        // Replaces any previous range and selects its minimum value before installing the adapter.
        range = new NumberRangeAdapter(this, begin, end, step);
        setItemValue(range.getMinValue());
        setAdapterInternal(range);
    }

    /**
     * Set decimal pattern.
     * @param format for value.
     */
    public void setValueFormat(String format) {
        // A null pattern is ignored and the current one is kept.
        if (format != null) {
            pattern = format;
            this.format.applyPattern(pattern);
        }
    }

    /**
     * Moves selection to the given value.
     * @param step value to select.
     */
    public void moveSelection(int step) {
        if (range != null) {
            // The window is moved first so that positionOf maps the value into the shifted list.
            range.setWindowStart(step);
            // use position to match list correctly.
            setSelection(range.positionOf(step));
            setItemValue(step);
        }
    }

    //
    //  Spinner Impl.
    //

    /**
     * Gets selected value at any moment or null if not set.
     * 
     * @return selected value.
     */
    @Override
    public Object getValue2() {
        Object obj = null;
        if (range != null) {
            int position = getSelectedItemPosition();
            // The spinner's selected position is mapped back to a value by the adapter.
            obj = range.getItem(position);
        }
        return obj;
    }

    /**
     * Accepts change of value.
     *
     * @param obj item to receive.
     *
     */
    @Override
    public void onValueChanged(Object obj) {
        if (range == null || obj == null) {
            return;
        }
        else if (obj instanceof Integer) {
            // Other types are ignored; a Long is narrowed with an int cast, so values outside the
            // int range wrap around.
            moveSelection(((Integer) obj));
        }
        else if (obj instanceof Long) {
            moveSelection((int) ((Long) obj).longValue());
        }
    }

    @Override
    public Object getDisplayValue() {
        Object obj = null;
        Object value = getValue2();
        if (value != null) {
            // With the default "#0" pattern, 1234 displays as "1234"; a value that is neither
            // Integer nor Long displays as null.
            if (value instanceof Integer) {
                obj = format.format(((Integer) value).intValue());
            }
            else if (value instanceof Long) {
                obj = format.format(((Long) value).longValue());
            }
        }
        return obj;
    }

    /**
     * Callback to receive dialog button action.
     * @param dialog
     * @param item is button clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int item) {
        RangeNumberInputDialog d0 = (RangeNumberInputDialog) dialog;

        // Only the positive button with a non-null value inside the range moves the selection; any
        // other button or value leaves it unchanged. The range must already be set.
        if (item == DialogInterface.BUTTON_POSITIVE) {
            Integer value = ((Integer) d0.getValue());

            if (value != null && range.isInRange(value)) {
                range.setWindowStart(value);
                // use position to match list correctly.
                super.onClick(dialog, range.positionOf(value));
                return;
            }
        }
    }

    @Override
    public Dialog createDialog(Context context, int id, Bundle data) {
        Dialog $return = null;
        switch (id) {

            // Builds the input dialog bounded by the range minimum and maximum, pre-filled with
            // the current value and reporting to onClick above; setRange must have been called
            // first.
            case 111: {
                RangeNumberInputDialog ndialog = new RangeNumberInputDialog(context);
                $return = ndialog;
                ndialog.setTitle(getPrompt());
                ndialog.setRange(range.getMinValue(), range.getMaxValue());
                ndialog.setValue(getValue2());
                ndialog.setClickListener(this);
                break;
            }
            default:
                $return = super.createDialog(context, id, data);
        }
        return $return;
    }

    ///
    ///  Spinner Impl.
    ///

    @Override
    protected int getUpIconResId() {
        return Drawables.yco_spin_backward;
    }

    @Override
    protected int getDownIconResId() {
        return Drawables.yco_spin_forward;
    }

    @Override
    public int getCount() {
        // Zero until setRange installs a range.
        return (range == null ? 0 : range.getCount());
    }

    protected void layout(int width, boolean redraw) {
        // Always throws when called.
        throw new AbstractMethodError();
    }

    ///
    ///  internal
    ///

    private void initDefaults(Context context) {
        format = new DecimalFormat();
        // Keeps a pattern already assigned, such as one read by readAttributes; otherwise "#0"
        // prints whole numbers without grouping or decimals.
        if (pattern == null) {
            pattern = "#0";
        }
        format.applyPattern(pattern);
    }

    /**
     * Reads style attributes.
     *
     * @param attrs
     *
     */
    @Override
    protected void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // The superclass reads its attributes only when attrs is non-null too.
            super.readAttributes(attrs);
            /** load styles */
            TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleables.yco);
            String value = null;
            // Only records the pattern; it reaches format when initDefaults applies it.
            if ((value = ta.getString(Styleables.yco_valueFormat)) != null) {
                pattern = value;
            }
            ta.recycle();
        }
    }
}
