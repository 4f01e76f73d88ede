package app.android.view;

/**
 * Holds a page position of a view pager.
 */
class PagerPosition {
    /**
     * Pairs a pager with a page position; the position cannot change after construction.
     */
    final CViewPager pager;
    private int position;

    public PagerPosition(CViewPager pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
