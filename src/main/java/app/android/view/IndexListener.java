package app.android.view;

/**
 * Listener for index events.
 */
public interface IndexListener
{

	/**
	 * Callback method that should be invoked each time the index of
	 * an index chooser is modified.
	 * @param position 	the new index
	 */
	void onIndexChanged( int position );

}
