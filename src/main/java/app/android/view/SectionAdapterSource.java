package app.android.view;

import android.view.View;
import android.widget.ListAdapter;

/**
 * Source for creating a view representation of a section.
 *
 */
public interface SectionAdapterSource extends ListAdapter
{

	/**
	 * Creates or provides the view to be associated to this source once
	 * a header must be displayed.
	 * @return the view to be used as a header of this adapter data, or
	 * 			<code>null</code> to use a default view
	 */
	View getHeaderView();

	/**
	 * Tries to find the section item found at a given position in this
	 * adapter.
	 * @param position the position to find the section for
	 * @return the section item at the given position, or <code>null</code> if
	 * 			no section exists at such a position
	 */
	SectionItem getSectionItem( int position );

	/**
	 * Requests the current control to bind a section view to represent
	 * a given section.
	 * @param sectionView		a reference to the view that is to be bound
	 * @param sectionLabel the label of the section to be displayed
	 * @return <code>true</code> if the control bound the view itself
	 */
	boolean shouldBindHeader( View sectionView, String sectionLabel );

}
