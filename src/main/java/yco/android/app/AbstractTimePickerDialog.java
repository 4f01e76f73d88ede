package yco.android.app;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.android.PrefKeys;
import app.android.R;
import app.lib.sys.CalendarDate;

/**
 * A base class for dialogs entering time of day.
 * The picked time is displayed by 24-hour or 12-hour according to the system setting.
 */
public abstract class AbstractTimePickerDialog extends BaseDialog
	implements View.OnClickListener, TimePicker.OnTimeChangedListener,
		PrefKeys {
	/**
	 * Create an instance of {@link AbstractTimePickerDialog AbstractTimePickerDialog}
	 * @param context current context
	 * @param theme	the theme to apply to this dialog
	 */
	public AbstractTimePickerDialog(Context context, int theme) {
		super(context, theme);
	}
	/**
	 * Get the calendar object
	 * @return the calendar object
	 */
	public final Calendar updateContentVisibility() {
		// Returns the dialog's own calendar instance. The OK button updates this same object in
		// place.
		return calendar;
	}
	/**
	 * Set the selected calendar for a millisecond value to this dialog.
	 * The null-equivalent value becomes the current time.
	 * @param selectedDate a millisecond value specifying the calendar time display
	 */
	public void setMillis(long selectedDate) {
		// set the time
		if ( CalendarDate.isAtOrBeforeCutoff(selectedDate) ) {
			// Values the cutoff check accepts count as "no time" and become the current time.
			selectedDate = System.currentTimeMillis();
		}
		// The dialog keeps the same calendar instance. Only its time changes, then the picker is
		// set from it.
		calendar.setTimeInMillis(selectedDate);
		setSelectedCalendar(calendar);
	}
	/**
	 * Add a listener to expect the selection complete
	 * @param listen the listener add
	 */
	public final void addListener(TimeSetListener listen) {
		// add a listener to the list
		synchronized ( listeners ) {
			// Duplicates are ignored, so a listener added twice is notified once.
			if ( ! listeners.contains(listen) ) {
				listeners.add(listen);
			}
		}
	}
	/**
	 * Set a list of listeners listening the selection changed
	 * @param listenList the list of listeners to add
	 */
	public final void setListeners(List listenList) {
		synchronized ( listeners ) {
			// Replaces the whole set. Duplicates inside listenList are kept as given.
			listeners.clear();
			listeners.addAll(listenList);
		}
	}
	/**
	 * Whether the ok and null buttons close the dialog after notifying (default true)
	 * @param dismiss false to keep the dialog open
	 */
	public void setAutoDismiss(boolean dismiss) {
		autoDismiss = dismiss;
	}
	/**
	 * Enable a button to signal "nothing is selected".
	 * @param show  whether or not to show null button
	 */
	public void setNullButtonShown(boolean show) {
		if ( nullButton != null ) {
			int visible = show ? View.VISIBLE : View.GONE;
			nullButton.setVisibility(visible);
		}
	}
	/**
	 * set the selection display, either the date or the time
	 * @param idx   the selection index
	 */
	public final void setSelectionIndex(int idx) {
		// selection a date or a time
		// currently, just a place holder here
	}
	/************************************ events ******************/
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if ( id == R.id.yco_ok_button ) {
			// The picker yields a new calendar. Its time is copied into this.calendar so holders
			// of that instance see the pick, while listeners receive the new object.
			Calendar calendar = getSelectedCalendar();
			// update for the same instance for caller
			this.calendar.setTimeInMillis(calendar.getTimeInMillis());
			notifyListeners(calendar);
		} else if ( id == R.id.yco_null_button ) {
			// A null calendar tells listeners that nothing was chosen, as TimeSetListener
			// documents.
			notifyListeners((Calendar)null);
		} else if ( id == R.id.yco_cancel_button ) {
			// nothing to notify, just dismiss
		}
		// Cancel closes the dialog; ok and null close it too unless auto-dismiss is off.
		if ( autoDismiss || id == R.id.yco_cancel_button ) {
			dismiss();
		}
	}
	/************************************ events ******************/
	/************************************ time policy ******************/
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
	}

	/**
	 * Null display date mode
	 * @return true to indicate date display
	 */
	public boolean isDateMode() {
		// true for date mode
		return true;
	}
	/**
	 * Whether to display a 24-hour mode time
	 * @return true if should display time in 24-hour mode
	 */
	public boolean is24HourFormat() {
		return DateFormat.is24HourFormat(getContext());
	}
	/************************************ time policy ******************/

	/**
	 * Initialize the layout of this view.  It calls init() function of the extended class
	 * @see #init()
	 * @see #getSelectedCalendar()
	 */
	@Override
	public void initViews() {
		// The listener list is created here, so addListener and setListeners need initViews() to
		// have run first.
		calendar = CalendarDate.newCalendar();
		listeners = new ArrayList();
		// init time picker
		init();
		// show? ok button
		okButton = (Button)findViewById(R.id.yco_ok_button);
		if ( okButton != null ) {
			okButton.setOnClickListener(this);
		}
		cancelButton = (Button)findViewById(R.id.yco_cancel_button);
		if ( cancelButton != null ) {
			cancelButton.setOnClickListener(this);
		}
		// show? null button
		nullButton = (Button)findViewById(R.id.yco_null_button);
		if ( nullButton != null ) {
			nullButton.setOnClickListener(this);
			// The null button starts hidden until setNullButtonShown(true) reveals it.
			nullButton.setVisibility(View.GONE);
		}
	}
	@Override
	public void saveState(Bundle outState) {
		// save the dialog time and the selected time
		super.saveState(outState);
		// The dialog calendar and the picker's current selection are saved under separate keys and
		// restored separately.
		outState.putLong("SAVED_MILLIS", calendar.getTimeInMillis());
		Calendar calendar = getSelectedCalendar();
		outState.putLong("SAVED_SELECTOR_MILLIS", calendar.getTimeInMillis());
	}
	@Override
	public void restoreState(Bundle savedInstanceState) {
		// restore the dialog time
		super.restoreState(savedInstanceState);
		long millis = savedInstanceState.getLong("SAVED_MILLIS", -1);
		// -1 marks a missing key. Any negative value is skipped the same way.
		if ( millis >= 0 ) {
			calendar.setTimeInMillis(millis);
		}
		millis = savedInstanceState.getLong("SAVED_SELECTOR_MILLIS", -1);
		if ( millis >= 0 ) {
			// set the selected time
			Calendar calendar = (Calendar)this.calendar.clone();
			// The clone is a separate object with the dialog calendar's settings, so setting the
			// restored selection leaves the dialog's own calendar untouched.
			calendar.setTimeInMillis(millis);
			setSelectedCalendar(calendar);
		}
	}
	/**
	 * Update the null button text when this dialog is prepared.
	 */
	@Override
	public void onPrepare() {
		super.onPrepare();
		// The text is updated only while the button is visible. A hidden button keeps its current
		// text.
		if ( (nullButton != null) && (nullButton.getVisibility() != View.GONE) ) {
			int strResId;
			// Subclasses override isDateMode(). The time dialog returns false and gets the "no
			// time" string.
			if ( isDateMode() ) {
				strResId = R.string.yco_gen_null_date;
			} else {
				strResId = R.string.yco_gen_null_time;
			}
			nullButton.setText(strResId);
		}
	}


	/**
	 * Hook structure to configure a time picker
	 * @param picker
	 */
	protected void configurePicker(TimePicker picker) {
		// Follows the system 12/24-hour setting at the time the picker is configured.
		picker.setIs24HourView(is24HourFormat());
		picker.setOnTimeChangedListener(this);
	}
	//
	protected Calendar readPickerCalendar(TimePicker picker) {
		int hour = picker.getCurrentHour();
		int minute = picker.getCurrentMinute();
		// create calendar for selection
		Calendar calendar = CalendarDate.newCalendar();
		// Only hour and minute come from the picker. The date part is whatever newCalendar()
		// gives, and seconds and millis are zeroed.
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// listener's responsbility to update the source calendar
		return calendar;
	}
	//
	protected int readPickerMinutes(TimePicker picker) {
		// For example, 9:05 gives 5 + 9*60 = 545.
		int hour = picker.getCurrentHour();
		int minute = picker.getCurrentMinute();
		// get minutes of day
		return minute + hour * 60;
	}
	//
	protected void setPickerHourMinute(TimePicker picker, int hourOfDay, int minute) {
		picker.setCurrentHour(hourOfDay);
		picker.setCurrentMinute(minute);
	}
	/**
	 * set Picker Minutes
	 * @param picker
	 * @param minutes minutes of day (24-hour format)
	 */
	protected void setPickerMinutes(TimePicker picker, int minutes) {
		// 1440 minutes per day
		if ( (minutes < 0) || (minutes >= 1440) ) {
			// Values below 0 or at 1440 and above fall back to midnight.
			minutes = 0;
		}
		// For example, 870 gives hour 14 and minute 30.
		int hourOfDay = minutes / 60;
		minutes %= 60;
		setPickerHourMinute(picker, hourOfDay, minutes);
	}
	/**
	 * Set the calendar time selection as the picker's selection
	 * @param picker the picker to set
	 * @param calendar  the new selection calendar
	 */
	protected void setPickerCalendar(TimePicker picker, Calendar calendar) {
		// HOUR_OF_DAY is 0-23, so the picker gets a 24-hour value whatever its display mode.
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		picker.setCurrentHour(hourOfDay);
		picker.setCurrentMinute(minute);
	}
	/**
	 * Set the calendar time selection
	 * @param calendar  the new selection calendar
	 */
	public abstract void setSelectedCalendar(Calendar calendar);
	/**
	 * Initialize views
	 */
	public abstract void init();
	/**
	 * Get the calendar for user selected date and time
	 * @return the selected calendar object
	 */
	public abstract Calendar getSelectedCalendar();
	/**
	 * notify all listeners when selection done
	 * @param calendar  the selection calendar
	 */
	private void notifyListeners(Calendar calendar) {
		// Listeners are called in the order they were added, on the thread handling the click.
		for ( Iterator itr = listeners.iterator(); itr.hasNext(); ) {
			((TimeSetListener)itr.next()).onTimeSet(this, calendar);
		}
	}
	/**
	 * this dialog view's calendar
	 */
	private Calendar calendar;
	/**
	 * this dialog view's listeners
	 */
	private List listeners;
	/**
	 * the button signalling ok to the listener
	 */
	private Button okButton;
	/**
	 * button to dismiss this dialog view
	 */
	private Button cancelButton;
	/**
	 * the button indicating nothing selected to the listener
	 */
	private Button nullButton;
	/**
	 * whether the ok and null buttons dismiss this dialog
	 */
	private boolean autoDismiss = true;
}
