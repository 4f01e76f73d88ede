/*
 * A date-and-time form of the labeled date view. It renders timestamps with separate date and time
 * formats joined by CalendarDate.formatBoth, and picks values with a DateTimeDialog. The mode
 * selects the time pattern. Each constructor prepares both formats, selects mode 1 and shows the
 * cutoff timestamp.
 */
package app.android.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;

import yco.android.app.AbstractTimePickerDialog;
import yco.android.app.DateTimeDialog;
import app.lib.sys.CalendarDate;

public class CLabeledDateTime extends ALabeledDate {

    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;

    public CLabeledDateTime(Context context) {
        super(context);
        initFormats(context);
    }

    public CLabeledDateTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFormats(context);
    }

    @Override
    public String getTypeName() {
        return "LabeledDateTime";
    }

    @Override
    public void setMode(int mode) {
        // Mode 0 falls back to mode 1; only mode 1 omits seconds
        if (mode == 0)
            mode = 1;
        String fmt;
        // Mode 1 gives hours and minutes, such as 14:05. Any other mode, such as 2, adds seconds,
        // such as 14:05:09.
        switch(mode) {
            case 1:
                fmt = "HH:mm";
                break;
            default:
                fmt = "HH:mm:ss";
                break;
        }
        timeFormat.applyPattern(fmt);
        super.setMode(mode);
    }

    @Override
    protected AbstractTimePickerDialog createDateDialog(Context context) {
        return new DateTimeDialog(context);
    }

    @Override
    public void setTimestamp(long timestamp) {
        // Unlike the date-only view, there is no unset check here; the timestamp goes straight to
        // formatBoth.
        String text = CalendarDate.formatBoth(timestamp, dateFormat, timeFormat);
        setText(text);
    }

    private void initFormats(Context context) {
        dateFormat = (SimpleDateFormat) DateFormat.getLongDateFormat(context);
        dateFormat.applyPattern(getDatePattern());
        // The long date format serves only to obtain a SimpleDateFormat; its pattern is
        // overwritten with the time pattern, and again by setMode.
        timeFormat = (SimpleDateFormat) DateFormat.getLongDateFormat(context);
        timeFormat.applyPattern(getTimePattern());
        // Runs after timeFormat exists, because setMode writes its pattern.
        setMode(1);
        setTimestamp(CalendarDate.getCutoffMillis());
    }
}
