/*
 * A horizontal strip of title views for a CViewPager, one per adapter item, in which the title of
 * the shown page is marked selected. When the pager changes, the titles are rebuilt from the
 * pager's adapter and tagged with their item index. A click shows that page on the pager and
 * selects its title, and page attach events update the selection. The inner container is only set
 * in readAttributes, so the title methods need that to have run first.
 */
package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import app.android.IdRes;
import app.android.LayoutIds;

public class CViewPagerTitle extends CHorizontalScrollView implements 
		View.OnClickListener, PagerListener {
	
	private static final int titleTagKey = IdRes.yco_view_pager_title_tag;
	
	private CViewPager pager;
	private LinearLayout container;
	
	/*
	 * Public methods provided by title
	 */
	
	public CViewPagerTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public CViewPagerTitle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CViewPagerTitle(Context context) {
		this(context, null, 0);
	}
	
	public void addTitle(View view) {
		// A view already in the container is ignored, so repeated calls add no duplicates or extra
		// listeners.
		if(container.indexOfChild(view) >= 0) return;
		container.addView(view);
		view.setOnClickListener(this);
	}
	
	public void clearTitles() {
		View child;
		for(int i = 0, count = container.getChildCount(); i < count; i++) {
			child = container.getChildAt(i);
			// Listeners are cleared before removal so that removed titles no longer call back into
			// this strip.
			child.setOnClickListener(null);
		}
		container.removeAllViews();
	}
	
	@Override
	public void onPagerChanged(CViewPager pager) {
		this.pager = pager;
		clearTitles();
		populateTitles();
	}
	
	@Override
	public void onPageAttached(CViewPager pager, View page, int position) {
		selectTitle(position);
	}
	
	@Override
	public void onClick(View v) {
		int index = -1;
		// The tag index is preferred; an untagged title falls back to its child index in the
		// container.
		PagerTitlePosition position = (PagerTitlePosition) v.getTag(titleTagKey);
		if(position != null) {
			index = position.getPosition();
		}
		if(index < 0) {
			index = container.indexOfChild(v);
		}
		// Clicks that come before a pager is attached, or from views not in the container, do
		// nothing.
		if(index >= 0 && pager != null) {
			pager.showPage(index);
			selectTitle(index);
		}
	}
	
	/*
	 * Private methods
	 */
	
	private void populateTitles() {
		if(pager != null) {
			PagerAdapterBase adapter = pager.getAdapter();
			if(adapter != null) {
				View view;
				int count = adapter.getItemCount();
				for(int i = 0; i < count; i++) {
					view = adapter.createView(container, i);
					if(view != null) {
						// The tag holds the adapter index i, not the position in the container.
						PagerTitlePosition position = new PagerTitlePosition(this, i);
						view.setTag(titleTagKey, position);
						addTitle(view);
					}
				}
			}
			// The first title is selected after rebuilding, in line with the pager's own
			// showPage(0) in populate.
			selectTitle(0);
		}
	}
	
	private void selectTitle(int page) {
		PagerTitlePosition tag;
		View child;
		for(int i = 0, size = container.getChildCount(); i < size; i++) {
			child = container.getChildAt(i);
			tag = (PagerTitlePosition) child.getTag(titleTagKey);
			// Every other title, including untagged ones, is deselected.
			if(tag != null && page == tag.getPosition()) {
				child.setSelected(true);
			} else {
				child.setSelected(false);
			}
		}
	}
	
	@Override
	protected void readAttributes(Context context, AttributeSet attrs) {
		// attachToRoot is true, so the layout becomes a child of this view before the container is
		// looked up.
		LayoutInflater.from(getContext()).inflate(LayoutIds.yco_view_pager_title_view, this, true);
		container = (LinearLayout) findViewById(IdRes.yco_view_pager_title_container);
		// Super is called only after the container has been found.
		super.readAttributes(context, attrs);
	}
}
