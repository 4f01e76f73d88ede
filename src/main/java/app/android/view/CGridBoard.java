package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import app.android.Drawables;
import app.android.Styleables;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;

/**
 * Adapter view that lays out its items in a fixed grid of equally sized cells.
 */
public class CGridBoard extends AdapterView {
	// ---------------------------------------------------------------------------------------------
	// Variables

	private int page;
	private int rows = 1;
	private int columns = 1;
	private TraceManager2 logger;
	private int cellHeight;
	private int cellWidth;
	private int horizontalSpacing;
	private int verticalSpacing;
	private int pageOrientation;
	private Drawable itemSelector;
	private boolean drawSelectorOnTop;
	private ListAdapter adapter;
	private int selectorLeft = 0;
	private int selectorTop = 0;
	private int selectorRight = 0;
	private int selectorBottom = 0;
	private int selectedPosition = -1;
	private Rect selectorRect = new Rect();
	private ViewSparseCache recycleBin;

	ScaleGestureDetector scaleDetector;
	GestureDetector gestureDetector;

	int unusedCounter = 0;
	boolean pressed = false;
	PointF downPoint = new PointF();
	PointF upPoint = new PointF();
	float scale = 1;
	float maxScale = 5;
	float minScale = 1;

	// ---------------------------------------------------------------------------------------------
	// Constructors

	/**
	 * {@inheritDoc}
	 */

	public CGridBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.initGestures(context);
		this.readAttributes(context, attrs);
	}

	/**
	 * {@inheritDoc}
	 */
	public CGridBoard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Constructor use with your UI editor
	 * 
	 * @param context
	 */
	public CGridBoard(Context context) {
		this(context, null, 0);
	}

	// ---------------------------------------------------------------------------------------------
	// Overrides

	/**
	 * Returns the name of this view, also used as the logger name.
	 */
	public String getName() {
		return "GridBoard";
	}

	/**
	 * Set the value of the horizontalSpacing property.
	 * 
	 * @param horizontalSpacing .
	 */
	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
	}

	/**
	 * Set the value of the verticalSpacing property.
	 * 
	 * @param verticalSpacing .
	 */
	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
	}

	/**
	 * Set the value of the pageOrientation property.
	 * 
	 * @param pageOrientation 0 to fill the grid row by row, any other value to fill it column by column.
	 */
	public void setPageOrientation(int pageOrientation) {
		this.pageOrientation = pageOrientation;
	}

	/**
	 * Set the value of the drawSelectorOnTop property.
	 * 
	 * @param drawSelectorOnTop .
	 */
	public void setDrawSelectorOnTop(boolean drawSelectorOnTop) {
		this.drawSelectorOnTop = drawSelectorOnTop;
	}

	/**
	 * Set the value of the itemSelector property.
	 * 
	 * @param itemSelector .
	 */
	public void setItemSelector(Drawable itemSelector) {
		// Clearing the old drawable's callback and scheduled work stops it from invalidating this
		// view once it is replaced.
		if (this.itemSelector != null) {
			this.itemSelector.setCallback(null);
			this.unscheduleDrawable(this.itemSelector);
		}

		// Once a draw able is set, you can not remove it. SetItemSelector is a
		// one-way trip.
		this.itemSelector = itemSelector;
		Rect padding = new Rect();
		// The argument must be non-null, because its padding is read at once. The padding widens
		// every later selector rect.
		itemSelector.getPadding(padding);

		this.selectorLeft = padding.left;
		this.selectorTop = padding.top;
		this.selectorRight = padding.right;
		this.selectorBottom = padding.bottom;

		itemSelector.setCallback(this);
		// The new selector starts out in this view's current drawable state.
		itemSelector.setState(getDrawableState());
	}

	/**
	 * Returns the logger of this view, creating it on first use.
	 */
	public final TraceManager2 getLogger() {
		if (null == this.logger) {
			String nameString = this.getName();
			// Both names come from getName, so a subclass that overrides it also renames the
			// logger.
			this.logger = TraceManager2.createManager(nameString, nameString);
		}
		return this.logger;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListAdapter getAdapter() {
		return this.adapter;
	}

	/**
	 * Set the adapter that provides the items of the grid.
	 */
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;

		// Passing null still stores it but does not trigger a new layout.
		if (null != adapter)
			requestLayout();
	}

	@Override
	public void setAdapter(Adapter adapter) {
		this.setAdapter((ListAdapter) adapter);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getSelectedView() {
		// The selected position is used as a child index, which matches the adapter position.
		if (this.selectedPosition >= 0 && this.selectedPosition < this.getChildCount())
			return this.getChildAt(this.selectedPosition);

		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSelection(int position) {
		this.selectedPosition = position;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getSelectedItemPosition() {
		return this.selectedPosition;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getFirstVisiblePosition() {
		// Every child counts as visible. With no children both visible positions are -1.
		return this.getChildCount() > 0 ? 0 : -1;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getLastVisiblePosition() {
		int count = this.getChildCount();
		// Example: 12 children give 11.
		return count > 0 ? --count : -1;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		// Item selection is not reported by this view.
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Switch on/off between where selector should drawn.
		boolean drawSelectorLate = this.drawSelectorOnTop;
		// Drawing the selector before the children puts it behind them. Drawing it afterwards puts
		// it on top.
		if (!drawSelectorLate)
			this.drawSelector(canvas);

		super.dispatchDraw(canvas);

		if (drawSelectorLate)
			this.drawSelector(canvas);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {

		return new LayoutParams(this.getContext(), attrs);
	}

	/* called to see if the expected params are of the desired type */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {

		return p instanceof LayoutParams;
	}

	/* called to convert basic params to the desired type (this) */
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {

		return new LayoutParams(p);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Cell size is the inner size minus the gaps, split evenly. Example: width 500, padding
		// 10+10, spacing 5, 4 columns gives (480 - 15) / 4 = 116 px per cell. Integer division
		// drops the leftover pixel. Rows and columns must both be above zero here.
		int totalWidth = widthSize - (this.getPaddingLeft() + this.getPaddingRight());
		totalWidth -= this.horizontalSpacing * (this.columns - 1);
		int totalHeight = heightSize - (this.getPaddingTop() + this.getPaddingBottom());
		totalHeight -= this.verticalSpacing * (this.rows - 1);

		this.cellWidth = totalWidth / this.columns;
		this.cellHeight = totalHeight / this.rows;

		// Any zoom is reset whenever the view is measured again.
		this.scale = 1;

		int cellWidthSpec = MeasureSpec.makeMeasureSpec(this.cellWidth, MeasureSpec.EXACTLY);
		int cellHeightSpec = MeasureSpec.makeMeasureSpec(this.cellHeight, MeasureSpec.EXACTLY);

		// Children are created from the adapter only once, on the first measure.
		int count = this.getChildCount();
		// Children come from the adapter only while the view has none. Later adapter changes do
		// not replace views that already exist.
		boolean needToMeasure = count == 0;
		if (needToMeasure) {
			ListAdapter adapter = this.getAdapter();
			int adapterCount = adapter != null ? adapter.getCount() : 0;

			for (int i = 0; i < adapterCount; i++) {
				// Children are added in adapter order, so a child index always equals its adapter
				// position. pointToPosition, getSelectedView and the listeners rely on this.
				final View newView = adapter.getView(i, getConvertView(i), this);
				addViewInLayout(newView, -1, this.generateDefaultLayoutParams());
			}

			count = this.getChildCount();
		}

		for (int i = 0; i < count; i++) {
			View child = this.getChildAt(i);
			child.measure(cellWidthSpec, cellHeightSpec);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Children are placed on every layout pass, so those added by a later measure are placed
		// too.
		int cellWidth = this.cellWidth;
		int cellHeight = this.cellHeight;
		int childLeft = this.getPaddingLeft();
		int childTop = this.getPaddingTop();

		int childLength = this.getChildCount();
		for (int i = 0; i < childLength; i++) {
			View child = this.getChildAt(i);
			child.layout(childLeft, childTop, childLeft + cellWidth, childTop + cellHeight);

			// Orientation 0 fills rows first, otherwise columns first.
			if (this.pageOrientation == 0) {
				childLeft += cellWidth + this.horizontalSpacing;

				// Example with 3 columns: items 0 to 2 fill the first row, and item 3 wraps
				// back to the left padding on the next row.
				int itemIndex = i + 1;
				if (itemIndex % this.columns == 0) {
					childLeft = this.getPaddingLeft();
					childTop += cellHeight + this.verticalSpacing;
				}
			}
			else {
				childTop += cellHeight + this.verticalSpacing;

				int itemIndex = i + 1;
				// Same wrap rule, turned around: once a column holds rows items, the next item
				// starts at the top padding of the next column.
				if (itemIndex % this.rows == 0) {
					childTop = this.getPaddingTop();
					childLeft += cellWidth + this.horizontalSpacing;
				}
			}
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The arrow keys are consumed here; all other keys go to the default handling.

		boolean canHandle = false;
		// The D-pad keys are swallowed without changing the selection.
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				canHandle = true;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				canHandle = true;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				canHandle = true;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				canHandle = true;
				break;
		}

		if (canHandle)
			return true;

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handle the single tap event.
	 * 
	 * @param downX .
	 * @param downY .
	 */
	void handleSingleTap(float downX, float downY) {
		OnItemClickListener listener = getOnItemClickListener();
		if (listener != null) {
			int position = this.pointToPosition(downX, downY);

			// We want to use this information to pass it back to the acivity.

			if (position >= 0) {
				View child = this.getChildAt(position);
				// Clicking in on the item.
				this.setItemPressed(child, true);
				// The item stays pressed for 100 ms. A posted runnable then clears the pressed
				// state, after the listener has already been called.
				this.setPressedDelayed(child, false, 100);
				// The id argument is always 0, since adapter ids are not looked up here.
				listener.onItemClick(this, child, position, 0);
			}
		}
	}

	final void handleDoubleTap(float downX, float downY) {
		int position = this.pointToPosition(downX, downY);

		if (position >= 0) {
			Log log = this.getLogger();
			if (log.isDebugEnabled())
				log.warn("Item[" + this.page + "," + position + "]: doubleClicked");
		}

	}

	final void handleLongPress(float downX, float downY) {
		OnItemLongClickListener onItemLongClickListener = this.getOnItemLongClickListener();

		if (null != onItemLongClickListener) {
			int position = this.pointToPosition(downX, downY);
			if (position >= 0) {
				View child = this.getChildAt(position);
				onItemLongClickListener.onItemLongClick(this, child, position, 0);
			}
		}
	}

	void logScaleChange(float scale) {
		Log log = this.getLogger();
		if (log.isDebugEnabled())
			log.warn("Page[" + this.page + "]: scaleChanged: Scale(" + scale + ")");
	}

	// ---------------------------------------------------------------------------------------------
	// GridBoardInternalScope

	private int pointToPosition(float downX, float downY) {
		int count = this.getChildCount();
		int[] tempPosition = new int[2];

		// The child's bounds are taken in screen coordinates, so downX and downY must be screen
		// coordinates as well. Edges count as inside, and the first matching child wins.
		for (int i = 0; i < count; i++) {
			View child = this.getChildAt(i);
			child.getLocationOnScreen(tempPosition);

			int left = tempPosition[0];
			int top = tempPosition[1];
			int right = left + child.getWidth();
			int bottom = top + child.getHeight();

			if (downX >= left && downX <= right && downY >= top && downY <= bottom)
				return i;
		}

		return -1;
	}

	private void drawSelector(Canvas canvas) {
		Drawable selector = this.itemSelector;
		Rect selectorRect = this.selectorRect;

		if (selector != null && selectorRect != null && !selectorRect.isEmpty()) {
			selector.setBounds(this.selectorRect);

			selector.draw(canvas);
		}
	}

	private void updateSelectorRect(View child) {
		Rect selectorRect = this.selectorRect;
		selectorRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
		this.setSelectorBounds(selectorRect.left, selectorRect.top, selectorRect.right, selectorRect.bottom);
		this.refreshDrawableState();
	}

	private void setSelectorBounds(int left, int top, int right, int bottom) {
		// The selector grows outward by its drawable's padding. Example: child 10,20,110,120 with
		// 4 px padding on each side gives 6,16,114,124.
		this.selectorRect.set(left - this.selectorLeft, top - this.selectorTop, right + this.selectorRight, bottom
				+ this.selectorBottom);
	}

	private void setPressedDelayed(View child, boolean pressed, long delay) {
		this.postDelayed(new GridBoardViewRunnable(this, child, pressed), delay);
	}

	void setItemPressed(View pressedView, boolean pressed) {
		// The selector rect is updated before invalidating, so the redrawn area covers the newly
		// pressed item.
		this.updateSelectorRect(pressedView);
		this.setPressed(pressed);
		pressedView.setPressed(pressed);
		if (this.itemSelector != null)
			this.itemSelector.setState(getDrawableState());
		this.invalidate(this.selectorRect);
	}

	// ---------------------------------------------------------------------------------------------
	// Internal scope

	private View getConvertView(int index) {
		if (null != this.recycleBin)
			return this.recycleBin.take(index);

		return null;
	}

	private void initGestures(Context context) {
		this.scaleDetector = new ScaleGestureDetector(context, new GridBoardScaleListener(this));
		this.gestureDetector = new GestureDetector(context, new GridBoardGestureListener(this));
		// The touch listener is set through super, so an override of setOnTouchListener cannot
		// replace the gesture handling.
		super.setOnTouchListener(new GridBoardTouchListener(this));
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Without attributes nothing is read, so spacing and orientation stay 0 and no
			// selector is set.
			int[] attributes = Styleables.yco;
			TypedArray attributeArray = this.getContext().obtainStyledAttributes(attrs, attributes);

			this.setHorizontalSpacing(attributeArray.getDimensionPixelOffset(Styleables.yco_horizontalSpacing, 0));
			this.setVerticalSpacing(attributeArray.getDimensionPixelOffset(Styleables.yco_verticalSpacing, 0));
			this.setPageOrientation(attributeArray.getInteger(Styleables.yco_pageOrientation, 0));
			this.rows = attributeArray.getInteger(Styleables.yco_numRows, this.rows);
			this.columns = attributeArray.getInteger(Styleables.yco_maxColumns, this.columns);
			this.setDrawSelectorOnTop(attributeArray.getBoolean(Styleables.yco_drawSelectorOnTop, false));
			// When no selector attribute is given, a default drawable is used.
			Drawable drawable = attributeArray.getDrawable(Styleables.yco_itemSelector);
			if (drawable == null)
				drawable = getResources().getDrawable(Drawables.yco_grid_selector_background);
			this.setItemSelector(drawable);

			// The TypedArray is returned to the pool only after all values have been read from it.
			attributeArray.recycle();
		}
	}

	/**
	 * Layout parameters of the children of a {@link CGridBoard}.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		/**
		 * Create a new instance of {@link LayoutParams} class.
		 *
		 * @param width  .
		 * @param height .
		 */
		public LayoutParams(int width, int height) {
			super(width, height);
		}

		/**
		 * Create a new instance of {@link LayoutParams} class.
		 *
		 * @param context .
		 * @param attrs   .
		 */
		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);

			TypedArray attributeArray = context.obtainStyledAttributes(attrs, Styleables.yco);
			attributeArray.recycle();
		}

		/**
		 * Create a new instance of {@link LayoutParams} class.
		 *
		 * @param layoutParams .
		 */
		public LayoutParams(ViewGroup.LayoutParams layoutParams) {
			super(layoutParams);
		}
	}
}
