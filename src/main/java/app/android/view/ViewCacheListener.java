package app.android.view;

import android.view.View;

/**
 * Listener for events related to a view cache.
 */
public interface ViewCacheListener
{

	/**
	 * Callback method that is invoked when a view is cached. The most important task
	 * of this method can be to adapt the contents of the cached view as necessary given the
	 * nature of the new host. Ideally a static or stable view should not keep strong references
	 * to any of the objects of its host container or of any others in the app.
	 * @param cache the cache that caches the given view
	 * @param view 	the newly cached view
	 * @param index the key or index that is to be associated with the view
	 */
	void onViewCached( ViewSparseCache cache, View view, int index );

}
