package app.android.view;

import android.view.View;

/**
 * Listener for events triggered by an item view.
 *
 * This listener API is similar but not equivalent to the framework's
 * AdapterView.OnItemClickListener: it does not include the parent container
 * and the relative position of the clicked item.
 */
public interface ItemIdTapListener
{

	/**
	 * Callback method that is invoked when a item has been clicked.
	 * @param anchor 	The source UI component
	 * @param itemId 	The identifier of the clicked item
	 */
	void onItemTap( View anchor, long itemId );

}
