package app.android.view;

import android.util.SparseArray;
import android.view.View;

/**
 * A cache to store and retrieve views from.
 *
 * This is a very simple cache backed by a sparse array. It lets clients
 * store views and try to re-use and pick up views at a later time using
 * a view key or index. To be really practical, the indices or keys should be progressive,
 * such as the index of an adapter entry when implementing an adapter view recycling
 * mechanism.
 *
 *
 * <p>Typical use of this cache:</p>
 *
 * <ol><li><code>ViewSparseCache cache = new ViewSparseCache();</code></li>
 *     <li>...</li>
 *     <li><code>View entryView = cache.take( position );</code></li>
 *	   <li><code>View view = entryView == null ? createNewView() : entryView</code></li>
 *     <li><code>cache.put( position, view );</code></li>
 * </ol>
 *
 */
public class ViewSparseCache implements RecyclableView
{

	/**
	 * Optional listener for events related to this cache.
	 */
	private ViewCacheListener listener;

	/**
	 * The map that stores the views in this cache.
	 */
	private SparseArray views = new SparseArray();

	/**
	 * Removes all the views this cache may contain.
	 */
	protected void finalize() throws Throwable
	{
		// Drops the stored view references when this cache is collected.
		clear();
	}

	/**
	 * Stores a view in this cache.
	 * @param index the key or index that is to be associated with the view. If it has
	 * 				already been used like this object is replaced by the new one.
	 * @param view 	the view to store in this cache. The passed view should not be <code>null</code>
	 * 				and it should be fully processed and prepared. In particular, all child views should
	 * 				be complete, and the view should be detached from its parent view.
	 */
	public void put( int index, View view )
	{
		// A view already stored under the same index is replaced, not kept alongside the new one.
		views.put( index, view );
		// The listener is told only after the view is stored, so it can adapt the cached view in
		// place.
		if ( listener != null )
		{
			listener.onViewCached( this, view, index );
		}
	}

	/**
	 * Finds the view associated with the given key. If such a view is found,
	 * returns it and de associates it from the key.
	 * @param index 	the key or index of the view to be returned
	 * @return the view which is associated with the given key. Returns <code>null</code>
	 * 		if no such view was found.
	 */
	public View take( int index )
	{
		View view = (View) views.get( index );
		if ( view != null )
		{
			// Taking a view removes it, so one put hands the view out at most once.
			views.delete( index );
		}
		// Null when nothing is stored under the index; the caller then has to create a new view.
		return view;
	}

	/**
	 * Removes all the views in the cache.
	 */
	public void clear()
	{
		views.clear();
	}

}
