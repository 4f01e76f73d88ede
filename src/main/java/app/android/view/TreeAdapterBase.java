package app.android.view;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

/**
 * Basic implementation of a tree view adapter.
 *
 * This implementation holds the indentation, the state indicators of element
 * groups, an external tree node marker and the owning tree view.
 *
 */
public abstract class TreeAdapterBase implements ListAdapter
{

/*==================================================================*
	CONSTANTS
 *==================================================================*/

	/**
	 * 0 states set.
	 */
	private static final int[] EMPTY_STATE_SET = {};

	/**
	 * 1 state set: expanded group.
	 */
	private static final int[] EXPANDED_STATE_SET = { android.R.attr.state_expanded };

	/**
	 * 1 state set: empty group.
	 */
	private static final int[] EMPTY_STATE = { android.R.attr.state_empty };

	/**
	 * 2 states set: expanded empty group.
	 */
	private static final int[] EXPANDED_EMPTY_STATE = { android.R.attr.state_expanded, android.R.attr.state_empty };

	/**
	 * 1 state set: last item.
	 */
	private static final int[] LAST_STATE = { android.R.attr.state_last };

	/**
	 * The group state sets.
	 */
	private static final int[][] STATE_SETS = {
		EMPTY_STATE_SET, // 0
		EXPANDED_STATE_SET, // 1
		EMPTY_STATE, // 2
		EXPANDED_EMPTY_STATE // 3
	};

/*==================================================================*
	PROPERTIES
 *==================================================================*/

	/**
	 * How much space to indent each level.
	 */
	private int indent;

	/**
	 * Indicator for expanded tree group nodes.
	 */
	private Drawable expandedIcon;

	/**
	 * Indicator for collapsed tree group nodes.
	 */
	private Drawable collapsedIcon;

	/**
	 * Indicator for tree leaf nodes.
	 */
	private Drawable emptyIcon;

	/**
	 * Whether group items should always be shown
	 */
	private boolean alwaysExpanded;

	/**
	 * The tree control that holds this model.
	 */
	private CTreeView treeView;

	/**
	 * Optional marker for tree nodes.
	 */
	private TreeNodeMarker nodeMarker;

/*==================================================================*
	ADAPTER INTERFACE
 *==================================================================*/

	/**
	 * Sets the amount of space that each element should be indented
	 * by given its model level.
	 * @param indentationPx the amount of indent that is to be applied
	 */
	public void setIndent( int indentationPx )
	{
		// Stored as given in pixels per level; no scaling or range check is applied.
		this.indent = indentationPx;
	}

	/**
	 * Sets the icon that is to be displayed when a given group is expanded.
	 * @param expandedIcon group node shown when expanded
	 */
	public void setExpandedIcon( Drawable expandedIcon )
	{
		// Stored as given; null is not rejected.
		this.expandedIcon = expandedIcon;
	}

	/**
	 * Sets the icon that is to be displayed when a given group is collapsed.
	 * @param collapsedIcon group node shown when collapsed
	 */
	public void setCollapsedIcon( Drawable collapsedIcon )
	{
		// Stored as given; null is not rejected.
		this.collapsedIcon = collapsedIcon;
	}

	/**
	 * Sets the icon that is to be displayed when a given group is empty.
	 * @param emptyIcon group node shown when empty
	 */
	public void setEmptyIcon( Drawable emptyIcon )
	{
		// Stored as given; null is not rejected.
		this.emptyIcon = emptyIcon;
	}

	/**
	 * Sets the indicator for expanded group items.
	 * @param toggle <code>true</code> if expanded group items should be always treated
	 * 				as visible items
	 */
	public void setAlwaysExpanded( boolean toggle )
	{
		// Only stores the flag; nothing is expanded or redrawn here.
		this.alwaysExpanded = toggle;
	}

	/**
	 * Sets the marker for the tree nodes.
	 * @param marker the marker to be set
	 */
	public final void setNodeMarker( TreeNodeMarker marker )
	{
		// Final, so subclasses cannot intercept replacing the marker.
		this.nodeMarker = marker;
	}

	/**
	 * Assigns the tree view that owns this adapter.
	 * @param treeView the new owner tree view
	 */
	public void setTreeView( CTreeView treeView )
	{
		// Only this reference is kept; the tree view itself is not told about the assignment here.
		this.treeView = treeView;
	}

}
