package app.android.view;

/**
 * Runnable for cell repainting requests.
 */
class CalendarRedrawRunnable implements Runnable {
    final CCalendarView view;
    private final int position;

    CalendarRedrawRunnable(CCalendarView view, int position) {
        this.view = view;
        this.position = position;
    }

    public void run() {
        // Only the given cell's rectangle is invalidated, through the view's shared selectionRect.
        view.computeCellRect(position, view.selectionRect);
        view.invalidate(view.selectionRect);
    }
}
