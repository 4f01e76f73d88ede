/*
 * Starts a horizontal scroll of the grid toward a fixed target X.
 */
package app.android.view;

class GridScrollRunnable implements Runnable {
	
	final CHorizontalGridView view;
	private final int targetX;
	
	GridScrollRunnable(CHorizontalGridView view, int targetX) {
		this.view = view;
		this.targetX = targetX;
	}
	
	@Override
	public void run() {
		// The scroll covers the distance to the target. Example: scrollX 100 and target 40 give a
		// distance of -60.
		view.scroller.startScroll(view.scrollX, 0, targetX - view.scrollX, 0);
		view.requestLayout();
	}
}
