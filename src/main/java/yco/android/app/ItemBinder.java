/*
 * Listener that keeps the owning list fragment and a progress helper, with no overrides of its
 * own.
 */
package yco.android.app;

import app.lib.db.BaseListener;

class ItemBinder extends BaseListener {
	
	final BaseListFragment parent;
	private final ProgressDialogHelper helper;
	
	ItemBinder(BaseListFragment context, ProgressDialogHelper helper) {
		
		parent = context;
		this.helper = helper;
	}
}
