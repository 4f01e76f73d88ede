package app.android.view;

/**
 * Listener for resize events.
 */
public interface ResizeListener
{

	/**
	 * Callback method that is invoked each time an item is to be moved
	 * from one position to another.
	 * @param from 	the position the item is moved from
	 * @param to 	the position the item is moved to
	 */
	void onResize( int from, int to );

}
