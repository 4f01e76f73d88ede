/*
 * With a drag image present, a fast rightward fling that ends far enough right removes the dragged
 * row.
 */
package app.android.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

// 内部使用类-手势响应
class ListGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CDraggableListView aav;
		
		ListGestureListener(CDraggableListView aav){
			this.aav=aav;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		        if(aav.dragImage==null) return false;
		        // The fling must exceed 1000 px/s to the right and end past two thirds of the drag
		        // image's right edge; for example, past 400 when right is 600.
		        if(velocityX>1000){
		        	/* 向右轻拂 */
		        	Rect frame=aav.hitRect;
		        	aav.dragImage.getDrawingRect(frame);
		        	if(e2.getX()>frame.right*2/3){
		        		aav.clearDragImage();
		        		aav.removeListener.onIndexChanged(aav.currentPosition);
		        		aav.restoreChildren(true);
		        	}
		        }
		        // Any fling is consumed while an image exists, even one that removes nothing.
		        return true;
		}
}
