/*
 * Defers setting a board item's pressed state by carrying the view and the flag until run is
 * called.
 */
package app.android.view;

import android.view.View;

class GridBoardViewRunnable implements Runnable {
	
	final CGridBoard board;
	private final View view;
	private final boolean pressed;
	
	GridBoardViewRunnable(CGridBoard board, View view, boolean pressed) {
		this.board = board;
		this.view = view;
		this.pressed = pressed;
	}
	
	@Override
	public void run() {
		board.setItemPressed(view, pressed);
	}
}
