package app.android.view;

/**
 * Control for a list view that can be used to scroll or otherwise
 * modify its contents.
 */
public interface ListControl
{

	/**
	 * Removes all the state from this list control.
	 */
	void reset();

	/**
	 * Sets up a callback for the items area of this control.
	 * @param callback the callback to be set
	 */
	void setCallbacks( RangeCallback callback );

	/**
	 * Sets the mode of this control.
	 * @param mode the mode identifier to be set
	 */
	void setMode( int mode );

	/**
	 * Sets the listener for resize events.
	 * @param listener the resize listener or <code>null</code> to remove
	 * 					the current listener
	 */
	void setResizeListener( ResizeListener listener );

}
