package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.android.LayoutIds;

/**
 * Two panes with a dragger between them. A long press on the dragger starts a resize: the first
 * pane then follows the touch until it is lifted.
 */
public class CSplitView extends LinearLayout {

    /** The dragger between the two panes. */
    View touchArea;
    private final GestureDetector gestureDetector;
    private boolean resizing;

    public CSplitView(Context context) {
        this(context, null);
    }

    public CSplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new SplitViewGestureListener(this));
    }

    /**
     * The dragger goes between the first two children; it is a vertical bar when the panes lie
     * side by side.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int layout = (getOrientation() == HORIZONTAL)
            ? LayoutIds.yco_split_view_dragger_v : LayoutIds.yco_split_view_dragger_h;
        touchArea = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(touchArea, 1);
    }

    /**
     * Start a resize.
     */
    void handleLongPress(MotionEvent e) {
        resizing = true;
        touchArea.setPressed(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        if (!resizing)
            return super.dispatchTouchEvent(e);
        switch (e.getAction()) {
        case MotionEvent.ACTION_MOVE:
            resizeTo(e);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            resizing = false;
            touchArea.setPressed(false);
            break;
        }
        return true;
    }

    /**
     * The first pane ends where the touch is.
     */
    private void resizeTo(MotionEvent e) {
        View first = getChildAt(0);
        LayoutParams lp = (LayoutParams) first.getLayoutParams();
        lp.weight = 0;
        if (getOrientation() == HORIZONTAL)
            lp.width = Math.max(0, (int) e.getX() - getPaddingLeft());
        else
            lp.height = Math.max(0, (int) e.getY() - getPaddingTop());
        first.setLayoutParams(lp);
    }
}
