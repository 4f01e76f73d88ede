package app.android.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Listener for a parent group of views.
 */
public interface ViewGroupListener
{

	/**
	 * Callback method that is invoked when a view among the children views
	 * of a given view group has been initialized or bound. This is the
	 * place to setup stable properties for the child view.
	 * @param group	     the view group that owns the target view.
	 * @param itemView	 the item view belonging to the given group
	 * @param marker     the marker of the corresponding adapter item, or <code>null</code>
	 */
	void onGroupItemBound( ViewGroup group, View itemView, ListItemMarker marker );

	/**
	 * Callback method that is invoked when the layout of a given view group
	 * is complete.
	 * @param group the view group that needs to be updated
	 */
	void onGroupReady( ViewGroup group );

}
