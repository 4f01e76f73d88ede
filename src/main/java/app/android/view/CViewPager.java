/*
 * A frame layout that stacks one child per page, shows one of them and hides the rest as
 * invisible. populate asks the adapter for each page view, tags it with a position and then shows
 * page 0; navigation finds pages again by that tag. Touch handling intercepts horizontal drags
 * past the touch slop and passes them to a gesture detector built on a fling listener. moveNext
 * and movePrevious wrap around and notify the listener on a later pass of the UI queue.
 */
package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import app.android.IdRes;

public final class CViewPager extends FrameLayout {
	
	/**
	 * Each page child stores its PagerPosition under this tag key.
	 */
	private static final int pageTagKey = IdRes.yco_view_pager_page_tag;
	
	private PagerDataObserver scroller;
	private PagerAdapterBase adapter;
	private GestureDetector gestureDetector;
	private int touchSlop;
	private boolean dragging;
	/**
	 * Holds the X of the last ACTION_DOWN, which is the origin for the slop test.
	 */
	int downX;
	PagerListener listener = null;
	CViewPager self = this;
	
	/*
	 * Public methods provided by view pager
	 */
	
	public CViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		initTouch(context);
	}
	
	public CViewPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CViewPager(Context context) {
		this(context, null, 0);
	}
	
	public void showPage(int page) {
		View pageView = findPageView(page);
		if(pageView != null) {
			showView(pageView);
		}
	}
	
	public PagerAdapterBase getAdapter() {
		return adapter;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once a drag starts, every later move is intercepted until up or cancel. Example: with a
		// slop of 16 px, a down at x 100 and a move to x 120 differ by 20, so this view takes over
		// the gesture from then on.
		boolean intercepted = false;
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int tempX = (int) ev.getX();
			if(dragging) {
				intercepted = true;
			} else if(Math.abs(tempX - downX) > touchSlop) {
				intercepted = true;
				dragging = true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			dragging = false;
			break;
		}
		return intercepted;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// The drag flag is also cleared here, because after interception the rest of the gesture
		// arrives in this method rather than in onInterceptTouchEvent.
		if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			dragging = false;
		}
		return gestureDetector.onTouchEvent(event);
	}
	
	/*
	 * Private methods need to implement features
	 */
	
	private View findPageView(int page) {
		PagerPosition position;
		View view = null;
		// This is a linear search by tag. Children without a tag are skipped, and null is returned
		// when no child holds the page.
		for(int i = 0, count = getChildCount(); i < count; i++) {
			view = getChildAt(i);
			position = (PagerPosition) view.getTag(pageTagKey);
			if(position != null && position.getPosition() == page) {
				break;
			}
			// The reset means a loop that ends without a match returns null rather than the last
			// child.
			view = null;
		}
		return view;
	}
	
	private void showView(View view) {
		View child;
		for(int i = 0, count = getChildCount(); i < count; i++) {
			child = getChildAt(i);
			if(child == view) {
				child.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE, not GONE, so hidden pages keep their layout space.
				child.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	final boolean moveNext() {
		int count = getChildCount();
		if(count == 0) {
			return false;
		}
		// Current is -1 when no child is visible, so the move goes to page 0. Example: with 3
		// pages at page 2, the index becomes 3 and wraps to 0.
		int current = getCurrentIndex();
		int index = current + 1;
		if(index >= count) {
			index = 0;
		}
		// With a single page the wrapped index equals the current one, so no change is reported.
		if(index != current) {
			View view = findPageView(index);
			if(view != null) {
				showView(view);
				notifyPageChanged(view, index);
				return true;
			}
		}
		return false;
	}
	
	final boolean movePrevious() {
		int count = getChildCount();
		if(count == 0) {
			return false;
		}
		int current = getCurrentIndex();
		// Example: at page 0 the index becomes -1 and wraps to the last page; with no visible page
		// it also goes to the last one.
		int index = current - 1;
		if(index < 0) {
			index = count - 1;
		}
		if(index != current) {
			View view = findPageView(index);
			if(view != null) {
				showView(view);
				notifyPageChanged(view, index);
				return true;
			}
		}
		return false;
	}
	
	private View findVisibleView() {
		View view;
		for(int i = 0, count = getChildCount(); i < count; i++) {
			view = getChildAt(i);
			if(view.getVisibility() == View.VISIBLE) {
				return view;
			}
		}
		return null;
	}
	
	/**
	 * Returns the position tag of the first visible child, or -1 when no child is visible or that
	 * child has no tag.
	 */
	private int getCurrentIndex() {
		PagerPosition position;
		View view = findVisibleView();
		if(view != null) {
			position = (PagerPosition) view.getTag(pageTagKey);
		} else {
			position = null;
		}
		return position != null ? position.getPosition() : -1;
	}
	
	private void notifyPageChanged(View page, int position) {
		if(listener != null) {
			// The listener is posted rather than called, so it runs on a later pass of the UI
			// thread's queue, after the visibility change.
			post(new PagerItemRunnable(this, page, position));
		}
	}
	
	private void addPage(View page) {
		int count = getChildCount();
		// The position equals the child count at add time, so when the adapter returns null for an
		// index, later pages shift down. Example: a null at item 1 tags item 2 as page 1.
		PagerPosition position = new PagerPosition(this, count);
		page.setTag(pageTagKey, position);
		addView(page);
	}
	
	final void removeAllPages() {
		removeAllViews();
	}
	
	final void populate() {
		PagerAdapterBase adapter = getAdapter();
		if(adapter != null) {
			View view;
			int count = adapter.getItemCount();
			for(int i = 0; i < count; i++) {
				view = adapter.createPageView(self, i);
				if(view != null) {
					addPage(view);
				}
			}
		}
		// This runs even without an adapter; with no children it finds nothing and changes
		// nothing.
		showPage(0);
	}
	
	private void initTouch(Context context) {
		ViewConfiguration config = ViewConfiguration.get(getContext());
		// The slop comes from ViewConfiguration and is scaled for display density.
		touchSlop = config.getScaledTouchSlop();
		scroller = new PagerDataObserver(this);
		gestureDetector = new GestureDetector(context, new PagerFlingListener(this));
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
	}
}
