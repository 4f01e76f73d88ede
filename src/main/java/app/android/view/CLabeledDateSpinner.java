/*
 * Wraps a date spinner with a label and passes its value, item taps and value updates through. The
 * spinner reports back to this view both as a listener and as its date set listener. Item taps are
 * raised again to the stored listener, with this view as the source. isChanged treats values as
 * Long timestamps, and initViews applies an optional date format attribute to the spinner.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Styleables;

public class CLabeledDateSpinner extends ALabeledSpinner implements ItemIdTapListener {

    private CDateSpinner dateSpinner;
    private TextView labelView;
    /**
     * Receives item taps raised again by onItemTap; while it is null, taps are dropped.
     */
    private ItemIdTapListener listener;

    public CLabeledDateSpinner(Context context) {
        super(context);
        initViews(null);
    }

    public CLabeledDateSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    @Override
    public String getTypeName() {
        return "LabeledDateSpinner";
    }

    @Override
    public void onItemTap(View v, long id) {
        if(listener != null)
            listener.onItemTap(this, id);
    }

    @Override
    public TextView getLabelView() {
        return labelView;
    }

    @Override
    public View getEditView() {
        return dateSpinner;
    }

    @Override
    public Object getValue() {
        return dateSpinner.getValue2();
    }

    @Override
    public void setValue(Object o) {
        dateSpinner.onValueChanged(o);
    }

    @Override
    public boolean isChanged() {
        boolean differ;
        Object value = getValue();
        Object v2 = getSavedValue();
        if (isEmpty(value))
            differ = !isEmpty(v2);
        else {
            if (isEmpty(v2))
                differ = true;
            else {
                // A value that is not a Long maps to -1, which makes the pair count as unchanged.
                // For example, 1000L against 2000L differs, but 1000L against an Integer does not.
                long l1 = value instanceof Long ? (Long) value : -1;
                long l2 = v2 instanceof Long ? (Long) v2 : -1;
                differ = l1 >= 0 && l2 >= 0 && l1 != l2;
            }
        }
        return differ;
    }

    @Override
    protected void initViews(AttributeSet attrs) {

        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.yco_label_date_spinner, this, true);

        dateSpinner = (CDateSpinner) findViewById(IdRes.yco_edit_date_spinner);
        labelView = (TextView) findViewById(IdRes.yco_label_text);

        if (dateSpinner != null) {
            dateSpinner.addListener(this);
            dateSpinner.setDateSetListener(this);
        }

        if (labelView != null) {
            setupLabel();
            labelView.setFocusable(false);
        }
        // Without attributes the method returns here, before the format lookup and before
        // super.initViews.
        if (attrs == null)
            return;

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.yco);
        // Only a non-null dateFormat attribute replaces the spinner's format.
        String fmt = a.getString(Styleables.yco_cal_dateFormat);
        if(fmt != null)
            dateSpinner.setDateFormat(fmt);
        a.recycle();

        super.initViews(attrs);
    }
}
