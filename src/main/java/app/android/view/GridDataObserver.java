/*
 * Keeps a CHorizontalGridView in step with changes to its adapter data.
 */
package app.android.view;

import android.database.DataSetObserver;

class GridDataObserver extends DataSetObserver {
	
	final CHorizontalGridView view;
	
	GridDataObserver(CHorizontalGridView view) {
		this.view = view;
	}
	
	@Override
	public void onChanged() {
		// A change only marks a reset for later and clears the selection, while invalidation
		// resets the view at once.
		view.needsReset = true;
		view.setSelection(-1);
		view.invalidate();
		view.requestLayout();
	}
	
	@Override
	public void onInvalidated() {
		view.reset();
		view.invalidate();
		view.requestLayout();
	}
}
