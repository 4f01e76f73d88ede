package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.OverScroller;
import app.android.R;

/**
 * Lays adapter items out column by column in a horizontally scrolling strip. Position p sits in
 * column p / numRows and row p % numRows. Children are kept in ascending position order, so the
 * child index is the position minus firstRow.
 */
public class CHorizontalGridView extends AdapterView {
	private int selectedPosition = -1;
	private ListAdapter adapter;
	private int horizontalSpacing,verticalSpacing;
	private int itemHeight,itemWidth,totalHeight;
	private EdgeEffect leftEdgeEffect,rightEdgeEffect;
	private int maxScrollX;
	boolean needsReset = false;
	private OnItemSelectedListener onItemSelectedListener;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;
	private ViewSparseCache recycler = new ViewSparseCache();
	private int numRows;
	/**
	 * Adapter position of the first item in the leftmost laid-out column. It only ever moves in
	 * steps of numRows.
	 */
	int firstRow=0;
	private int lastRow=0;
	private Runnable flingRunnable = new GridLayoutRunnable(this);
	private DataSetObserver dataObserver = new GridDataObserver(this);
	private int scrollTarget;
	private int layoutOffset;
	private GestureDetector gestureDetector;
	private GestureDetector.OnGestureListener gestureListener = new HorizontalGridGestureListener(this);
	OverScroller scroller;
	
	int scrollX;
	
	@Override
	public void setAdapter(Adapter adapter){
		// Throws ClassCastException unless the adapter is a ListAdapter.
		setAdapter((ListAdapter) adapter);
	}
	
	public CHorizontalGridView(final Context context){
		this(context, null, 0);
	}
	
	public CHorizontalGridView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		readAttributes(context, attrs);
	}
	
	public CHorizontalGridView(final Context context,final AttributeSet attrs){
		this(context,attrs,0);
	}
		
	public void setNumRows(int numrows){
		this.numRows = numrows;
	}
	
	/**
	 * Sets the amount of horizontal space between children.
	 * @param px distance in pixels
	 */
	public void setHorizontalSpacing(int px){
		this.horizontalSpacing = px;
	}
	
	/**
	 * Sets the amount of vertical space between children.
	 * @param px distance in pixels
	 */
	public void setVerticalSpacing(int px){
		this.verticalSpacing = px;
	}
	
	public void scrollToX(int x){
		// Posted rather than applied, so the scroll takes effect after the current UI work
		// finishes.
		post(new GridScrollRunnable(this, x));
	}
	
	@Override
	public ListAdapter getAdapter(){
		return adapter;
	}
	
	public void setAdapter(ListAdapter adapter){
		// If this was a previous adapter remove the dataobserver;
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(dataObserver);
		
		this.adapter = adapter;
		if (this.adapter != null)
			this.adapter.registerDataSetObserver(dataObserver);
		
		reset();
		
	}
	
	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener){
		this.onItemSelectedListener = listener;
	}
	
	@Override
	public void setOnItemClickListener(OnItemClickListener listener){
		this.onItemClickListener = listener;
	}
	
	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener){
		this.onItemLongClickListener = listener;
	}
	
	@Override
	public View getSelectedView(){
		// For an off-screen position this can return a freshly obtained view that is not a child
		// of this grid.
		return selectedPosition == -1 ? null : getViewAtPosition(selectedPosition,true);
	}

	/**
	 * Sets the selection to the specified position
	 * @param position the postion of the item that should be selected
	 */
	@Override
	public void setSelection(int position) {
		if (position != selectedPosition){
			if (selectedPosition != -1)
				setItemSelected(selectedPosition,false);
			selectedPosition = position;
			setItemSelected(position,true);
		}
	}
	
	@Override
	public void scrollBy(int x,int y){
		// Only the horizontal part is used. Scrolling goes through this view's own scrollX field,
		// not the View scroll offset.
		scrollToX(scrollX + x);
	}
	
	@Override
	public void scrollTo(int x,int y){
		scrollToX(x);
	}
	
	/**
	 * Measure method.
	 * Determines the dimensions of this view from the available width and height.
	 * Calculates the amount of rows and the childview dimensions from the first child, and the total height if the layoutparams height is WRAP_CONTENT
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec,final int heightMeasureSpec){
		// See if the layout height wraps its content
		LayoutParams lp = this.getLayoutParams();
		boolean wrap = false;
		
		if (lp != null){
			wrap = lp.height == LayoutParams.WRAP_CONTENT;
		}
		
		int h = MeasureSpec.getSize(heightMeasureSpec);
		int w = MeasureSpec.getSize(widthMeasureSpec);
		ListAdapter adapter = getAdapter();
		int count = adapter != null ? adapter.getCount() : 0;
		
		if (h > 0 && w > 0 && adapter != null && count > 0){
			// makeView stores the probe view in the recycler, so the first layout reuses it for
			// position 0 instead of asking the adapter again.
			View firstChild = makeView(0);
			
			if (firstChild != null){
				measureChild(firstChild, widthMeasureSpec, heightMeasureSpec);
				int childWidth = firstChild.getMeasuredWidth();
				int childHeight = firstChild.getMeasuredHeight();
				int paddingvertical = getPaddingTop() + getPaddingBottom();
				
		
				if (childHeight > 0){
					// Determine the best number of rows.
					if (numRows <= 0){
						// Picks the row count that best fits the height. Example: h=500, padding
						// 20, spacing 10, child 150 high gives 490/160 = 3.06, rounded to 3 rows.
						// itemHeight is then (500-20-20)/3 = 153, and a 100-wide child scales to
						// round(100/150*153) = 102.
						int rows = Math.round((1.0f * (h + verticalSpacing - paddingvertical)) / (childHeight + verticalSpacing));
						
						// Rounding gives 0 when the child is taller than about twice the space.
						// Clamping to 1 keeps the division below from being by zero.
						if (rows == 0)
							rows = 1;
						
						setNumRows(rows);
						itemHeight = (h - paddingvertical - ((rows-1) * verticalSpacing)) / rows;
						
						if(childWidth > 0){
							itemWidth = Math.round((1.0f * childWidth / childHeight) * itemHeight);
						} else {
							itemWidth = itemHeight;
						}						
						
				    // Use the size of the first child when the amount of rows is defined.
					} else if (itemHeight == 0){
						itemHeight = childHeight;
						itemWidth = childWidth;
						
						int calculatedHeight = childHeight * numRows + (verticalSpacing * (numRows-1)) + getPaddingTop() + getPaddingBottom();
						// If the content is lower than the available height and the height wraps its content, use the content height
						if (calculatedHeight < h && wrap)
							totalHeight = calculatedHeight;
					}
					
					updateMaxScroll();
				}
			}
		}
				
		// Once totalHeight has been set it is used from then on, whatever height the spec offers.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight > 0 ? totalHeight : MeasureSpec.getSize(heightMeasureSpec) );
	}
	
	
	/**
	 * Layout method.
	 * Children reposition them for their current scroll position
	 * Children can recycle and new ones placed
	 */
	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int righTrace, final int bottom){
		super.onLayout(changed, left, top, righTrace, bottom);
		
		if (adapter == null){
			return;
		}
		
		// The saved scrollX becomes the target after initState zeroes it. The next adjustLayout
		// then scrolls from 0 back to the old position.
		if (needsReset){
			int state = scrollX;
			initState();
			removeAllViewsInLayout();
			scrollTarget = state;
			needsReset = false;
		}
		
		// If we are currently scrolling towards a target scrollX, request another layout
		boolean hitEdge = false;
		// Advances the fling. A position outside 0..maxScrollX feeds the current velocity into the
		// matching edge glow.
		if (scroller.computeScrollOffset()){
			int scrollx = scroller.getCurrX();
			if (canScroll()){
				if (scrollx < 0){
					hitEdge = true;
					leftEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
				} else if (scrollx > maxScrollX){
					hitEdge = true;
					rightEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
				}
			}
			
			scrollTarget = scrollx;
		}
		
		// Clamping to 0..maxScrollX also stops any fling so it cannot run past the ends.
		if (scrollTarget < 0){
			scrollTarget = 0;
			scroller.forceFinished(true);
		}
		
		if (scrollTarget > maxScrollX){
			scrollTarget = maxScrollX;
			scroller.forceFinished(true);
		}
				
		// Adjust the layout based on the previous an current scrollposition
		int delta = this.scrollX - scrollTarget;
		adjustLayout(delta);

		this.scrollX = scrollTarget;
		
		// If we are scrollin to a target scrollx, request a new layout pass
		if (!scroller.isFinished()){
			post(flingRunnable);
		} else if (hitEdge){
			postInvalidate();
		}
	}
	
	/**
	 * Adjust the current layout, based on scrolling delta.
	 * @param delta scrolling amount
	 */
	private void adjustLayout(final int delta){
		// Order matters. Recycling first lets fillEdges reuse the removed views. Filling uses the
		// edges before positioning applies delta. Clearing last drops scraps that were not reused,
		// so none carry over to a later pass.
		recycleOffscreen(delta);
		
		fillEdges(delta);

		positionChildren(delta);	
				
		recycler.clear();		
	}
	
	
	/**
	 * Draw method
	 * Draw the overscroll edge
	 */
	@Override
	protected void onDraw(final Canvas canvas){
		super.onDraw(canvas);
		drawEdges(canvas);
	}
	
	/**
	 * Intercept the presses event with the GestureDetector for scrolling behaviour
	 * and dispatch them to the Touchlisteners.
	 */
	@Override
	public boolean dispatchTouchEvent(final MotionEvent event){
		// Children get the event first. The gesture detector always sees it as well, and the event
		// counts as consumed if either used it.
		boolean retval = super.dispatchTouchEvent(event);
		retval |= gestureDetector.onTouchEvent(event);
		return retval;
	}
	
	
	/**
	 * Fills the left and right edges with Views. Will recycle a previously created child.
	 * If it can not be recycled, it adds a new View.
	 * @param delta scrolling amount
	 */
	private void fillEdges(final int delta) {
		// With no children both edges start at 0.
		View rightView = getChildAt(getChildCount()-1);
		int rightEdge = rightView != null ? rightView.getRight() : 0; 
		
		fillRight(rightEdge,delta);
		
		View leftView = getChildAt(0);
		int leftEdge = leftView != null ? leftView.getLeft() : 0;
		
		fillLeft(leftEdge,delta);
		
	}
	
	/**
	 * Adds Views on the right end of the screen.
	 * @param edge the right Edge of the last view
	 * @param delta amount to adjust the Left position.
	 */
	private void fillRight(final int edge,final int delta) {
		int count = adapter.getCount();
		int rows = numRows;
		
		int left = edge + delta; 
		int righTrace = getWidth() - getPaddingRight();
				
		// Add view until we fill the screen or we ran out of items
		while ((left  + horizontalSpacing) < righTrace && lastRow < count){
			for (int rownr = 0; rownr < rows; rownr++){
				int newIndex = lastRow + rownr;
				
				if (newIndex >= 0 && newIndex < count){
					View child = obtainView(newIndex);
					addAndMeasure(child,true);
					// If the item is selected, set the visual state to it
					if (newIndex == selectedPosition){
						child.setSelected(true);
					}
				}
			}
			
			// Jump to the next column...
			lastRow = lastRow + rows;
			left = left + itemWidth + horizontalSpacing;
		}		
	}
	
	/**
	 * Adds Views at the left end of the screen
	 * @param edge the edge where the new view should be placed
	 * @param delta amount to adjust the Left position.
	 */
	private void fillLeft(final int edge,final int delta) {
		int count = adapter.getCount();
		int rows = numRows;
		
		int left = edge + delta; 
		int leftTrace = getPaddingLeft();
		
		// Add view until we run off the screen or we ran out of items to display
		while (left > leftTrace && firstRow >= 0){
			// Jump to the previous column
			firstRow = firstRow - rows;
			for (int rownr = rows-1; rownr >= 0; rownr--){
				int newIndex = firstRow + rownr;
				
				if (newIndex >= 0 && newIndex < count){
					View child = obtainView(newIndex);
					addAndMeasure(child,false);
					// If the item is selected, set the visual state to it
					if (newIndex == selectedPosition){
						child.setSelected(true);
					}
				}
			}
			
			left = left - (itemWidth + horizontalSpacing);
			
			layoutOffset = layoutOffset - (itemWidth + horizontalSpacing);
		}
	}
	
	/**
	 * Recycles any Views no longer visible on the screen when scrolling.
	 */
	private void recycleOffscreen(final int delta) {
		int count = adapter.getCount();
		int rows = numRows;
		
		// Recycle items on the left edge of the screen
		int leftTrace = getPaddingLeft();
		View child = getChildAt(0);
				
		// A column is recycled once its first child's right edge, after delta, is at or left of
		// the left padding. The next column then becomes first, so layoutOffset moves right by one
		// column.
		while (child != null && (child.getRight() + delta <= leftTrace)) {
			for (int rownr=0; rownr < rows; rownr++){
				int recycleIndex = firstRow + rownr;
				
				if (recycleIndex >= 0 && recycleIndex < count){
					addToRecycler(recycleIndex,child);
	
					removeViewInLayout(child);
	
					// Reset the visual state to not selected
					child.setSelected(false);
					
					child = getChildAt(0);
				} 
				
				// If we run out of children break this for loop
				if (child == null)
					break;

			}
			
			child = getChildAt(0);
			firstRow = firstRow + rows;			
			layoutOffset = layoutOffset + itemWidth + horizontalSpacing;
		}
		
		// Recycle items at the right edge of the scrren
		
		int righTrace = getWidth() - getPaddingRight();
		child = getChildAt(getChildCount()-1);
		
		// lastRow points past the last column, so it steps back before that column's children are
		// removed.
		while (child != null && (child.getLeft() + delta >= righTrace)){
			lastRow = lastRow - rows;
			
			for (int rownr = rows-1; rownr >= 0; rownr--){
				int recycleIndex = lastRow + rownr;
				
				if (recycleIndex >= 0 && recycleIndex < count){
					addToRecycler(recycleIndex,child);
					
					removeViewInLayout(child);
					
					// Reset the visual state to not selected
					child.setSelected(false);	
					
					child = getChildAt(getChildCount()-1);
				}
				
				if (child == null)
					break;
			}
			
		}
			
	}

	/**
	 * Positions the child views for the current scroll offset
	 * @param delta scrolling amount
	 */
	private void positionChildren(int delta) {
		int childCount = getChildCount();
		
		if (childCount == 0){
			return;
		}
		
		int rows = numRows;
		
		int w = itemWidth;
		int h = itemHeight;
		
		int hspacing = horizontalSpacing;
		int vspacing = verticalSpacing;
		
		int offsetLeft = 0;
		
				
		layoutOffset += delta;
		
		// Translate all childviews based on scroll position.
		offsetLeft = layoutOffset;
		
		int top = getPaddingTop();
		
		                      
		// layoutOffset is the x of the first laid-out column relative to the left padding. It is
		// negative while that column is partly scrolled off.
		int left = offsetLeft + getPaddingLeft();
		
		int righTrace = getWidth();
		
		// Loop through the childviews and position them
		for (int childIndex = 0 ; childIndex < childCount && left < righTrace;  left = left + w + hspacing){
			for (int rownr = 0; rownr < rows; rownr++){
				int t = top + (rownr * (h+vspacing));
				getChildAt(childIndex).layout(left, t, left + w, t + h);
						
				childIndex++;
				
				if (childIndex >= childCount)
					break;
			}
		}
		
	}
	
	
	/**
	 * Adds a view after the last child or before the first one and measures it to the item size.
	 * @param child the view to add
	 * @param addToBottom true to add the view after the last child, false to add it before the first
	 */
	private void addAndMeasure(final View child,final boolean addToBottom){
		LayoutParams params = child.getLayoutParams();
		
		if (params == null){
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		
		// Index -1 appends and 0 prepends. Layout requests are suppressed because this runs inside
		// a layout pass.
		addViewInLayout(child,addToBottom == true ? -1 : 0,params,true);
		// Every item is forced to exactly itemWidth by itemHeight, whatever its own layout params
		// say.
		child.measure(MeasureSpec.makeMeasureSpec(itemWidth,MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight,MeasureSpec.EXACTLY));
	}
	
	private void setItemSelected(final int selected, final boolean isSelected){
		int selectedIndex = selected - firstRow;

		int childCount = getChildCount();
		if (selectedIndex >= 0 && selectedIndex < childCount){
			View child = getChildAt(selectedIndex);
			child.setSelected(isSelected);
		} else {
			if (childCount > 0 && selected >= 0 && isSelected){
				int colStart = getPaddingLeft();
				int leftEdge = (selected / numRows) * (itemWidth + horizontalSpacing) + colStart;
				// Scrolls so the item's column is centred, and scrollX cancels out. Example: 2
				// rows, position 9 gives column 4. With width 100, spacing 10 and no padding its
				// centre is 490. For a 600-wide view that makes scroll = 490 - 300 = 190.
				int scroll = (leftEdge + (leftEdge + itemWidth)) / 2 - (scrollX + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2) + scrollX;
				
				if (scroll < 0)
					scroll = 0;
				else if (scroll > maxScrollX){
					scroll = maxScrollX;
				}
				
				scrollToX(scroll);
			}
		}
	}
	
	private View getViewAtPosition(final int position, final boolean allowRecycle){
		View item = null;
		int index = position - firstRow;
		int childCount = getChildCount();
		
		if (index >= 0 && index < childCount){
			item = getChildAt(index);
		} else if (allowRecycle) {
			item = obtainView(position);
		}
				
		return item;
	}
	
	private View obtainView(final int position) {
	    View scrap = recycler.take(position);
	    
	    // A view stored under this same position is reused. Otherwise the adapter builds a new one
	    // with no convertView.
	    return scrap == null ? adapter.getView(position, null,this) : scrap;
	    
	}
	
	private void addToRecycler(final int position, final View view){
		recycler.put(position,view);
	}
	
	
	/**
	 * Creates a new view, preferrably via recycling, and add it to the recyclerstore
	 * @param position The position of the view that should be retrieved 
	 * @return a new View
	 */
	private View makeView(final int position) {
	    View child = obtainView(position);

	    if (child != null){
	    	addToRecycler(position,child);
	    }
	    
	    return child;
	}
		
	private void updateMaxScroll(){
		int itemCount = adapter != null ? adapter.getCount() : 0;
		
		// Find the total width of the content, this is the sum of all columns
		if (itemCount > 0 && numRows > 0 && itemWidth > 0){
			// Ceiling division. Example: 25 items in 3 rows gives 9 columns, and 9*100 + 8*10 =
			// 980 wide. With an inner width of 480, maxScrollX is 500.
			int columns = (itemCount + numRows - 1) / numRows;
			maxScrollX = (itemWidth * columns + (horizontalSpacing * (columns-1))) - (getWidth() - getPaddingLeft() - getPaddingRight());
		
			if (maxScrollX < 0){
				maxScrollX = 0;
			}
			
		} else {
			// Until sizes are known there is no right limit, and canScroll is true.
			maxScrollX = Integer.MAX_VALUE;
		}		
	}
	
	private boolean canScroll(){
		return maxScrollX > 0;
	}
	
	boolean fling(final float velocityX){
		float vel = velocityX / 2;
		
		scroller.forceFinished(true);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// Half speed, and the sign is inverted because dragging right scrolls towards the start.
		// Overshoot of half the inner width lets the edge absorb a fling.
		scroller.fling(scrollX, 0, (int)-vel, 0, 0, maxScrollX, 0, 0, width / 2, 0);
		
		requestLayout();
		
		return true;
	}


	final boolean stopScrolling() {
		releaseEdges();

		scroller.forceFinished(true);
		return true;
	}
	
	boolean dragBy(final float velocityX){
		// The value is added as a pixel distance. The pull fraction is that distance over the
		// inner width, so 48 px over 480 px gives 0.1.
		scrollTarget += (int) velocityX;
		
		boolean edge = false;
		if (canScroll()){
			float overscroll = Math.abs(velocityX);
			float width = getWidth() - getPaddingLeft() - getPaddingRight();
			float pull = overscroll/width;
			if (scrollTarget < 0){
				edge = true;
				leftEdgeEffect.onPull(pull);
			} else if (scrollTarget > maxScrollX){
				edge = true;
				rightEdgeEffect.onPull(pull);
			}
			
			if (edge)
				invalidate();
		}
		
		requestLayout();
		
		return true;
	}
	
	void performItemClick(final View view,final int position){
		if (onItemClickListener != null)
			onItemClickListener.onItemClick(this, view, position, adapter.getItemId(position));
	}
		
	void fireItemSelected(View view, int position) {
		if (onItemSelectedListener != null)
			onItemSelectedListener.onItemSelected(this, view, position, adapter.getItemId(position));
	}

	final void fireItemLongClick(final View view, final int position){
		if (onItemLongClickListener != null)
			onItemLongClickListener.onItemLongClick(this, view, position, adapter.getItemId(position));
	}
	
	private void drawEdges(Canvas canvas){
		boolean redraw = false;
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		
		if (!leftEdgeEffect.isFinished()){
			int restoreCount = canvas.save();
			// Rotating the canvas turns the glow's top edge onto the left side. That is why
			// setSize swaps width and height.
			canvas.translate(getPaddingLeft(),getPaddingTop() + h);
			canvas.rotate(-90,0,0);
			
			leftEdgeEffect.setSize(h, w);
			if (leftEdgeEffect.draw(canvas)){
				redraw = true;
			}
			
			canvas.restoreToCount(restoreCount);
		}
		
		if (!rightEdgeEffect.isFinished()){
			int restoreCount = canvas.save();
			canvas.translate(getPaddingLeft()+w, getPaddingTop());
			canvas.rotate(90,0,0);
			
			rightEdgeEffect.setSize(h, w);
			if (rightEdgeEffect.draw(canvas)){
				redraw = true;
			}
			
			canvas.restoreToCount(restoreCount);
		}
		
		if (redraw){
			postInvalidate();
		}
		
	}
	
	private void releaseEdges(){
		leftEdgeEffect.onRelease();
		rightEdgeEffect.onRelease();
		invalidate();
	}
	
	final void reset(){
		initState();
		removeAllViewsInLayout();
		requestLayout();
	}
	
	/**
	 * A fresh scroller and gesture detector are created, dropping any running fling. Without an
	 * adapter, maxScrollX becomes Integer.MAX_VALUE.
	 */
	private void initState(){
		firstRow = 0;
		lastRow = 0;
		layoutOffset = 0;
		scrollX = 0;
		scrollTarget = 0;
		updateMaxScroll();
		
		Context context = getContext();
		scroller = new OverScroller(context);
		gestureDetector = new GestureDetector(context,gestureListener);
		
	}
	
	private void initEdgeEffects(){
		Context context = getContext();
		leftEdgeEffect = new EdgeEffect(context);
		rightEdgeEffect = new EdgeEffect(context);
	}
	
	private void readAttributes(final Context context,final AttributeSet attrs){
		initState();
		initEdgeEffects();
		
		if (attrs != null){
			TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.yco);
			// A value of 0 or less keeps numRows unset, so onMeasure picks the row count itself.
			int r = a.getInteger(R.styleable.yco_numRows,0);
			
			if (r > 0)
				setNumRows(r);
			
			setHorizontalSpacing(a.getDimensionPixelSize(R.styleable.yco_horizontalSpacing, 0));
			setVerticalSpacing(a.getDimensionPixelSize(R.styleable.yco_verticalSpacing, 0));
			a.recycle();
		}
	}
}
