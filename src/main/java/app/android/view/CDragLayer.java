/*
 * Absolute layout that hands key and touch handling to a DragController and serves as a drop
 * target that accepts any drop. setDragController must be called before any key, touch or
 * unhandled-move event reaches the layer, because each of those handlers uses the controller
 * directly. A drop moves the dropped view to the drop point less the grab offset, keeping its
 * size.
 */
package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class CDragLayer extends CAbsoluteLayout
implements DropTargetListener, DropTarget {
    private DragController dragController;

    public CDragLayer(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The controller sees the key first; ordinary dispatch happens only when it reports no
        // drag for this event.
        return dragController.isDragging(event) || super.dispatchKeyEvent(event);
    }

	@Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true lets the controller take touches away from child views.
        return dragController.onTouchEvent(event);
    }

	@Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragController.onDragEvent(event);
    }

	@Override
    public boolean dispatchUnhandledMove(View view, int direction) {
		return dragController.onUnhandledMove(view, direction);
	}

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    @Override
    public void onDropTargetChanged(View view, boolean enter) {
    }

    @Override
    public void onDrop(DropTargetListener dropView, int x, int y, int xOffset, int yOffset, 
    		CDragView dragView, Object visual) {
        View v = (View)visual;
        int w = v.getWidth();
        int h = v.getHeight();
    	// Example: a drop at (150, 90) with offset (20, 10) puts the view's top-left corner at
    	// (130, 80); visual must be a View already in this layout.
    	updateViewLayout(v, new CAbsoluteLayout.LayoutParams(w, h, x - xOffset, y - yOffset));
    }

    @Override
    public void onDragEnter(DropTargetListener dropView, int x, int y, int xOffset, int yOffset, 
            CDragView dragView, Object visual) {
    }

    @Override
    public void onDragOver(DropTargetListener dropView, int x, int y, int xOffset, int yOffset, 
            CDragView dragView, Object visual) {
    }

    @Override
    public void onDragExit(DropTargetListener dropView, int x, int y, int xOffset, int yOffset, 
            CDragView dragView, Object visual) {
    }

    @Override
    public boolean canAcceptDrop(DropTargetListener dropView, int x, int y, int xOffset, int yOffset, 
            CDragView dragView, Object visual) {
    	// Every drop is accepted, whatever the position or payload.
    	return true;
    }

}
