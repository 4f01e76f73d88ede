package app.android.view;

import android.view.View;

/**
 * Runnable used to notify new pages that they have been attached to their
 * view pagers.
 */
class PagerItemRunnable implements Runnable {
    final CViewPager pager;
    private final View itemView;
    private final int position;

    PagerItemRunnable(CViewPager pager, View itemView, int position) {
        this.pager = pager;
        this.itemView = itemView;
        this.position = position;
    }

    /**
     * Precondition: pager.listener must be set when this runs, because it is not checked here.
     */
    public void run() {
        pager.listener.onPageAttached(pager.self, itemView, position);
    }

}
