package app.android.view;

import android.view.View;

/**
 * Adapter interface for tree items.
 *
 * <p>The main concepts in this API are node, child and indices. A node
 * corresponds to a retrievable object that participates in the hierarchy directly.
 * A child is a retrievable object in relation to a parent, which is a node in hierarchy.
 * An index is a position in the list of children that a parent node holds, or -1.
 *
 */
public interface TreeNodeAdapter
{

	/**
	 * Binds a tree view item that expands or collapses a group of items, identified by
	 * its parent.
	 * @param parent 		the parent for which the group view is to be bound
	 * @param existingView 	an existing view for the parent, or <code>null</code>
	 * @param marker 		a marker object that can hold additional information.
	 * @param index 		the index of the group view to be bound
	 */
	void bindGroup( Object parent, View existingView, Object marker, int index );

	/**
	 * Provides the layout of the views that show the child nodes of a given object.
	 * @param parent 	the parent whose children are shown
	 * @return 			the layout resource id, or 0 or less for none
	 */
	int getItemLayoutId( Object parent );

	/**
	 * Binds a view to visualize a node in the tree.
	 * @param parent 		the parent of the node to be bound
	 * @param itemView 		an existing view for the parent, or <code>null</code>
	 * @param childMarker 	a child object that can hold additional information.
	 * @param index 		the index in the parent for the node to be bound
	 */
	void bindItemView( Object parent, View itemView, Object childMarker, int index );

	/**
	 * Provides the number of child nodes that are owned by a given object.
	 * @param parent 	the parent for which the child count is to be checked
	 * @return 			the number of children that are direct descendants of the
	 * 				given parent
	 */
	public int getItemCount( Object parent );

	/**
	 * Provides the child node found at the given index, relative to its parent node.
	 * @param parent 	the parent to get the child node from
	 * @param index 		the index of the child parent for the given parent node
	 * @return 			the child node for the given node and index
	 */
	Object getItemAt( Object parent, int index );

	/**
	 * Provides the index of the given node in its parent's list of items, or -1.
	 * @param childNode the node that is to be found here
	 * @return the parent index of the given node, or -1 if such a node does not
	 * 			exist in the tree hierarchy or it is a root node
	 */
	int indexOfNode( Object childNode );

}
