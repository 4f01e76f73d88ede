/*
 * Spinner whose items are days from a DayAdapter; each value is a Long of day-truncated millis,
 * shown through a SimpleDateFormat pattern. Dialog id 111 opens a DateDialog set to the selected
 * day, or to today. The spinner puts itself in the listener list that the dialog receives.
 * onTimeSet and the positive-button path of onClick both truncate the picked time to a day, then
 * select the matching adapter index through setDate. With no adapter, value changes are ignored,
 * the value is null and the count is zero.
 */
package app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import app.android.Drawables;
import app.android.Styleables;
import yco.android.app.DateDialog;
import yco.android.app.TimeSetListener;
import app.lib.sys.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CDateSpinner extends ASpinner implements TimeSetListener {
    // ===[ CONSTANTS ]============================================================================

    private final static long
        minDate = CalendarDate.MIN_DATE.toMillis(),
        maxDate = CalendarDate.MAX_DATE.toMillis();

    // ===[ FIELDS ]===============================================================================

    /**
     * Adapter holding the selectable days; may be <code>null</code>.
     */
    private DayAdapter adapter = null;

    private SimpleDateFormat dateFormatter;
    private String dateFormat;

    /** Permit setting to no date. */
    private boolean allowNull;

    /** Is date == 0 (unix time) to be treated as if it were null? */
    private boolean zeroIsNull;

    /** Listeners handed to the date dialog. */
    private List<TimeSetListener> listeners2;
    /**
     * Single optional callback, given the new day millis when onTimeSet changes the date; a later
     * setDateSetListener call replaces it.
     */
    private ItemIdTapListener dateSetListener;

    // ===[ GETTER / SETTERS ]======================================================================

    public void setDate(long date) {
        long day;
        int idx;

        if (adapter != null) {
            // Truncating first makes any time within the same day map to one adapter index.
            day = CalendarDate.truncateToDay(date);
            idx = adapter.getDayIndex(day);

            setSelection(idx);
            // The selected position and the item value are both set to the same day.
            setItemValue(day);
        }
    }

    public long openPopup() {
        Object v = getValue2();
        // With nothing selected this returns the cutoff millis, the same value onTimeSet uses for
        // "no date".
        return v == null? CalendarDate.getCutoffMillis() : (Long)v;
    }

    public void setDateFormat(String format) {
        if (format != null) {
            dateFormat = format;
            // The pattern is applied at once, so the next getDisplayValue uses it; a null format
            // keeps the current one. dateFormatter must already exist, which initDefaults ensures
            // during construction.
            dateFormatter.applyPattern(this.dateFormat);
        }
    }

    /**
     * Adds a listener unless it is already in the list.
     */
    public void addListener(TimeSetListener listener) {
        // The list itself is the lock, and duplicates are skipped, so each listener is handed to
        // the dialog only once.
        synchronized (listeners2) {
            if (!listeners2.contains(listener)) {
                listeners2.add(listener);
            }
        }
    }

    public void setDateSetListener(ItemIdTapListener l) {
        dateSetListener = l;
    }

    // ===[ IMPLEMENTATION: TimeSetListener ]=======================================================

    @Override
    public void onTimeSet(Dialog d, Calendar cal) {
        long date;

        if (cal != null) {
            // Normalize date to remove time portion
            date = CalendarDate.truncateToDay(cal.getTimeInMillis());
        } else {
            date = CalendarDate.getCutoffMillis();
        }
        // Comparing against the current value makes re-picking the same day a no-op with no
        // notifications, and so is choosing no date when nothing is selected.
        if (date != openPopup()) {
            // Set the date and notify listeners
            setDate(date);

            // The spinner already holds the new day when dateSetListener and then the ASpinner
            // listeners are told.
            if (dateSetListener != null) {
                dateSetListener.onItemTap(this, date);
            }
            notifyListeners();
        }
    }

    // ===[ OVERRIDES: ASpinner ]====================================================================

    @Override
    public String getTypeName() {
        return "DateSpinner";
    }

    @Override
    public Object getValue2() {
        Object item;

        if (adapter == null) {
            item = null;
        } else {
            int idx;

            idx = getSelectedItemPosition();
            item = adapter.getItem(idx);
        }

        return item;
    }

    @Override
    public void onValueChanged(Object newValue2) {
        if (adapter != null && newValue2 != null && newValue2 instanceof Long) {
            setDate((Long)newValue2);
        }
    }

    @Override
    public Object getDisplayValue() {
        Object result;
        Object value;

        result = null;

        value = getValue2();
        // Only Long values are formatted; any other value gives null display text.
        if (value != null) {
            if (value instanceof Long) {
                Date d;

                d = new Date((Long)value);
                result = dateFormatter.format(d);
            }
        }

        return result;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichItem) {
        DateDialog dialog2;

        dialog2 = (DateDialog)dialog;

        // Only the positive button acts; any other button leaves the selection as it was.
        if (whichItem == DialogInterface.BUTTON_POSITIVE) {

            Calendar cal;
            long date;
            cal = dialog2.getSelectedCalendar();
            // A null calendar or a missing adapter makes the positive button do nothing.
            if (cal != null && adapter != null) {
                date = CalendarDate.truncateToDay(cal.getTimeInMillis());
                onValueChanged(date);
                // onValueChanged has already selected the day through setDate; the parent onClick
                // then receives that day's adapter index as the chosen item.
                super.onClick(dialog, adapter.getDayIndex(date));
            }
        }
    }

    @Override
    public Dialog createDialog(Context context, int id, Bundle args) {
        Dialog result;

        switch (id) {
        case 111:
            DateDialog dialog;
            long date;
            Object value;

            dialog = new DateDialog(context);
            // The dialog shows a no-date button only when the allowNull attribute was set.
            dialog.setNullButtonShown(allowNull);
            dialog.setListeners(listeners2);

            // Starts at today and is replaced by the selected day when there is one.
            date = CalendarDate.today();
            value = getValue2();
            if (value != null) {
                date = (Long)value;
            }
            dialog.setMillis(date);
            result = dialog;
            break;
        default:
            result = super.createDialog(context, id, args);
            break;
        }

        return result;
    }

    // ===[ OVERRIDES: ASpinner ]===============================================================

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
        // Zero until an adapter exists.
        return adapter == null? 0 : adapter.getCount();
    }

    // ===[ OTHER METHODS ]=========================================================================

    private void initDefaults(Context context) {
        // Created before addListener, which locks on it.
        listeners2 = new ArrayList<TimeSetListener>();
        // This spinner becomes the first entry in the list that is later handed to each
        // DateDialog.
        addListener(this);
        // The locale's long date format is taken as a SimpleDateFormat so that its pattern can be
        // replaced; the cast depends on the platform returning that type.
        dateFormatter = (SimpleDateFormat)DateFormat.getLongDateFormat(context);
        // A format already set from attributes is kept; otherwise this default is used. It is
        // applied with the standard pattern letters.
        if (dateFormat == null) {
            dateFormat = "MMM d, yyyy";
        }
        dateFormatter.applyPattern(dateFormat);
    }

    @Override
    protected void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray sa;

            // Parent attributes are read first, then the calendar attributes.
            super.readAttributes(attrs);
            sa = getContext().obtainStyledAttributes(attrs, Styleables.yco);
            allowNull = sa.getBoolean(Styleables.yco_cal_allowNull, false);
            zeroIsNull = sa.getBoolean(Styleables.yco_cal_isZeroNull, false);

            String df;

            // A missing dateFormat attribute leaves dateFormat as it was, so initDefaults can
            // supply the default.
            df = sa.getString(Styleables.yco_cal_dateFormat);
            if (df != null) {
                dateFormat = df;
            }

            sa.recycle();
        }
    }

    // ===[ CLASS LIFECYCLE ]=======================================================================

    public CDateSpinner(Context context) {
        super(context);
        // initDefaults runs after super, so the listener list and the formatter exist before other
        // methods of this class use them.
        initDefaults(context);
    }

    public CDateSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context);
    }

    private static void initStatics() {
    }

    static {
        initStatics();
    }
}
