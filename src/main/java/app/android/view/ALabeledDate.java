package app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import app.lib.sys.CalendarDate;
import yco.android.app.AbstractTimePickerDialog;
import yco.android.app.TimeSetListener;

/**
 * The template of the labeled date and time buttons. The value is a Long of milliseconds, null
 * while unset (at or before CalendarDate's cutoff); a click opens the picker of the subclass.
 */
public abstract class ALabeledDate extends ALabeledView implements TimeSetListener {

    private Button editButton;
    private TextView labelView;
    private long timestamp;
    /** Passed to the picker as its selection index. */
    private int mode;

    public ALabeledDate(Context context) {
        super(context);
        initViews(null);
    }

    public ALabeledDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    /**
     * Create the picker the edit button opens
     */
    protected abstract AbstractTimePickerDialog createDateDialog(Context context);

    /**
     * Show the given time in the edit button
     */
    public abstract void setTimestamp(long timestamp);

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Map a picked time to the value kept; the time as picked by default.
     */
    public long normalizeTime(long millis) {
        return millis;
    }

    public boolean isUnset(long timestamp) {
        return CalendarDate.isAtOrBeforeCutoff(timestamp);
    }

    public String getDatePattern() {
        return getContext().getString(ResourceIds.yco_fmt_date);
    }

    public String getTimePattern() {
        return getContext().getString(ResourceIds.yco_fmt_time);
    }

    /**
     * The value as a calendar, now when unset.
     */
    public Calendar getCalendar() {
        Calendar calendar = CalendarDate.newCalendar();
        if (!isUnset(timestamp))
            calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    @Override
    public Object getValue() {
        return isUnset(timestamp) ? null : Long.valueOf(timestamp);
    }

    /**
     * A Number is the time in milliseconds; anything else, including null, unsets the value.
     */
    @Override
    public void setValue(Object o) {
        if (o instanceof Number)
            timestamp = ((Number) o).longValue();
        else
            timestamp = CalendarDate.getCutoffMillis();
        setTimestamp(timestamp);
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.yco_edit_button) {
            if (isEditable()) {
                AbstractTimePickerDialog dialog = createDateDialog(getContext());
                dialog.addListener(this);
                dialog.setSelectedCalendar(getCalendar());
                dialog.setSelectionIndex(mode);
                dialog.setTitleText(getName());
                dialog.show();
            }
        }
        else if (id == IdRes.yco_label_text)
            editButton.requestFocus();
        else
            super.onClick(v);
    }

    /**
     * The picked time becomes the value; a null calendar (the picker's null button) unsets it.
     */
    @Override
    public void onTimeSet(Dialog dialog, Calendar calendar) {
        if (calendar != null)
            setValue(Long.valueOf(normalizeTime(calendar.getTimeInMillis())));
        else
            setValue(null);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.yco_label_date, this, true);

        editButton = (Button) findViewById(IdRes.yco_edit_button);
        labelView = (TextView) findViewById(IdRes.yco_label_text);
        timestamp = CalendarDate.getCutoffMillis();

        if (editButton != null)
            setupEditView();
        if (labelView != null) {
            setupLabel();
            labelView.setFocusable(false);
        }

        super.initViews(attrs);
    }
}
