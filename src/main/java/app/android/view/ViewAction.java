package app.android.view;

import android.view.View;

/**
 * Callback provided to perform an operation on a view.
 */
public interface ViewAction
{

	/**
	 * Runs the embedded action.
	 * @param view the view that the action applies to
	 */
	void run( View view );

}
