package app.android.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Factory for view instances.
 */
public interface ViewFactory
{

	/**
	 * Provides the view for a certain position in this adapter.
	 * @param parent 	the parent of the view instance to be obtained
	 * @param position 	the position of the page to create a view for
	 * @return the view for the requested position
	 */
	View createView( ViewGroup parent, int position );

}
