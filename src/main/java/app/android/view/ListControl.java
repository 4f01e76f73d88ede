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
	 * Sets the id of the view that must be touched to start a drag.
	 * @param viewId the id of the drag handle view
	 */
	void setDragHandleId( int viewId );

	/**
	 * Sets the listener for resize events.
	 * @param listener the resize listener or <code>null</code> to remove
	 * 					the current listener
	 */
	void setResizeListener( ResizeListener listener );

}
