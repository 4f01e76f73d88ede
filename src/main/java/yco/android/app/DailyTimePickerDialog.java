/*
 * A 24-hour time picker dialog that adds a weekday selector, combining the selected days and the
 * minute of day into one reused range that can be packed into an int. getPeriod copies the view
 * values into the range; setPacked unpacks an int into the range and pushes it back to the views.
 * setPacked, setFirstDay, setDayOfWeekEnabled, getPeriod and saveState use the weekday view
 * without a null check, so init must have found it first.
 */
package yco.android.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.view.CDayOfWeekView;
import app.android.view.DateClickListener;
import app.lib.sys.TimeOfDayRange;
import app.lib.sys.WeekdaySet;

public class DailyTimePickerDialog extends TimePickerDialog implements DateClickListener {

	/**
	 * A range is obtained here and recycled in dismiss2, which obtains a fresh one. Every getPeriod call returns this
	 * same instance, so callers must not keep it after dismissal.
	 */
	private TimeOfDayRange period = TimeOfDayRange.obtain();
	private CDayOfWeekView dayOfWeekView;

	public DailyTimePickerDialog(Context context) {
		this(context, 0);
	}

	public DailyTimePickerDialog(Context context, int theme) {
		super(context, theme);
	}

	public int getPacked() {
		return getPeriod().toPacked();
	}

	@Override
	public void onDateClick(View view, WeekdaySet day) {
	}

	/**
	 * The range's hour field is handed to setMinutesOfDay as a minute of day, matching getPeriod,
	 * which stores getMinutesOfDay through setDaysAndHour.
	 */
	public void setPacked(int packed) {
		period.unpack(packed);
		int dayBits = period.getDayBits();
		int minute = period.getHour();
		dayOfWeekView.setSelection(dayBits);
		setMinutesOfDay(minute);
	}

	public void setFirstDay(int firstDay) {
		dayOfWeekView.setFirstDay(firstDay);
	}

	public void setDayOfWeekEnabled(boolean enabled) {
		dayOfWeekView.setSingleDay(enabled);
	}

	@Override
	public boolean is24HourFormat() {
		return true;
	}

	public TimeOfDayRange getPeriod() {
		int dayBits = dayOfWeekView.getSelection();
		int minute = getMinutesOfDay();
		period.setDaysAndHour(dayBits, minute);
		return period;
	}

	@Override
	public void init() {
		super.init();
		dayOfWeekView = (CDayOfWeekView) findViewById(IdRes.yco_day_of_week_selector);
		if (dayOfWeekView != null)
			dayOfWeekView.addListener(this);
	}

	/**
	 * Whatever is passed, the parent is told false, so this route never shows the null button.
	 */
	@Override
	public void setNullButtonShown(boolean enable) {
		super.setNullButtonShown(false);
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_daily_time_picker_view;
	}

	@Override
	public void saveState(Bundle bundle) {
		super.saveState(bundle);
		int day = dayOfWeekView.getModel().getBits();
		bundle.putInt("SAVED_DOW", day);
	}

	@Override
	public void restoreState(Bundle bundle) {
		super.restoreState(bundle);
		int day = bundle.getInt("SAVED_DOW", -1);
		// Only a stored value of 0 or more is applied; -1 marks a missing key.
		if (day >= 0)
			dayOfWeekView.getModel().setBits(day);
	}

	@Override
	public void dismiss2() {
		// The range is released and replaced so the next use of the dialog does not touch the
		// released instance.
		if (period != null) {
			period.release2();
			period = TimeOfDayRange.obtain();
		}
		super.dismiss2();
	}

}
