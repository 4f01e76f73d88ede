package app.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter for a view pager.
 */
public abstract class PagerAdapterBase extends BaseAdapter implements ViewFactory
{
	/**
	 * Provides the number of pages that this adapter can provide.
	 * @return the number of pages that this adapter is providing to a pager
	 */
	public abstract int getItemCount();

	/**
	 * Provides the view for a certain position in this adapter.
	 * @param parent   	the parent of the view instance to be obtained
	 * @param position 	the position of the page to create a view for
	 */
	public abstract View createPageView( ViewGroup parent, int position );

}
