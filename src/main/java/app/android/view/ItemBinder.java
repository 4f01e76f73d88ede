package app.android.view;

import android.view.View;

/**
 * Helper used to bind values to a view.
 */
public interface ItemBinder
{
	/**
	 * Replaces the contents of an existing item view with data obtained from a different object.
	 * @param view					a reusable view that is associated with the target object
	 * @param data				the backing data for the given view
	 */
	void bindItem( View view, Object data );
}
