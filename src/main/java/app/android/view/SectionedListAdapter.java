package app.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;

import java.text.Collator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * List adapter adapter that supports grouping of items in sections.
 *
 * This adapter wraps another list adapter and supports the grouping of items in
 * named sections. Sections in the list are represented by a section view,
 * typically a section header.
 *
 * The hosted list adapter may be modified while this adapter is being used by a
 * list view; the positions are rebuilt each time its data set changes.
 *
 * The API should feel familiar to users of the standard ListAdapter or ListView classes.
 */
public class SectionedListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, RecyclableView, SectionAdapterInterface
{
	/**
	 * The list adapter whose items are being grouped.
	 */
	private ListAdapter adapter;

	/**
	 * The optional listener for click events on the items proxied by this adapter.
	 */
	private AdapterView.OnItemClickListener itemClickListener;

	/**
	 * The section views built from a list section adapter.
	 */
	private Map headerViews = new HashMap();

	/**
	 * Whether views of the list are rendered as section headers.
	 */
	private boolean sectionsEnabled;

	/**
	 * Observer bound to the adapter for data set changes.
	 */
	private DataSetObserver dataObserver = new SectionObserver(this);

	/**
	 * Lock object to force consistency amongst all the fields.
	 */
	private Object lock = new Object();

	/**
	 * Mapping from adapter position to the section
	 * name of grouped items in this list.
	 */
	private Map sectionsByPosition = new LinkedHashMap();

	/**
	 * Mapping from this adapter positions to the
	 * positions of the hosted adapter.
	 */
	private Map itemPositions = new LinkedHashMap();

	/**
	 * Inflater used to create the views for the sections.
	 */
	private LayoutInflater inflater;

	/**
	 * Reusable and updatable header section view.
	 */
	private View headerView;

	/**
	 * The total number of view types of the hosted list adapter
	 * plus an extra one reserved for the section views.
	 */
	private int viewTypeCount;

	/**
	 * Constructs an adapter instance.
	 * @param adapter     the list adapter whose items are being grouped
	 * @param inflater    the inflater for the section views
	 */
	public SectionedListAdapter( ListAdapter adapter, LayoutInflater inflater )
	{
		this.adapter = adapter;
		this.inflater = inflater;
		// The adapter listens to its own wrapped adapter so that every data change rebuilds the
		// position maps.
		adapter.registerDataSetObserver( dataObserver );

		// Positions are built now so that the count and lookups are valid before the first change
		// notification.
		rebuildPositions();
	}

	protected void finalize() throws Throwable
	{
		sectionsByPosition.clear();
		itemPositions.clear();
		headerViews.clear();

		// Stops the wrapped adapter from holding this adapter through its observer.
		adapter.unregisterDataSetObserver( dataObserver );
	}

	/**
	 * Enabled or disabled views of this list adapter that represent sections.
	 * @param enabled		whether the section views are enabled or disabled
	 */
	public void setSectionsEnabled( boolean enabled )
	{
		this.sectionsEnabled = enabled;
	}

	/**
	 * Tells whether the views rendered by this adapter that are considered
	 * to be sections are enabled or disabled.
	 * @return <code>true</code> is sections are enabled
	 */
	public boolean getSectionsEnabled()
	{
		return this.sectionsEnabled;
	}

	/**
	 * Provides the position in this list for the given section name.
	 * @param sectionName the name to find the position of
	 * @return the position for the given section name, or -1 if not found
	 */
	public int indexOfSection( String sectionName )
	{
		// Stays -1 for a null name or a name that has no section row.
		int index = -1;
		if ( sectionName != null )
		{
			synchronized( lock )
			{
				// The map iterates in insertion order, which is ascending position because the
				// rebuild inserts increasing offsets; the first match is the topmost row.
				for ( Iterator iter = sectionsByPosition.entrySet().iterator(); iter.hasNext(); )
				{
					Map.Entry entry = ( Map.Entry ) iter.next();
					if ( sectionName.equals( ( String ) entry.getValue() ) )
					{
						index = ( ( Integer ) entry.getKey() ).intValue();
						break;
					}
				}
			}
		}
		return index;
	}

	/**
	 * Tries to find the position where a new section item with the given title
	 * should be inserted.
	 * @param sectionLabel the title for the section whose position is to be found
	 * @return the position where a section with the given name should be inserted
	 */
	public int findInsertPosition( String sectionLabel )
	{
		int position = 0;
		if ( sectionLabel != null )
		{
			synchronized( lock )
			{
				// Java monitors are reentrant, so this nested call does not block on the lock
				// already held.
				position = indexOfSection( sectionLabel );
				if ( position < 0 )
				{
					// Labels are compared with the default-locale collator, not with raw
					// String.compareTo.
					Collator collator = Collator.getInstance();
					position = getCount();

					for ( Iterator iter = sectionsByPosition.entrySet().iterator(); iter.hasNext(); )
					{
						Map.Entry entry = ( Map.Entry ) iter.next();
						String oldLabel = ( String ) entry.getValue();
						// Stops at the first section that sorts after the label, which the new
						// section goes in front of. Sections "Apple" at 0 and "Cherry" at 3 give 3
						// for "Banana". A label after all sections gives the end of the list, and
						// an empty list gives 0.
						if ( collator.compare( sectionLabel, oldLabel ) < 0 )
						{
							position = ( ( Integer ) entry.getKey() ).intValue();
							break;
						}
					}
				}
			}
		}
		return position;
	}

	/**
	 * Provides the position of the first section found, or -1 if no such section can be found.
	 * @return the position for the firs section of this list; -1 if no sections exist
	 */
	public int firstSectionPosition()
	{
		int position = -1;
		Set set = sectionsByPosition.entrySet();
		if ( !set.isEmpty() )
		{
			// Entry 0 is the lowest position because insertion order equals position order.
			Object[] entries = sectionsByPosition.entrySet().toArray();
			int size = entries != null ? entries.length : 0;
			if ( size > 0)
			{
				position = ( Integer ) ( ( Map.Entry ) entries[ 0 ] ).getKey();
			}
		}
		return position;
	}

	/**
	 * Provides the position of the last section found, or -1 if no such section exists.
	 * @return the position for the last section of this list; -1 if no sections exists
	 */
	public int lastSectionPosition()
	{
		int position = -1;
		Set set = sectionsByPosition.entrySet();
		if ( !set.isEmpty() )
		{
			Object[] entries = sectionsByPosition.entrySet().toArray();
			int size = entries != null ? entries.length : 0;
			if ( size > 0 )
			{
				// The last entry in insertion order is the bottommost section row.
				int index = size - 1;
				position = ( Integer ) ( ( Map.Entry ) entries[ index ] ).getKey();
			}
		}
		return position;
	}

	/**
	 * Callback method that is invoked when a section view of this list is clicked.
	 * The label for the section is given.
	 * @param parent 	The AbsListView where the click happened
 	 * @param view 		The view within the AbsListView that was clicked
	 * @param label		The label of the clicked section
	 */
	protected void onSectionClick( AdapterView parent, View view, String label )
	{
		// nullop
	}

	/**
	 * Makes sure that the header view at the top of the parent list is
	 * updated to reflect the first visible section.
	 * @param position the position of the first visible position
	 */
	void updateHeader( int position )
	{
		// On an item row the header shows that item's section; on a section row the header is
		// hidden because the row shows the title itself.
		View header = getHeaderView();
		String sectionName = getSectionName( position );
		if ( sectionName == null )
		{
			// Only item rows reach this point, and those are the only positions that have a
			// wrapped position.
			int wrappedPosition = getWrappedPosition( position );
			SectionItem item = getSectionItemAt( wrappedPosition );
			if ( item != null )
			{
				String title = item.getTitle( getContext() );
				bindSectionView( title, header );
				header.setVisibility( View.VISIBLE );
			}
		}
		else
		{
			// INVISIBLE keeps the header's layout space, so the list does not shift when it
			// toggles.
			header.setVisibility( View.INVISIBLE );
		}
	}

	/**
	 * Provides the header view of this list.
	 * @return the view at the top of the list
	 */
	View getHeaderView()
	{
		// Created lazily once and reused; later calls return the same instance.
		if ( headerView == null )
		{
			headerView = createSectionView();
			Drawable background = headerView.getBackground();
			if ( background instanceof LevelListDrawable )
			{
				LevelListDrawable list = ( LevelListDrawable ) background;
				// Level 1 is set only on this pinned header; section rows from createSectionView
				// keep their drawable's current level.
				list.setLevel( 1 );
			}
		}
		return headerView;
	}

	/**
	 * Sets the click listener that handles the clicks of the items
	 * proxied by this adapter.
	 * @param listener the listener to notify for clicks of items proxied
	 * 					by this adapter
	 */
	void setItemClickListener( AdapterView.OnItemClickListener listener )
	{
		itemClickListener = listener;
	}

	/**
	 * Creates a view for a section for this adapter.
	 * @return a view that can be used - and bound - as a section.
	 */
	protected View createSectionView()
	{
		View section = null;
		if ( adapter != null && adapter instanceof SectionAdapterSource )
		{
			SectionAdapterSource source = ( SectionAdapterSource ) adapter;
			// A null view from the source falls back to the default inflated layout below.
			section = source.getHeaderView();
		}
		if ( section == null )
		{
			// A null root inflates the view without a parent, so it can be placed in any
			// container.
			section = inflater.inflate( LayoutIds.yco_list_section_item, null );
		}
		return section;
	}

	/**
	 * Binds an existing view to this adapter so that the view reflects the contents of
	 * the given section. This method can be used both with views that are created by
	 * this adapter, or by external views that are to be rendered as sections.
	 * @param label      	 the section label
	 * @param sectionView    the view to bind
	 */
	protected void bindSectionView( String label, View sectionView )
	{
		boolean handled = false;
		if ( adapter != null && adapter instanceof SectionAdapterSource )
		{
			SectionAdapterSource source = ( SectionAdapterSource ) adapter;
			// When the source binds the view itself, the default text binding is skipped.
			handled = source.shouldBindHeader(  sectionView, label );
		}
		if ( !handled )
		{
			TextView textView = ( TextView ) sectionView.findViewById( IdRes.yco_section_item_name );
			// A view without this text child is left unbound and causes no error.
			if ( textView != null )
			{
				textView.setText( label );
			}
		}
	}

	/**
	 * Notifies a click for an item in the adapted list.
	 * @param parent 		The AbsListView where the click happened
 	 * @param view 			The view within the AbsListView that was clicked
 	 * @param position 		The position of the view in the adapter
 	 * @param id 			The row id of the item that was clicked
	 */
	public void onItemClick( AdapterView parent, View view, int position, long id)
	{
		// Clicks on section rows go only to onSectionClick and never reach the item listener.
		if ( isSectionPosition( position ) )
		{
			String sectionName = getSectionName( position );
			onSectionClick( parent, view, sectionName );
		}
		else if ( itemClickListener != null )
		{
			// The position passed on is this adapter's position; listeners map it with
			// getWrappedPosition.
			itemClickListener.onItemClick( parent, view, position, id );
		}
	}

	public int getWrappedPosition( int position )
	{
		// Precondition: the position must be an item row, because section rows have no entry in
		// this map.
		Integer wrappedPosition = ( Integer ) itemPositions.get( position );
		return wrappedPosition.intValue();
	}

	public int getCount()
	{
		// Every section row and every item row counts. Titles A, A, B give 2 sections plus 3
		// items, so 5 rows.
		int count = sectionsByPosition.size() + itemPositions.size();
		return count;
	}

	public Object getItem( int position )
	{
		Object item = null;
		if ( isSectionPosition( position ) )
		{
			String sectionName = ( String ) sectionsByPosition.get( position );
			item = sectionName;
		}
		else
		{
			int wrappedPosition = getWrappedPosition( position );
			item = adapter.getItem( wrappedPosition );
		}
		return item;
	}

	public long getItemId( int position )
	{
		long id = -1;
		if ( isSectionPosition( position ) )
		{
			String sectionName = ( String ) sectionsByPosition.get( position );
			// Section rows have no wrapped id, so their id is taken from the name's hash code.
			id = sectionName.hashCode();
		}
		else
		{
			int wrappedPosition = getWrappedPosition( position );
			id = adapter.getItemId( wrappedPosition );
		}
		return id;
	}

	public int getItemViewType( int position )
	{
		int viewType = -1;
		if ( isSectionPosition( position ) )
		{
			// Section rows use the last type index. With 2 wrapped types, items use types 0 and 1
			// and sections use type 2 out of 3.
			viewType = viewTypeCount - 1;
		}
		else
		{
			int wrappedPosition = getWrappedPosition( position );
			viewType = adapter.getItemViewType( wrappedPosition );
		}
		return viewType;
	}

	public View getView( int position, View convertView, ViewGroup parent )
	{
		View view = null;
		if ( isSectionPosition( position ) )
		{
			String sectionName = ( String ) sectionsByPosition.get(  position );
			view = obtainSectionView( convertView, sectionName );
		}
		else
		{
			int wrappedPosition = getWrappedPosition( position );
			// The list view recycles convertView only within a view type, so the wrapped adapter
			// gets back only its own kind of view.
			view = adapter.getView( wrappedPosition, convertView, parent );
		}
		return view;
	}

	public int getViewTypeCount()
	{
		return viewTypeCount;
	}

	public boolean hasStableIds()
	{
		return adapter.hasStableIds();
	}

	public boolean isEmpty()
	{
		return adapter.isEmpty();
	}

	public void registerDataSetObserver( DataSetObserver observer )
	{
		// Outside observers are notified by this adapter, after its positions are rebuilt.
		super.registerDataSetObserver( observer );
	}

	public void unregisterDataSetObserver( DataSetObserver observer )
	{
		super.unregisterDataSetObserver( observer );
	}

	public boolean areAllItemsEnabled()
	{
		// False because section rows can be disabled through setSectionsEnabled.
		return false;
	}

	public boolean isEnabled( int position )
	{
		boolean enabled;
		if ( this.isSectionPosition( position ) )
		{
			// Section rows follow the sectionsEnabled flag instead of the wrapped adapter.
			enabled = getSectionsEnabled();
		}
		else
		{
			int wrappedPosition = getWrappedPosition( position );
			enabled = adapter.isEnabled( wrappedPosition );
		}
		return enabled;
	}

	/**
	 * Provides a view to be used to represent a section.
	 * @param sectionView the view to be used for a section header, or
	 * 					<code>null</code> if a new one needs to be created.
	 * 					The passed view should correspond to a valid section.
	 * @param sectionName the name of the section for the given view, or the
	 * 					section for which a new view is to be created.
	 * @return 			the view to display as a row in the list of entries
	 */
	private View obtainSectionView( View sectionView, String sectionName )
	{
		// Create or reuse group view
		View view = sectionView;
		if ( view == null )
		{
			view = createSectionView();
		}
		bindSectionView(  sectionName, view );
		// Keyed by view, so a recycled view maps only to the section it was last bound to.
		registerHeaderView( sectionName, view );
		return view;
	}

	/**
	 * Registers a header view as one of the section views created by this adapter.
	 */
	private void registerHeaderView( String sectionName, View view )
	{
		synchronized( lock )
		{
			if ( headerViews.containsKey( view ) )
			{
				headerViews.remove(  view );
			}
			headerViews.put( view, sectionName );
		}
	}

	/**
	 * Tells whether a list position corresponds to a section view on this adapter.
	 * @param position the position to inspect
	 * @return <code>true</code> if the position contains a section view, <code>false</code>
	 * 		otherwise
	 */
	private boolean isSectionPosition( int position )
	{
		synchronized( lock )
		{
			// The int is autoboxed to match the Integer keys put in by rebuildPositions.
			return sectionsByPosition.containsKey(  position );
		}
	}

	/**
	 * Provides the name of the section that a given list position corresponds
	 * to.
	 * @param position the position in the list to find the section name of
	 * @return the section name at the given position, or <code>null</code> if
	 * 		there is not a section at the given position.
	 */
	private String getSectionName( int position )
	{
		// Reentrant lock: the call to isSectionPosition below locks it again without blocking.
		synchronized( lock )
		{
			String name = null;
			if ( isSectionPosition( position ) )
			{
				name = ( String ) sectionsByPosition.get( position );
			}
			return name;
		}
	}

	/**
	 * Determines if the two provided objects are either both
	 * <code>null</code> or equivalent.
	 * @param value1	a nullable value
	 * @param value2	another nullable value
	 * @return <code>true</code> if and only if the nullable
	 * 		values are both null or equivalent
	 */
	private boolean equalsNullable( String value1, String value2 )
	{
		// Two nulls count as equal; a null and a non-null value never do.
		if ( value1 == null )
		{
			return value2 == null;
		}
		else
		{
			return value1.equals( value2 );
		}
	}

	/**
	 * Makes sure that the cached positions are created correctly.
	 * This method must be invoked before any refreshes for this
	 * adapter and prior invoking {@link #notifyDataSetChanged()}.
	 */
	final void rebuildPositions()
	{
		synchronized( lock )
		{
			// Both maps are rebuilt from scratch on every change; no incremental update is done.
			sectionsByPosition.clear();
			itemPositions.clear();

			// Total view types cannot be updated: assume no change
			int wrappedViewTypeCount = adapter.getViewTypeCount();
			// The extra type is reserved for section rows and is always the last index.
			viewTypeCount = wrappedViewTypeCount + 1;

			String lastSectionName = null;
			int size = adapter.getCount();
			int offset = 0;
			for ( int i = 0; i < size; i++ )
			{
				SectionItem item = getSectionItemAt( i );
				if ( item != null )
				{
					String sectionName = item.getTitle( getContext() );
					// A section row is added only when the title differs from the previous titled
					// item. Titles A, B, A give three sections. Items without a section item leave
					// the last title unchanged and join the preceding section.
					if ( !equalsNullable( lastSectionName, sectionName ) )
					{
						// The section row takes the current offset, which pushes its item one row
						// further down.
						sectionsByPosition.put( offset, sectionName );
						lastSectionName = sectionName;
						offset++;
					}
				}
				// Every wrapped item gets exactly one row; the offset counts section rows and item
				// rows together. A, A, B maps rows 1, 2 and 4 to items 0, 1 and 2.
				itemPositions.put( offset, i );
				offset++;
			}
		}
	}

	private SectionItem getSectionItemAt( int position )
	{
		SectionItem item = null;

		// Adapters that do not implement the source interface produce no sections, so the adapter
		// passes their rows through one to one.
		if ( adapter instanceof SectionAdapterSource )
		{
			SectionAdapterSource sectionAdapter = ( SectionAdapterSource ) adapter;
			item = sectionAdapter.getSectionItem( position );
		}

		return item;
	}

	private Context getContext()
	{
		// Section titles are resolved against the inflater's context.
		return inflater.getContext();
	}

}
