package app.android.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener for fling events on a view pager.
 */
class PagerFlingListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * The view pager that this listener is attached to.
     */
    final CViewPager pager;

    /**
     * Constructs an instance of this listener for the
     * given view pager.
     * @param pager the view pager that can be controlled by this listener
     */
    PagerFlingListener(CViewPager pager) {
        this.pager = pager;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float x1;

        // When no down event is available, the pager's own downX is used as the start point.
        if (e1 != null) {
            x1 = e1.getX();
        } else {
            x1 = pager.downX;
        }

        float x2 = e2.getX();

        float velocityX2 = Math.abs(velocityX);
        // A positive distance means the finger moved left. For example, 400 to 250 gives 150 px,
        // which with 1200 px/s moves to the next page.
        float distance = x1 - x2;
        // Both rules require more than 100 px of travel and more than 1000 px/s in either
        // direction.
        if (distance > 100 && velocityX2 > 1000) {
            return pager.moveNext();
        } else if (distance < -100 && velocityX2 > 1000) {
            return pager.movePrevious();
        }

        // Shorter or slower flings are not consumed.
        return false;
    }

}
