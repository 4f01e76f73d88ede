package app.android.view;

/**
 * Callback interface for list controls.
 */
public interface RangeCallback
{

	/**
	 * Callback method that should be invoked after any modifications of
	 * the bounds of a list.
	 * @param firstVisible the position of the first visible item
	 * @param totalCount the total number of visible items
	 */
	void onRangeChanged( int firstVisible, int totalCount );

	/**
	 * Tells whether this callback represents a scrollable list view.
	 * @return <code>true</code> if the source represented by this callback
	 * 		can be scrolled
	 */
	boolean isScrollable();

}
