package app.android.view;

/**
 * Holds a position for a view pager title.
 */
class PagerTitlePosition {
    /**
     * Pairs a pager title with a position; the position cannot change after construction.
     */
    final CViewPagerTitle title;
    private int position;

    public PagerTitlePosition(CViewPagerTitle title, int position) {
        this.title = title;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
