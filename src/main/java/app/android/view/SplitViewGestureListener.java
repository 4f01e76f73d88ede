/*
 * Forwards long presses that fall inside a split view's touch area to that view's long-press
 * handler; presses outside that area are ignored.
 */
package app.android.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import yco.android.comp.ViewUtils;

class SplitViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CSplitView splitView;

    SplitViewGestureListener(CSplitView splitView) {
      this.splitView = splitView;
    }

    /**
     * Returns true for every down event, so each touch is claimed from its start.
     */
    public boolean onDown(MotionEvent e) {
        return true;
    }

    public void onLongPress(MotionEvent e) {
        if (ViewUtils.containsTouch(splitView.touchArea, e))
          splitView.handleLongPress(e);
    }
}
