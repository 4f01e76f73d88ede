package app.android.view;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

    final CLabeledList labeledList;

    ListTouchListener(CLabeledList view) {
        labeledList = view;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();

        switch (action) {
        // Claiming the gesture on down keeps a scrolling parent from intercepting it.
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
        // Returning true consumes every event, so the rest of the gesture arrives here.
        return true;
    }
}
