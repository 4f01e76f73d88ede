/*
 * Describes one calendar event by id, start time, title and color, and matches it to a day.
 * Equality and ordering use start time and title only, not id or color.
 */
package yco.android.menu;

import app.lib.sys.CalendarDate;
import yco.lib.uif.a.Color;

/**
 * Calendar event support.
 */

public class CalendarEventDescriptor implements Comparable {
	private long eventId;
	private long startTime;
	private String title;
	private Color color;

	// Comparable

	@Override
	public int compareTo(Object another) {
		return compareWith((CalendarEventDescriptor) another);
	}

	public String getName() {
		return "CalendarEventDescriptor";
	}

	public String getTitle() {
		return title;
	}

	public Color getColor() {
		return color;
	}

	public boolean occursOn(long timeMillis) {
		// An exact millisecond match is checked first, then a calendar day match through
		// CalendarDate.
		boolean sameday = startTime == timeMillis || CalendarDate.isSameDay(startTime, timeMillis);
		return sameday;
	}

	// Support

	@Override
	public String toString() {
		CalendarDate date = CalendarDate.ofMillis(startTime);
		String s = getName() + "(" + eventId + "/" + date.format() + "/" + title + ")";
		date.release2();
		return s;
	}

	@Override
	public boolean equals(Object o) {
		boolean equals = false;
		if (o != null && o instanceof CalendarEventDescriptor) {
	  		CalendarEventDescriptor ca = (CalendarEventDescriptor) o;
	  		// A null title is never equal to anything, not even to the same object; other titles
	  		// compare ignoring case.
	  		if (startTime == ca.startTime && title != null && title.equalsIgnoreCase(ca.title)) {
	  			equals = true;
	  	  	}
		}
		return equals;
	}

	/**
	 * Orders by start time, then by title with case. A null title sorts before a non-null one, and
	 * two null titles compare as 0.
	 */
	public int compareWith(CalendarEventDescriptor ca) {
	  	int compare = -1;
	  	if (ca == null) {
	  		compare =  1;
	  	} else if (equals(ca)) {
	  		compare =  0;
	  	} else if (startTime > ca.startTime) {
	  		compare =  1;
	  	} else if (startTime == ca.startTime) {
	  		if (title != null) { 
	  			compare = ca.title == null ? 1 : title.compareTo(ca.title);
	  	  	} else
	  		if (ca.title == null)
	  			compare = 0;
	  	}
	  	return compare;
	}
}
