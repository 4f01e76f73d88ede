/*
 * Adds a time picker to the date dialog so the chosen calendar carries an hour and minute as well.
 * init runs the date setup first, then sets the picker's 12- or 24-hour view from is24HourFormat.
 * The time is read and written next to the date in getSelectedCalendar and setSelectedCalendar.
 */
package yco.android.app;

import android.content.Context;
import android.widget.TimePicker;

import java.util.Calendar;

import app.android.IdRes;
import app.android.LayoutIds;

public class DateTimeDialog extends DateDialog implements TimePicker.OnTimeChangedListener {

	private TimePicker timePicker;

	public DateTimeDialog(Context context) {
		this(context, 0);
	}

	public DateTimeDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onTimeChanged(TimePicker picker, int hourOfDay, int minute) {
	}

	@Override
	public void init() {
		super.init();
		timePicker = (TimePicker) findViewById(IdRes.yco_time_selector);
		if (timePicker != null) {
			boolean is24Hour = is24HourFormat();
			timePicker.setIs24HourView(is24Hour);
			timePicker.setOnTimeChangedListener(this);
		}
	}

	@Override
	public Calendar getSelectedCalendar() {
		Calendar cal = super.getSelectedCalendar();
		// When the date part is missing the result stays null; when only the time picker is
		// missing, the date-only calendar at midnight is returned.
		if (cal != null) {
			if (timePicker != null) {
				int hour = timePicker.getCurrentHour();
				int minute = timePicker.getCurrentMinute();
				cal.set(Calendar.HOUR_OF_DAY, hour);
				cal.set(Calendar.MINUTE, minute);
				// Seconds and milliseconds are set to zero so the result holds whole minutes only.
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}
		} else {
			cal = null;
		}
		return cal;
	}

	@Override
	public void setSelectedCalendar(Calendar cal) {
		super.setSelectedCalendar(cal);
		// cal is read here without a null check, so callers must pass a calendar when a time
		// picker is present.
		if (timePicker != null) {
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(minute);
		}
	}

	@Override
	public boolean isDateMode() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_datetime_picker_view;
	}

}
