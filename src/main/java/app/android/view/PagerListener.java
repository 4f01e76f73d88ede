package app.android.view;

import android.view.View;

/**
 * Listener for events related to a view pager.
 */
public interface PagerListener
{

	/**
	 * Callback method that is invoked when a new page view has been
	 * attached to a view pager.
	 * @param pager 	the view pager that now holds the view
	 * @param page 	the page view instance that is attached to the pager
	 * @param position 	the position of the page that was attached
	 */
	void onPageAttached( CViewPager pager, View page, int position );

	/**
	 * Callback method invoked when the contents of a view pager have changed.
	 * @param pager the view pager that has been modified
	 */
	void onPagerChanged( CViewPager pager );

}
