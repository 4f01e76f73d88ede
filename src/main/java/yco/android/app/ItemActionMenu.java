/*
 * Context menu for list fragment items that treats edit, show, delete and remove as edit actions,
 * and keeps the owning fragment in parent.
 */
package yco.android.app;

import android.view.Menu;

import app.android.IdRes;

public class ItemActionMenu extends TabContextMenu {
	
	final BaseListFragment parent;

	public ItemActionMenu(BaseListFragment context, Menu menu,
			Object target, int viewMode) {
		
		super(context, menu, target, viewMode);
		parent = context;
	}
	
	@Override
	public boolean isEditAction(int itemId) {
		
		return itemId == IdRes.yco_option_edit || itemId == IdRes.yco_option_show || 
		itemId == IdRes.yco_option_delete || itemId == IdRes.yco_option_remove;
	}
}
