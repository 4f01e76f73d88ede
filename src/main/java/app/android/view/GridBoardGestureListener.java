/*
 * Turns detected taps and long presses into calls and flags on a CGridBoard, using screen
 * coordinates.
 */
package app.android.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GridBoardGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final CGridBoard board;
	
	GridBoardGestureListener(CGridBoard board) {
		this.board = board;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent ev) {
		// Raw coordinates are relative to the screen, not to the board.
		board.handleDoubleTap(ev.getRawX(), ev.getRawY());
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Returning false leaves flings unhandled by this listener.
		return false;
	}
	
	@Override
	public void onLongPress(MotionEvent ev) {
		// This only sets a flag; the long-press action fires on ACTION_UP in the touch listener if
		// the finger stayed within 3 px.
		board.pressed = true;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent ev) {
		board.handleSingleTap(ev.getRawX(), ev.getRawY());
		board.pressed = false;
		return true;
	}
}
