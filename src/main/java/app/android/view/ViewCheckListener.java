package app.android.view;

import android.view.View;

/**
 * Listener for changes in the checked status of a given view.
 */
public interface ViewCheckListener
{

	/**
	 * Callback method that is invoked for events on the checked state of UI
	 * elements.
	 * @param anchor the check item that triggered the event
	 * @param checked the new checked state for the given view
	 */
	void onCheckedChanged( View anchor, boolean checked );

}
