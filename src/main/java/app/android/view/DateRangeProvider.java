package app.android.view;

import yco.android.menu.CalendarEventDescriptorList;

/**
 * Provider of date range data for a calendar view.
 */
public interface DateRangeProvider
{

	/**
	 * Provides the event descriptors between the given date range.
	 * @param start the start time for the range
	 * @param end 	the end time for the range
	 * @return 		the event descriptor matching the given period
	 */
	CalendarEventDescriptorList getDateRange( long start, long end );

}
