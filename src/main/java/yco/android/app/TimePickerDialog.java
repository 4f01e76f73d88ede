package yco.android.app;

import android.content.Context;
import android.os.Bundle;
import android.widget.TimePicker;

import java.util.Calendar;

import app.android.R;

/**
 * A dialog for entering time of day.
 * A time is returned as a calendar object.
 * {@link AbstractTimePickerDialog AbstractTimePickerDialog} accepts a {@link TimeSetListener TimeSetListener}
 * for receiving the notification when the selection is made.
 */
public class TimePickerDialog extends AbstractTimePickerDialog {


	/**
	 * Create an instance of {@link TimePickerDialog TimePickerDialog}
	 * @param context current context
	 */
	public TimePickerDialog(Context context) {
		this(context, 0);
	}
	/**
	 * Create an instance of {@link TimePickerDialog TimePickerDialog}
	 * @param context current context
	 * @param theme	the theme to apply to this dialog
	 */
	public TimePickerDialog(Context context, int theme) {
		super(context, theme);
	}
	/**
	 * Set the time selected
	 * @param minutes minutes of day (24-hour format)
	 */
	public void setMinutesOfDay(int minutes) {
		// The picker exists only after init() has found it in the layout. Before that, this call
		// does nothing.
		if ( picker != null ) {
			setPickerMinutes(picker, minutes);
		}
	}
	/**
	 * Get selected time as minutes of day
	 * @return selected time as minutes of day (24-hour format)
	 */
	public int getMinutesOfDay() {
		// Minutes of day run from 0 to 1439, e.g. 14:30 gives 14*60+30 = 870. Without a picker 0
		// is returned, the same value as midnight.
		return picker != null ? readPickerMinutes(picker) : 0;
	}

	@Override
	public int getLayoutId() {
		// layout for this dialog
		return R.layout.yco_dialog_time_picker_view;
	}
	@Override
	public void init() {
		// initialize view objects
		picker = (TimePicker) findViewById(R.id.yco_time_selector);
		if ( picker != null ) {
			configurePicker(picker);
		}
	}
	@Override
	public Calendar getSelectedCalendar() {
		return picker != null ? readPickerCalendar(picker) : null;
	}
	@Override
	public void setSelectedCalendar(Calendar calendar) {
		if ( picker != null ) {
			setPickerCalendar(picker, calendar);
		}
	}
	@Override
	public boolean isDateMode() {
		// return time mode
		return false;
	}
	@Override
	public void saveState(Bundle outState) {
		// save the selected time
		super.saveState(outState);
		// Stored in addition to the two millisecond values the base class saves.
		outState.putInt("SAVED_TIME", getMinutesOfDay());
	}
	@Override
	public void restoreState(Bundle savedInstanceState) {
		// restore the selected time
		super.restoreState(savedInstanceState);
		int minutes = savedInstanceState.getInt("SAVED_TIME", -1);
		// Only positive values are applied, so a missing key (-1) and a stored 0 both leave the
		// picker as it is.
		if ( minutes > 0 ) {
			setMinutesOfDay(minutes);
		}
	}
	/**
	 * the time picker in {@link TimePickerDialog TimePickerDialog}
	 */
	private TimePicker picker;
}
