package app.android.view;

/**
 * Listener for selection events.
 */
public interface SelectionListener
{

	/**
	 * Callback method that is invoked when one or several items are
	 * selected.
	 * @param event 	the selection that was created
	 */
	void onSelect( GuardDataEvent event );

}
