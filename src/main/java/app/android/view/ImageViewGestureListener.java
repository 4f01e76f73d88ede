/*
 * Translates gestures on a CImageView into page actions on its listener, respecting the view's
 * disabled gesture flags. listener is not checked here; the touch listener feeds this detector
 * only when a listener is set.
 */
package app.android.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import yco.android.session.GestureType;

class ImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final CImageView view;
	
	ImageViewGestureListener(CImageView view) {
		this.view = view;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if(GestureType.DOUBLE_TAP.missesFlags(view.disableGesture)) {
			view.listener.onPageTap(view.selfView);
		}
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling counts only above 1000 px/s horizontally and over more than 100 px. Here x is
		// the start X and y the end X. Example: a move from 500 to 300 goes 200 to the left, so
		// next is true.
		final float THRESHOLD = 100f;
		final float VELOCITY = 1000f;
		boolean next;
		boolean send = true;
		float x = e1.getX();
		float y = e2.getX();
		if(Math.abs(velocityX) > VELOCITY) {
			if(x - y > THRESHOLD) {
				next = true;
			} else if(y - x > THRESHOLD) {
				next = false;
			} else 
				return false;
		} else {
			return false;
		}
		if(GestureType.FLING.missesFlags(view.disableGesture)) {
			view.listener.onPageSelect(view.selfView, next);
		} else {
			send = false;
		}
		return send;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		// The touch listener reads this flag on ACTION_UP to report a long press.
		view.animating = true;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if(GestureType.SINGLE_TAP.missesFlags(view.disableGesture)) {
			// An allowed single tap is reported as onPageLongPress with false; otherwise the
			// view's click is performed.
			view.listener.onPageLongPress(view.selfView, false);
		} else {
			view.performClick();
		}
		view.animating = false;
		return true;
	}
}
