package yco.android.app;

import android.app.Dialog;

import java.util.Calendar;

/**
 * The abstract method to catch the date time picker selection
 */
public interface TimeSetListener {
    /**
     * signal the date time picker selection
     *
     * @param control   the dialog source
     * @param calendar  a non-null calendar object if a date selected. It is null otherwise.
     */
    void onTimeSet(Dialog control, Calendar calendar);
}
