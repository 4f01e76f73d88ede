/*
 * Extends the daily time picker with an end time picker, so a period carries days, a start time
 * and an end minute. getPeriod fills the shared range from the parent, then sets its minute from
 * the end picker; setPackedPeriod goes the other way from a packed long. The end minute has its
 * own saved state key.
 */
package yco.android.app;

import android.content.Context;
import android.os.Bundle;
import android.widget.TimePicker;

import app.android.IdRes;
import app.android.LayoutIds;
import app.lib.sys.TimeOfDayRange;

public class DailyPeriodPickerDialog extends DailyTimePickerDialog {

	private TimePicker endTimePicker;

	public DailyPeriodPickerDialog(Context context) {
		this(context, 0);
	}

	public DailyPeriodPickerDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Packs the range returned by getPeriod, so the current picker values are read into it first.
	 */
	public long getPackedPeriod() {
		return getPeriod().toPackedLong();
	}

	/**
	 * Splits the packed value. The low word goes through setPacked, which sets the days and the
	 * start time. The minute part becomes the end time.
	 */
	public void setPackedPeriod(long packed) {
		int startPacked = TimeOfDayRange.lowWord(packed);
		int eminutes = TimeOfDayRange.minuteOf(packed);
		setPacked(startPacked);
		if (endTimePicker != null)
			setPickerMinutes(endTimePicker, eminutes);
	}

	@Override
	public TimeOfDayRange getPeriod() {
		TimeOfDayRange period = super.getPeriod();
		// With no end picker in the layout, the minute keeps whatever value the shared range
		// already held.
		if (endTimePicker != null)
			period.setMinute(readPickerMinutes(endTimePicker));
		return period;
	}

	@Override
	public void init() {
		super.init();
		endTimePicker = (TimePicker) findViewById(IdRes.yco_time_to_selector);
		if (endTimePicker != null)
			configurePicker(endTimePicker);
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_daily_period_picker_view;
	}

	@Override
	public void saveState(Bundle bundle) {
		super.saveState(bundle);
		bundle.putInt("SAVED_EMIN", readPickerMinutes(endTimePicker));
	}

	@Override
	public void restoreState(Bundle bundle) {
		super.restoreState(bundle);
		int eminute = bundle.getInt("SAVED_EMIN", -1);
		// A missing key yields -1, so only a stored value of 0 or more reaches the picker.
		if (eminute >= 0)
			setPickerMinutes(endTimePicker, eminute);
	}

}
