package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import app.android.Styleables;

/**
 * A draggable list view. The result is that the view isn't actually moved
 * around. Instead a listener is called with information about the ranges
 * affected so an adapter can implement the change in its own way.
 */
public class CDraggableListView extends ListView implements RecyclableView , ListControl {

	/** The start of the range being dragged. */
	private int downPosition;

	/** The current endpoint of the range being dragged. */
	int currentPosition;

	/** The distance between the top of the item being dragged and the touch. */
	private int touchOffsetY;
	/**
	 * The difference between coordinates relative to the ListView and screen.
	 */
	private int rawOffsetY;

	/** The y coordinate above which the list scrolls up. */
	private int upperScrollEdge;

	/** The y coordinate below which the list scrolls down. */
	private int lowerScrollEdge;
	final private int touchSlop;

	private WindowManager windowManager;
	private WindowManager.LayoutParams dragParams;
	ImageView dragImage;

	private GestureDetector gestureDetector;

	private int listHeight;

	public CDraggableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();

		loadAttributes(attrs);
	}

	public CDraggableListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CDraggableListView(Context context) {
		this(context, null, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only remove mode 0 with a remove listener needs gesture detection.
		if (removeListener != null && gestureDetector == null) {
			// Only remove mode 0 uses the gesture detector
			if (removeMode == 0) {
				gestureDetector = new GestureDetector(getContext(), new ListGestureListener(this));
			}
		}
		// Dragging is enabled only while a move or swap listener is set.
		if (moveListener != null || swapListener != null) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				final int x = (int) event.getX();
				final int y = (int) event.getY();
				int itemnum = pointToPosition(x, y);
				if (itemnum != ListView.INVALID_POSITION) {
					ViewGroup item = (ViewGroup) getChildAt(itemnum
							- getFirstVisiblePosition());

					touchOffsetY = y - item.getTop();
					rawOffsetY = (int) event.getRawY() - y;

					View dragHandle = null;
					dragHandle = item.findViewById(dragHandleId);
					if (dragHandle != null) {
						Rect hitRect = this.hitRect;
						hitRect.left = dragHandle.getLeft();
						hitRect.right = dragHandle.getRight();
						hitRect.top = dragHandle.getTop();
						hitRect.bottom = dragHandle.getBottom();
						// Only x is tested, and the handle's left and right are item-relative.
						// These match list coordinates only while items start at the list's left
						// edge.
						if (x > hitRect.left && x < hitRect.right) {

							item.setDrawingCacheEnabled(true);
							final Bitmap bitmap = Bitmap.createBitmap(item.getDrawingCache());
							item.setDrawingCacheEnabled(false);

							showDragImage(bitmap, y);

							downPosition = itemnum;
							currentPosition = downPosition;

							listHeight = getHeight();
							int touchSlop = this.touchSlop;
							// Thirds of the height, widened by the touch slop around the start
							// point. For example, height 900, y 100 and slop 16 give upper 84 and
							// lower 600.
							upperScrollEdge = Math.min((y - touchSlop), listHeight / 3);
							lowerScrollEdge = Math.max((y + touchSlop), listHeight * 2 / 3);
							// Returning false leaves the down with the children. A non-null
							// dragImage routes later events to the drag code in onTouchEvent.
							return false;
						}
					}
					// A down off the handle leaves no drag in progress.
					clearDragImage();
				}
			}
				break;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector != null)
			gestureDetector.onTouchEvent(event);
		if ((moveListener == null && swapListener == null)
				|| dragImage == null)
			return super.onTouchEvent(event);
		
        Rect hitRect = this.hitRect;
        boolean consumed = true;
		int action = event.getAction();
		final int x = (int) event.getX();
		final int y = (int) event.getY();

		switch (action) {
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_DOWN:

			moveDragImage(x, y);
			// From here on, downPosition holds the latest insert position and currentPosition the
			// dragged item's original position. The drop reports them as (from, to).
			int np = getInsertPosition(y);
			if (np >= 0) {
				if (action == MotionEvent.ACTION_DOWN) {
					View sample = getChildAt(np - getFirstVisiblePosition());
					if (sample != null) {
						normalHeight = sample.getHeight();
					}
				}
				// On the first touch, or when the insert position changed,
				// update the gap.
				if (action == MotionEvent.ACTION_DOWN || np != downPosition) {
					if (moveListener != null)
						moveListener.onRangeChanged(downPosition, np);

					downPosition = np;
					expandGap();
				}

				updateScrollEdges(y);
				int scrollDelta = 0;
				if (y > lowerScrollEdge) {
					// The far half of the zone between the edge and the list bottom scrolls 16 px
					// per event, the near half 4 px. For example, height 900 and lower edge 600
					// give 16 beyond 750.
					scrollDelta = y > (listHeight + lowerScrollEdge) / 2 ? 16 : 4;
				} else if (y < upperScrollEdge) {
					scrollDelta = y < (upperScrollEdge / 2) ? -16 : -4;
				}
				if (scrollDelta != 0) {

					int pos;
					// Scrolls by shifting the row at mid-height. If mid-height falls on a divider,
					// a point one divider plus 64 px lower is probed instead.
					pos = pointToPosition(0, listHeight / 2);

					if (pos == INVALID_POSITION) {
						pos = pointToPosition(0, listHeight / 2
								+ getDividerHeight() + 64);
					}
					View v = getChildAt(pos - getFirstVisiblePosition());
					if (v != null) {
						int top = v.getTop();
						setSelectionFromTop(pos, top - scrollDelta);
					}
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			boolean removed = false;
			// The image bounds are read before clearDragImage sets dragImage to null. A cancel is
			// treated like a drop.
			dragImage.getDrawingRect(hitRect);
			clearDragImage();

			// Mode 1 removes when dropped far right, mode 2 when dropped far left
			if ((removeMode == 1 && x > hitRect.left + 3 * hitRect.width() / 4)
					|| (removeMode == 2 && x < hitRect.left + hitRect.width() / 4)) {
				if (removeListener != null)
					removeListener.onIndexChanged(currentPosition);
				removed = true;
			} else if (swapListener != null && downPosition >= 0
					&& downPosition < getCount()) {
				swapListener.onResize( currentPosition, downPosition);
			}
			restoreChildren(removed);

			break;
		}

		return consumed;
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

	IndexListener removeListener;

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

	private RangeCallback moveListener;

	/**
	 * Find the position of the child whose hit rect contains the point.
	 * 
	 * @param x
	 * @param y
	 * @return the position, or -1 if no child contains the point
	 */
	private int findItemAt(int x, int y) {
		// hitRect is a shared scratch rectangle and is overwritten here.
		Rect hitFrame = hitRect;

		int pos = ListView.INVALID_POSITION;
		// Returns an adapter position, searching from the last child upwards.
		for (int lp = getChildCount() - 1; lp >= 0; lp--) {
			View child = getChildAt(lp);
			child.getHitRect( hitFrame );
			if (hitFrame.contains(x, y)) {
				pos = lp + getFirstVisiblePosition();
				break;
			}
		}
		return pos;
	}

	/**
	 * Move the drag image to the touch and fade it toward the side it can be
	 * removed on.
	 * 
	 * @param x
	 * @param y
	 */
	private void moveDragImage(int x, int y) {
		float alpha = 1.0f;
		int dw = this.dragImage.getWidth();

		if (this.removeMode == 1) {
			if (x > dw / 2) {
				// Fades linearly over the far half, for example width 480 and x 360 give (480 -
				// 360) / 240 = 0.5. Only y is updated below, so the image moves vertically.
				alpha = (float) (dw - x) / (dw / 2); // max dw/2 towards right
			}
		} else if (this.removeMode == 2) {
			if (x < dw / 2) {
				alpha = (float) x / (dw / 2); // max dw/2 towards left
			}
		}
		dragParams.alpha = alpha;

		dragParams.y = y - touchOffsetY + rawOffsetY;
		windowManager.updateViewLayout(dragImage, dragParams);
	}

	/**
	 * Get the list position to move a view to.
	 * 
	 * @param y
	 *            the vertical position of an event.
	 */
	private int getInsertPosition(int y) {
		// This is where the top of the thing being dragged is
		y -= touchOffsetY;
		// The image top is shifted a further 32 px before hit-testing.
		y -= 32;

		int pos = findItemAt(0, y);

		if (pos >= 0) {
			// Rows at or above the original position map one lower. For example, with the item at
			// 5, hovering over 3 gives 4. A miss below the rows stays -1.
			if (pos <= currentPosition) {
				pos += 1;
			}
		} else if (y < 0) {
			pos = 0;
		}
		return pos;
	}

	/**
	 * Move the top and bottom thresholds for beginning scrolling. These
	 * positions depend on where the drag was started and the current tap.
	 * 
	 * @param y
	 */
	private void updateScrollEdges(int y) {
		// Once the touch passes a third line, that edge returns to the plain third, dropping the
		// slop margin set when the drag started.
		if (y >= (listHeight / 3)) {
			upperScrollEdge = (listHeight / 3);
		}
		if (y <= (listHeight * 2 / 3)) {
			lowerScrollEdge = (listHeight * 2 / 3);
		}
	}

	/**
	 * Restore the height and visibility of all children, resetting the
	 * adapter if an item was removed.
	 */
	void restoreChildren(boolean doChange) {
		View child;
		for (int i = 0;; i++) {
			child = getChildAt(i);
			if (child == null) {
				if (doChange) {
					// setAdapter resets scrolling, so the first position and its top offset are
					// saved and restored.
					int ft = getFirstVisiblePosition();
					View v0 = getChildAt(0);
					int top = v0.getTop();
					setAdapter(getAdapter());
					setSelectionFromTop(ft, top);
				}
				// This is required to make the above changes appear instantly.
				layoutChildren();
				// After layout, children may exist again at this index. The loop stops only when
				// layout still yields none.
				child = getChildAt(i);
				if (child == null) {
					break;
				}
			}
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			lp.height = normalHeight;
			child.setLayoutParams(lp);
			child.setVisibility(View.VISIBLE);
		}
	}

	/** Make room for the item being dragged. */
	private void expandGap() {

		// This is the logical destination position based on the
		// location of the target view in the array of views.
		int destinationViewPosition = downPosition
				- getFirstVisiblePosition();

		// Determine if we are moving up or down so we can adjust
		// the destination accordingly.
		if (downPosition > currentPosition) {
			// Moving up, the gap opens one child further down.
			destinationViewPosition++;
		}

		View currentView = getChildAt(currentPosition
				- getFirstVisiblePosition());
		View item;

		for (int i = 0;; i++) {
			item = getChildAt(i);

			if (item == null) {
				break;
			}
			int height = normalHeight;
			int visibility = View.VISIBLE;
			if (item.equals(currentView)) {
				// At its own position the original is hidden. Elsewhere it shrinks to 1 px,
				// leaving the room to the gap.
				if (downPosition == currentPosition) {
					// This is the drag view
					visibility = View.INVISIBLE;
				} else {
					// Collapse the original item while it is dragged elsewhere
					height = 1;
				}
			} else if (i == destinationViewPosition
					&& downPosition < getCount() - 1) {
				// Open a gap where the item would be dropped
				height = expandedHeight;
			}

			ViewGroup.LayoutParams lp = item.getLayoutParams();
			lp.height = height;
			item.setLayoutParams(lp);
			item.setVisibility(visibility);
		}
	}

	/**
	 * Create a floating window showing the dragged item.
	 * 
	 * @param bitmap
	 * @param y
	 *            the vertical coordinate where the user first touched the item
	 */
	private void showDragImage(Bitmap bitmap, int y) {
		int x = 0;

		// Removes any earlier window so only one drag image exists.
		clearDragImage();

		dragParams = new WindowManager.LayoutParams();
		dragParams.gravity = Gravity.TOP;
		dragParams.x = x;
		dragParams.y = y - touchOffsetY + rawOffsetY;

		dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		dragParams.format = PixelFormat.TRANSLUCENT;
		dragParams.windowAnimations = 0;

		ImageView dragView = new ImageView(getContext());
		// The background colour fills transparent parts of the copied row.
		dragView.setBackgroundColor(dndBackground);
		dragView.setImageBitmap(bitmap);
		this.dragBitmap = bitmap;
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(dragView, dragParams);
		dragImage = dragView;
	}

	private Bitmap dragBitmap;

	/** Remove the drag image and its additional bitmap image. */
	final void clearDragImage() {
		if (dragImage != null) {
			WindowManager windowManager = (WindowManager) getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(dragImage);
			dragImage.setImageDrawable(null);
			dragImage = null;
		}
		if (dragBitmap != null) {
			dragBitmap.recycle();
			dragBitmap = null;
		}
	}

	/**
	 * These stay -1 until loadAttributes or the sample taken on the first ACTION_DOWN sets them.
	 */
	private int normalHeight = -1;
	private int expandedHeight = -1;

	// Removal & Swapping
	/**
	 * If 1 or 2, items may be removed by dragging them to the right or left
	 * respectively.
	 */
	private int removeMode = -1;

	private int dndBackground = 0;
	private ResizeListener swapListener;

	Rect hitRect = new Rect();

	protected void loadAttributes(AttributeSet attrs) {
		int defaultHeight = 64;
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.yco);
			try {
				TypedArray ta = getContext().obtainStyledAttributes(
						new int[] { android.R.attr.listPreferredItemHeight });
				int dh = ta.getDimensionPixelSize(0, -1);
				ta.recycle();
				// The 64 px fallback stays when the lookup throws or yields a non-positive size.
				if (dh > 0)
					defaultHeight = dh;
			} catch (Exception e) {
			}
			normalHeight = a.getDimensionPixelSize(Styleables.yco_dlv_normalHeight, defaultHeight);
			// Defaults to the normal height, so no wider gap appears unless one is set.
			expandedHeight = a.getDimensionPixelSize(Styleables.yco_dlv_expandedHeight, normalHeight);

			dragHandleId = a.getResourceId(Styleables.yco_dlv_grabber, -1);
			dndBackground = a.getColor(Styleables.yco_dlv_dndBackground, 0);
			removeMode = a.getInt(Styleables.yco_dlv_removeMode, -1);

			// Returns the TypedArray for reuse, and it must not be read afterwards.
			a.recycle();
		}
	}

}
