/*
 * Context menu handler that keeps a reference to its fragment and otherwise behaves as
 * ContextMenuHandler.
 */
package yco.android.app;

import android.view.Menu;

import yco.android.menu.ContextMenuHandler;

public class TabContextMenu extends ContextMenuHandler
{
	final BaseFragment fragment;

	public TabContextMenu(BaseFragment t, Menu menu, Object info, int itemResId)
	{
		super(menu, info, itemResId);
		this.fragment = t;
	}
}
