/*
 * Applies pinch zoom steps to a CGridBoard's scale, keeping it within its minimum and maximum.
 */
package app.android.view;

import android.view.ScaleGestureDetector;

class GridBoardScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	
	final CGridBoard board;
	
	GridBoardScaleListener(CGridBoard board) {
		this.board = board;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Each step is limited to between 0.95 and 1.05. Example: scale 1.98, max 2 and factor
		// 1.05 give 2.079, which is clamped to 2 with delta 2/1.98, about 1.01.
		float delta = (float) Math.min(Math.max(0.95f, detector.getScaleFactor()), 1.05);
		float prev = board.scale;
		board.scale *= delta;
		if(board.scale > board.maxScale) {
			board.scale = board.maxScale;
			delta = board.maxScale / prev;
		} else if(board.scale < board.minScale) {
			board.scale = board.minScale;
			delta = board.minScale / prev;
		}
		board.logScaleChange(delta);
		return true;
	}
	
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// The value 2 stops the touch listener from moving downPoint during the pinch.
		board.unusedCounter = 2;
		return true;
	}
}
