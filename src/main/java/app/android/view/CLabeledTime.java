package app.android.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import yco.android.app.AbstractTimePickerDialog;
import yco.android.app.TimePickerDialog;
import app.lib.sys.CalendarDate;

/**
 * A time widget with a label on its left side.
 * 
 */
public class CLabeledTime extends ALabeledDate {

	/**
	 * Times are formatted in GMT, so a value of 3600000 shows as one hour into the day on every
	 * device.
	 */
	private static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

	private SimpleDateFormat dateFormat;

	public CLabeledTime(Context context) {
		super(context);
		initFormat(context);
	}

	public CLabeledTime(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFormat(context);
	}

	@Override
	public String getTypeName() {
		return "LabeledTime";
	}

	@Override
	protected AbstractTimePickerDialog createDateDialog(Context context) {
		AbstractTimePickerDialog timePicker = new TimePickerDialog(context);
		timePicker.setSelectedCalendar(getCalendar());
		return timePicker;
	}

	@Override
	public void setTimestamp(long millis) {
		String time_str = CalendarDate.format(millis, dateFormat);
		setText(time_str);
		return;
	}

	@Override
	public long normalizeTime(long millis) {
		// Keeps only the time within a day: 90000000 (25 hours) becomes 3600000. Java's % keeps
		// the sign, so negative input stays negative.
		long day_millis = millis % (24 * 3600 * 1000L);
		return day_millis;
	}

	/*-- helper methods ------------------------------------------------------*/

	private void initFormat(Context context) {
		dateFormat = (SimpleDateFormat)DateFormat.getLongDateFormat(context);
		String fmt = getTimePattern();
		// The pattern is read with the standard pattern letters.
		dateFormat.applyPattern(fmt);
		dateFormat.setTimeZone(GMT_ZONE);
		// The format must be fully set up before this call, because setTimestamp formats with
		// it.
		setTimestamp(CalendarDate.getCutoffMillis());
		return;
	}

}
