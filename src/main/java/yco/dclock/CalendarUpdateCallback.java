package yco.dclock;

import java.util.List;

import yco.android.content.DayFilter;
import yco.android.content.FilterCallback;

class CalendarUpdateCallback implements FilterCallback {

	final CCalendarUpdate owner;
	private final int updateMode;

	CalendarUpdateCallback(CCalendarUpdate owner, int mode) {
		this.owner = owner;
		this.updateMode = mode;
	}

	// -------------------------------------------------------------------------
	//
	// Implementation Interface
	//
	// -------------------------------------------------------------------------

	@Override
	public void onResult(DayFilter calendar, List holidays) {
		// Writes the mode given at construction into owner.currentYear before the update, so
		// updateView sees it.
		owner.currentYear = updateMode;
		owner.updateView(owner.calendar);
	}
}
