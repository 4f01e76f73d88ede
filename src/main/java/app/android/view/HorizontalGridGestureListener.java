/*
 * Maps gestures on a CHorizontalGridView to scrolling and item events. A down stops scrolling, a
 * scroll drags and a fling starts a fling. Taps and long presses act on the child under the
 * finger.
 */
package app.android.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGridGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final CHorizontalGridView view;
	
	HorizontalGridGestureListener(CHorizontalGridView view) {
		this.view = view;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Its result becomes the detector's answer for the down event.
		return view.stopScrolling();
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return view.fling(velocityX);
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		View view;
		for(int i = 0, count = this.view.getChildCount(); i < count; i++) {
			view = this.view.getChildAt(i);
			if(hitTest(e, view)) {
				int position = i;
				// The adapter position is the child index plus firstRow. Example: firstRow 10 and
				// the third child give 12; a negative firstRow leaves the child index unchanged.
				if(this.view.firstRow >= 0) {
					position += this.view.firstRow;
				}
				this.view.fireItemLongClick(view, position);
				break;
			}
		}
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return view.dragBy(distanceX);
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		View view;
		for(int i = 0, count = this.view.getChildCount(); i < count; i++) {
			view = this.view.getChildAt(i);
			if(hitTest(e, view)) {
				int position = i;
				if(this.view.firstRow >= 0) {
					position += this.view.firstRow;
				}
				// The click is performed first, then the selection is fired; only the first child
				// that is hit is used.
				this.view.performItemClick(view, position);
				this.view.fireItemSelected(view, position);
				break;
			}
		}
		return true;
	}
	
	private boolean hitTest(MotionEvent e, View view) {
		// Screen bounds are compared with raw event coordinates, so both sides use screen space.
		Rect rect = new Rect();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		rect.set(x, y, x + view.getWidth(), y + view.getHeight());
		return rect.contains((int) e.getRawX(), (int) e.getRawY());
	}
}
