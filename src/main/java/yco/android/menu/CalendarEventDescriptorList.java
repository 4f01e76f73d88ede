/*
 * Keeps a list of calendar event descriptors with loaded and empty flags, and picks the events
 * that fall on a given day.
 */
package yco.android.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Calendar event list support.
 */

public class CalendarEventDescriptorList {
	private List events;
	private boolean loaded;
	private boolean empty;

	public String getName() {
		return "CalendarEventDescriptorList";
	}

	public int size() {
		return events.size();
	}

	public List getEventsOn(long timeMillis) {
		// The scan holds the list's own monitor from size check to last read.
		synchronized (events) {
			List result = null;
			int i, n = size();
			if (n != 0) {
				result = new ArrayList();
				CalendarEventDescriptor startInfo;
				for (i = 0; i < n; i++) {
					startInfo = (CalendarEventDescriptor) events.get(i);
					if (startInfo.occursOn(timeMillis)) result.add(startInfo);
				}
				// Returns null rather than an empty list when the list is empty or nothing
				// matches.
				if (result.size() == 0) result = null;
			}
			return result;
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isEmpty() {
		return empty;
	}

	// Support

	@Override
	public String toString() {
		return getName() + "(" + events + ")";
	}
}
