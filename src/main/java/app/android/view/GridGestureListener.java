/*
 * On a long press, starts a drag in the grid, but only when a moveListener is set and reports it
 * can scroll.
 */
package app.android.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

// 内部使用类-文件夹长按触发拖动功能
class GridGestureListener extends GestureDetector.SimpleOnGestureListener {
		
	final CDraggableGridView gv;
		
	GridGestureListener(CDraggableGridView gv){
		this.gv=gv;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if(gv.moveListener!=null){
			if(gv.moveListener.isScrollable()) gv.startDrag(e,true);
		}
	}
		
}
