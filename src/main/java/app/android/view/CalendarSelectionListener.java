package app.android.view;

import java.util.List;

/**
 * Listener for connected calendar views.
 */
public interface CalendarSelectionListener
{

	/**
	 * Callback method invoked when the selection on a calendar view is
	 * modified.
	 * @param calendar 	the calendar that fired the selection event
	 * @param time 		the time in the new selected date
	 * @param detail 	any user-defined information for the item selection event
	 * @param modified 	whether the selection has actually been modified
	 */
	void onSelectionChanged( CCalendarView calendar, long time, List detail, boolean modified );

}
