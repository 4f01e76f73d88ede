package app.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * A draggable grid view. The result is that the grid isn't actually moved
 * around. Instead a listener is called with information about the ranges
 * affected so an adapter can implement the change in its own way.
 */
public class CDraggableGridView extends GridView implements RecyclableView , ListControl {

	private int numColumns;

	private int verticalSpacing;

	private int horizontalSpacing;

	private int currentPosition;

	/** The view being dragged. */
	private ViewGroup draggedItem;

	/** The distance between the top of the item being dragged and the touch. */
	private int touchOffsetX;
	private int touchOffsetY;
	/** The difference between the coordinates relative to the GridView and screen. */
	private int rawOffsetX;
	private int rawOffsetY;

	/** The y coordinate above which the grid scrolls up. */
	private int upperScrollEdge;

	/** The y coordinate below which the grid scrolls down. */
	private int lowerScrollEdge;
	final private int touchSlop;

	private WindowManager windowManager;
	private WindowManager.LayoutParams dragParams;
	private ImageView dragImage;

	private GestureDetector gestureDetector;
	private Vibrator vibrator;

	private int downPosition;

	public CDraggableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public CDraggableGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CDraggableGridView(Context context) {
		this(context, null, 0);
	}

	public int getColumnCount() {
		return numColumns;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Created lazily on the first touch, not in the constructor.
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(getContext(), new GridGestureListener(this));
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A down on any item returns false so the child still receives it. The drag then
			// continues through onTouchEvent.
			if (!startDrag(event, false))
				return super.onInterceptTouchEvent(event);
			else
				return false;

		} else {
			return super.onInterceptTouchEvent(event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector != null)
			gestureDetector.onTouchEvent(event);

		// -1 means the last down was not on an item, and a null image means no drag is in
		// progress. Either way, normal grid handling applies.
		if (dragImage == null || currentPosition == -1)
			return super.onTouchEvent(event);
		boolean consumed = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			dragTo((int) event.getX(), (int) event.getY());
			break;
		case MotionEvent.ACTION_UP:
			int x, y;
			x = (int) event.getX();
			y = (int) event.getY();
			// The drop point is read first. The floating window is then removed and its bitmap
			// recycled before the listener hears of the move.
			clearDrag();
			checkSwap(x, y);
			break;
		case MotionEvent.ACTION_CANCEL:
			clearDrag();
			break;
		default:
			break;

		}

		// While a drag is in progress, every event is consumed, so the grid neither scrolls nor
		// clicks on its own.
		return consumed;
	}

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		// Keeps the value last passed, which getColumnCount returns, not a count measured after
		// layout.
		this.numColumns = numColumns;
	}

	@Override
	public void setVerticalSpacing(int verticalSpacing) {
		super.setVerticalSpacing(verticalSpacing);
		this.verticalSpacing = verticalSpacing;
	}

	@Override
	public void setHorizontalSpacing(int horizontalSpacing) {
		super.setHorizontalSpacing(horizontalSpacing);
		this.horizontalSpacing = horizontalSpacing;
	}

	// Other listeners
	@Override
	public void setCallbacks(RangeCallback listener) {
		moveListener = listener;
	}

	/** Set a listener for items moved by dragging. */
	@Override
	public void setResizeListener(ResizeListener listener) {
		swapListener = listener;
	}

	/** Id of the view that must be touched to start a drag. */
	private int dragHandleId = -1;

	@Override
	public void setDragHandleId(int dragHandle) {
		this.dragHandleId = dragHandle;
	}

	@Override
	public void reset() {
		layoutChildren();

	}

	/**
	 * See if it's even valid to start a drag from the location of the event.
	 * 
	 * @param event
	 * @param fullHitRect
	 *            if true, the whole item may be grabbed
	 * @return true if the event is on an item
	 */
	boolean startDrag(MotionEvent event, boolean fullHitRect) {

		final int x = (int) event.getX();
		final int y = (int) event.getY();
		downPosition = pointToPosition(x, y);
		currentPosition = downPosition;
		if (currentPosition == -1) {
			return false;
		}

		int fvp = getFirstVisiblePosition();
		// Positions are adapter indices, while children are indexed from the first visible
		// position. Items must be ViewGroups.
		draggedItem = (ViewGroup) getChildAt(currentPosition - fvp);

		this.touchOffsetX = x - draggedItem.getLeft();
		this.touchOffsetY = y - draggedItem.getTop();
		this.rawOffsetX = (int) (event.getRawX() - x);
		this.rawOffsetY = (int) (event.getRawY() - y);

		final View dragHandle = (fullHitRect ? null : draggedItem.findViewById(dragHandleId));
		// Handle bounds are relative to the item, so the item-relative touch offsets are compared
		// with them. The handle's edges themselves do not count.
		if (fullHitRect
				|| (dragHandle != null && touchOffsetX > dragHandle.getLeft()
						&& touchOffsetX < dragHandle.getRight() && touchOffsetY > dragHandle.getTop() && touchOffsetY < dragHandle
							.getBottom())) {
			// The touch is on the drag handle, or the whole item may be grabbed
			int height = getHeight();
			final int touchSlop = this.touchSlop;
			// The edges sit at least a touch slop away from the start point, so starting near an
			// edge does not scroll at once. For example, height 800, y 100 and slop 16 give upper
			// 84 and lower 600.
			upperScrollEdge = Math.min((y - touchSlop), height / 4);
			lowerScrollEdge = Math.max((y + touchSlop), height * 3 / 4);

			draggedItem.setDrawingCacheEnabled(true);
			// The copy is made before the drawing cache is disabled, because disabling it releases
			// the cached bitmap.
			Bitmap bitmap = Bitmap.createBitmap(draggedItem.getDrawingCache());
			draggedItem.setDrawingCacheEnabled(false);
			showDragImage(bitmap, x, y);
		}

		// Returns true for any item even when the handle was missed. In that case no drag image
		// exists, so onTouchEvent falls through.
		return true;
	}
	
	/**
	 * Create a floating window showing the dragged item.
	 * 
	 * @param bitmap
	 * @param x the x coordinate where the user first touched the item
	 * @param y the y coordinate where the user first touched the item
	 */
	private void showDragImage(Bitmap bitmap, int x, int y) {

		dragParams = new WindowManager.LayoutParams();
		dragParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Places the window at the item's top-left in screen coordinates, so the image first
		// covers the item exactly.
		dragParams.x = x - touchOffsetX + rawOffsetX;
		dragParams.y = y - touchOffsetY + rawOffsetY;

		dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// NOT_TOUCHABLE lets the following move and up events keep reaching this grid instead of
		// the floating window.
		dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		dragParams.format = PixelFormat.TRANSLUCENT;
		dragParams.windowAnimations = 0;

		ImageView dragImageView = new ImageView(getContext());
		dragImageView.setImageBitmap(bitmap);
		this.dragBitmap = bitmap;
		
		windowManager = (WindowManager) getContext().getSystemService( Context.WINDOW_SERVICE );
		windowManager.addView(dragImageView, dragParams);
		dragImage = dragImageView;
		
		// A 35 ms vibration marks the start of the drag.
		vibrator.vibrate(35);
	}

	/** Remove the drag image and its additional bitmap image. */
	private void clearDrag() {
		if (draggedItem != null) {
			draggedItem.setVisibility(View.VISIBLE);
			draggedItem = null;
		}
		if (dragImage != null) {
			// The window is removed and the image detached before the bitmap is recycled, so
			// nothing draws a recycled bitmap. The null checks make repeated calls harmless.
			windowManager.removeView(dragImage);
			dragImage.setImageDrawable(null);
			dragImage = null;
		}
		if (dragBitmap != null) {
			dragBitmap.recycle();
			dragBitmap = null;
		}
	}

	private void dragTo(int x, int y) {
		if (dragImage != null) {
			float alpha = 0.8f;

			dragParams.alpha = alpha;

			dragParams.x = x - touchOffsetX + rawOffsetX;
			dragParams.y = y - touchOffsetY + rawOffsetY;
			windowManager.updateViewLayout(dragImage, dragParams);
		}

		// The eventual destination position of the item being dragged
		int itemPosition = pointToPosition(x, y);

		// Over spacing between cells, the last valid position is kept.
		if (itemPosition != AdapterView.INVALID_POSITION)
			currentPosition = itemPosition;
        // If we're beyond the scroll edges, scroll by one row
        if (y < upperScrollEdge || y > lowerScrollEdge) {

        	int nc = getColumnCount();
        	int npos;
        	// Steps one row, for example 3 columns at position 10 give 7 going up or 13 going
        	// down.
        	if (y < upperScrollEdge)
        		npos = currentPosition - nc;
        	else
        		npos = nc + currentPosition;

        	smoothScrollToPosition(npos);
        }
		
	}

	private Bitmap dragBitmap;
	private ResizeListener swapListener;
	RangeCallback moveListener;

	/**
	 * Work out where the item was dropped and report the move to the
	 * listener.
	 */
	private void checkSwap(int x, int y) {
		// The eventual destination position of the item being
		// dragged
	    int itemPosition = pointToPosition(x, y);
		if (itemPosition != AdapterView.INVALID_POSITION)
			currentPosition = itemPosition;

		// Dropping above the first or past the last child
		View topChild = getChildAt(0);
		View bottomChild = getChildAt(getChildCount() - 1);

		if (y < topChild.getTop()) 
			currentPosition = 0;
		else if (y > bottomChild.getBottom() || (y > bottomChild.getTop() && x > bottomChild.getRight()))
			currentPosition = getAdapter().getCount() - 1;

		// The listener hears only of real moves within the adapter range, as (from, to).
		if (currentPosition != downPosition && currentPosition > -1 && currentPosition < getAdapter().getCount()) {
			if (swapListener != null) {
				swapListener.onResize(downPosition, currentPosition);
			}
		}
	}
}
