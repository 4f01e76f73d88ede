/*
 * Routes a CGridBoard's touch events to its gesture detector and, when that detector does not
 * consume them, to its scale detector and its own tap tracking.
 */
package app.android.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class GridBoardTouchListener implements View.OnTouchListener {
	
	final CGridBoard board;
	
	GridBoardTouchListener(CGridBoard board) {
		this.board = board;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// A consumed event skips all the handling below, and every event is reported as consumed.
		if(board.gestureDetector.onTouchEvent(ev));
		else {
			board.scaleDetector.onTouchEvent(ev);
			PointF tempPoint = new PointF(ev.getX(), ev.getY());
			switch(ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				board.downPoint.set(ev.getX(), ev.getY());
				// upPoint keeps the down position for the tap test, while downPoint follows the
				// moves.
				board.upPoint.set(board.downPoint);
				board.unusedCounter = 1;
				break;
			case MotionEvent.ACTION_MOVE:
				// downPoint follows only while the counter is 1, that is, before a pinch begins.
				if(board.unusedCounter == 1) {
					board.downPoint.set(tempPoint.x, tempPoint.y);
				}
				break;
			case MotionEvent.ACTION_UP:
				board.unusedCounter = 0;
				int x = (int) Math.abs(tempPoint.x - board.upPoint.x);
				int y = (int) Math.abs(tempPoint.y - board.upPoint.y);
				// A long press counts only if the finger ended within 3 px of its down point on
				// each axis, and pressed is cleared in that case either way.
				if(x < 3 && y < 3) {
					if(board.pressed) {
						board.handleLongPress(ev.getRawX(), ev.getRawY());
					}
					board.pressed = false;
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:
				board.unusedCounter = 0;
				break;
			}
		}
		return true;
	}
}
