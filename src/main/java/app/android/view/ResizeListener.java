package app.android.view;

/**
 * Listener for resize events.
 */
public interface ResizeListener
{

	/**
	 * Callback method that is invoked each time the size of a component
	 * is to be modified.
	 * @param width 	the new width
	 * @param height 	the new height
	 */
	void onResize( int width, int height );

}
