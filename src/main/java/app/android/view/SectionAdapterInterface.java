package app.android.view;

import android.widget.ListAdapter;

/**
 * List adapter whose positions map to the positions of a wrapped adapter.
 */
public interface SectionAdapterInterface extends ListAdapter
{
	/**
	 * Provides the position in the wrapped adapter for a position in this adapter,
	 * which differs because of the extra rows used for section headers.
	 * @return the wrapped position for the current list adapter position
	 * @param position	the position in the adapter
	 */
	int getWrappedPosition( int position );

}
