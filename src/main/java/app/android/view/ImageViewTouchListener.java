/*
 * Handles a CImageView's touch events. Taps go to the gesture detector, pinches go to the scale
 * detector, and drags pan the image matrix within its edges. touchMode 1 means dragging, 2 scaling
 * and 0 idle.
 */
package app.android.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import yco.android.session.GestureType;

class ImageViewTouchListener implements View.OnTouchListener {
	
	final CImageView view;
	
	ImageViewTouchListener(CImageView view) {
		this.view = view;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// With every gesture disabled the event is not consumed, so other handlers can receive it.
		if(GestureType.ALL.hasFlags(view.disableGesture)) return false;
		// The gesture detector is used only when a listener is set, and an event it consumes skips
		// the matrix update.
		if(view.listener != null && view.gestureDetector.onTouchEvent(ev));
		else {
			// Scale detector is only used if scales are allowed.
			if(GestureType.SCALE.missesFlags(view.disableGesture)) {
				view.scaleDetector.onTouchEvent(ev);
			}
			view.matrix.getValues(view.matrixValues);
			float x = view.matrixValues[2];
			float y = view.matrixValues[5];
			PointF tempPoint = new PointF(ev.getX(), ev.getY());
			switch(ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				view.startPoint.set(ev.getX(), ev.getY());
				// lastPoint keeps the down position for the tap test, while startPoint moves with
				// each drag step.
				view.lastPoint.set(view.startPoint);
				view.touchMode = 1; // dragging
				break;
			case MotionEvent.ACTION_MOVE:
				// Panning happens only in mode 1, so moves during a pinch do not pan.
				if(view.touchMode == 1) {
					float deltaX = tempPoint.x - view.startPoint.x;
					float deltaY = tempPoint.y - view.startPoint.y;
					float X = view.computeScrollDelta(x, deltaX, view.edgesX);
					float Y = view.computeScrollDelta(y, deltaY, view.edgesY);
					view.matrix.postTranslate(X, Y);
					// Each move applies only the step since the previous one.
					view.startPoint.set(tempPoint.x, tempPoint.y);
				}
				break;
			case MotionEvent.ACTION_UP:
				view.touchMode = 0; // idle
				int xDiff = (int) Math.abs(tempPoint.x - view.lastPoint.x);
				int yDiff = (int) Math.abs(tempPoint.y - view.lastPoint.y);
				// When the finger ends within 3 px of the down point on both axes, a pending long
				// press is reported with true.
				if(xDiff < 3 && yDiff < 3) {
					if(GestureType.SINGLE_TAP.missesFlags(view.disableGesture) && view.listener != null && view.animating) {
						view.listener.onPageLongPress(view.selfView, true);
					}
					view.animating = false;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				view.touchMode = 0;
				break;
			}
			view.setImageMatrix(view.matrix);
			view.invalidate();
		}
		return true;
	}
}
