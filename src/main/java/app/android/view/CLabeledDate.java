/*
 * A date-only form of the labeled date view. It pins the mode to 0, supplies a date dialog, and
 * renders timestamps with a long date format whose pattern comes from getDatePattern. Each
 * constructor prepares the format and then shows the cutoff timestamp through setTimestamp.
 */
package app.android.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;

import yco.android.app.AbstractTimePickerDialog;
import yco.android.app.DateDialog;
import app.lib.sys.CalendarDate;

public class CLabeledDate extends ALabeledDate {

    private SimpleDateFormat dateFormat;

    public CLabeledDate(Context context) {
        super(context);
        initFormat(context);
    }

    public CLabeledDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFormat(context);
    }

    @Override
    public String getTypeName() {
        return "LabeledDate";
    }

    @Override
    public void setMode(int mode) {
        // This view always uses mode 0
        if (mode != 0)
            mode = 0;
        super.setMode(mode);
    }

    @Override
    protected AbstractTimePickerDialog createDateDialog(Context context) {
        return new DateDialog(context);
    }

    @Override
    public void setTimestamp(long timestamp) {
        String text;
        // An unset timestamp clears the text instead of being formatted.
        if(isUnset(timestamp))
            text = null;
        else
            text = CalendarDate.format(timestamp, dateFormat);
        setText(text);
    }

    private void initFormat(Context context) {
        // The locale's long date format serves only to obtain a SimpleDateFormat, whose pattern is
        // replaced on the next line.
        dateFormat = (SimpleDateFormat) DateFormat.getLongDateFormat(context);
        dateFormat.applyPattern(getDatePattern());
        setMode(0);
        // Starts from the cutoff timestamp, so the text is empty if isUnset treats that value as
        // unset.
        setTimestamp(CalendarDate.getCutoffMillis());
    }
}
