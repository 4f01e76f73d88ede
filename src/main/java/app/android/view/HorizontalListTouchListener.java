package app.android.view;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListTouchListener implements View.OnTouchListener {

    final CLabeledHorizontalList horizontalList;

    HorizontalListTouchListener(CLabeledHorizontalList view) {
        horizontalList = view;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();

        switch (action) {
        // Claiming the gesture on down stops a scrolling parent from taking it over mid-swipe.
        case MotionEvent.ACTION_DOWN:
            /** Disallow the parent to intercept touch events. **/
            view.getParent().requestDisallowInterceptTouchEvent(true);
            break;

        case MotionEvent.ACTION_UP:
            /** Allow the parent to intercept touch events. **/
            view.getParent().requestDisallowInterceptTouchEvent(false);
            break;
        }

        /** Let the view handle the touch event itself. **/
        view.onTouchEvent(event);
        // Returning true consumes every event, so this listener keeps receiving the rest of the
        // gesture.
        return true;
    }
}
