/*
 * A date picker dialog whose title shows the weekday name of the picked date. init takes the
 * starting calendar from updateContentVisibility, builds a format reduced to the full weekday
 * name, titles the dialog, then starts the picker with this dialog as its change listener, so each
 * date change retitles it. getSelectedCalendar returns null when the layout has no picker.
 */
package yco.android.app;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.android.IdRes;
import app.android.LayoutIds;
import app.lib.sys.CalendarDate;

public class DateDialog extends AbstractTimePickerDialog implements DatePicker.OnDateChangedListener {

	private DatePicker datePicker;
	private SimpleDateFormat dateFormat;

	public DateDialog(Context context) {
		this(context, 0);
	}

	public DateDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onDateChanged(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
		// getInstance keeps the current time of day; only the date fields change, which is all the
		// weekday title needs.
		Calendar cal = Calendar.getInstance();
		cal.set(year, monthOfYear, dayOfMonth);
		showWeekday(cal);
	}

	@Override
	public void init() {
		Calendar cal = updateContentVisibility();
		// dateFormat must be set before showWeekday below; the locale's long date format is cast
		// to SimpleDateFormat and its pattern replaced by EEEE, the full weekday name.
		dateFormat = (SimpleDateFormat) DateFormat.getLongDateFormat(getContext());
		dateFormat.applyPattern("EEEE");
		showWeekday(cal);
		datePicker = (DatePicker) findViewById(IdRes.yco_date_selector);
		if (datePicker != null)
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), this);
	}

	@Override
	public Calendar getSelectedCalendar() {
		Calendar cal;
		if (datePicker != null) {
			int year = datePicker.getYear();
			int month = datePicker.getMonth();
			int day = datePicker.getDayOfMonth();
			cal = CalendarDate.newCalendar();
			// Clearing first leaves the time fields at zero, so the result is midnight of the
			// picked day rather than carrying the current time.
			cal.clear();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month);
			cal.set(Calendar.DAY_OF_MONTH, day);
		} else {
			cal = null;
		}
		return cal;
	}

	@Override
	public void setSelectedCalendar(Calendar cal) {
		if (datePicker != null) {
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DATE);
			datePicker.updateDate(year, month, day);
		}
	}

	public void showWeekday(Calendar cal) {
		setTitleText(CalendarDate.format(cal, dateFormat));
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_date_picker_view;
	}

}
