/*
 * Requests a layout of the grid when run, so the request can be deferred.
 */
package app.android.view;

class GridLayoutRunnable implements Runnable {
	
	final CHorizontalGridView view;
	
	GridLayoutRunnable(CHorizontalGridView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		view.requestLayout();
	}
}
