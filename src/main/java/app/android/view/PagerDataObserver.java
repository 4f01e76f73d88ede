package app.android.view;

import android.database.DataSetObserver;

/**
 * Observer for data change events on a view pager adapter.
 */
class PagerDataObserver extends DataSetObserver {
    /**
     * The view pager that holds this observer.
     */
    final CViewPager pager;

    /**
     * Constructs an observer instance for the given
     * view pager.
     * @param pager the view pager to be notified by this observer
     */
    PagerDataObserver(CViewPager pager) {
        this.pager = pager;
    }

    public void onChanged() {
        // All pages are dropped and rebuilt before the listener is told, so it sees the new pages.
        pager.removeAllPages();
        pager.populate();
        if (pager.listener != null)
            pager.listener.onPagerChanged(pager.self);
    }

    /**
     * An invalidation leaves the current pages in place.
     */
    public void onInvalidated() {
    }

}
