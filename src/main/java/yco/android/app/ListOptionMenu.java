/*
 * Options menu for list fragments that adds the new, delete, change order and cancel changes
 * items. Their enabled state, caption, icon and order are all decided from the ItemFlags target.
 * Each query rereads the flags, so every refresh reflects the target's current state.
 */
package yco.android.app;

import android.view.Menu;

import app.android.IdRes;
import app.android.StringIdSource;
import yco.android.menu.ItemFlags;

public class ListOptionMenu extends TabMenuHelper {

	final BaseListFragment parent;

	public ListOptionMenu(BaseListFragment context, Menu menu,
			ItemFlags target) { 
		
		super(context, menu, target);
		parent = context;
	}
	
	@Override
	public void prepareItems() {
		
		addItem(IdRes.yco_option_new);
		addItem(IdRes.yco_option_delete);
		addItem(IdRes.yco_option_change_order);
		addItem(IdRes.yco_option_cancel_changes);
		
		// The list items are added first, then the base class adds its own.
		super.prepareItems();
	}

	@Override
	public boolean isItemEnabled(int id) {
		
		ItemFlags target = (ItemFlags)getTarget();
		int mode = target.getDisplayMode();
		
		// For example, with display mode 1 and only checkable set, new and delete are enabled but
		// change order is not, since it needs a mode above 1. Cancel changes needs expandable with
		// multi-select, or selectable with drag.
		return (id == IdRes.yco_option_new) ? target.isCheckable() : 
			(id == IdRes.yco_option_delete) ? mode > 0 && (target.isExpandable() || target.isCheckable()) : 
			(id == IdRes.yco_option_change_order) ? (mode > 1) && (target.isSelectable() || target.isCheckable()) : 
			(id == IdRes.yco_option_cancel_changes) ? 
				(target.isExpandable() && target.isMultiSelect() || target.isSelectable() && target.isDragEnabled()) :      	
			(id == IdRes.yco_option_settings) ? target.isCheckable() : 
			(id == IdRes.yco_option_previous) ? target.isHeaderVisible() : 
			(id == IdRes.yco_option_next) ? target.isFooterVisible() : 
			super.isItemEnabled(id);
	}

	@Override
	public int getCaption(int id, boolean included) {
		
		ItemFlags target = (ItemFlags)getTarget();
		StringIdSource style = getHandler();
		
		// Delete and change order show a confirm or cancel caption only when the item is included and
		// the expandable or selectable flag is on. Multi-select or drag picks confirm.
		return (id == IdRes.yco_option_new) ? style.getNewOption() :
				(id == IdRes.yco_option_delete) ? (!included || !target.isExpandable()) ? style.getDeleteOption() :
					target.isMultiSelect() ? style.getConfirmDeleteOption() : 
					style.getCancelDeleteOption() :
				(id == IdRes.yco_option_change_order) ? (!included || !target.isSelectable()) ? style.getChangeOrderOption() :
					target.isDragEnabled() ? style.getConfirmOrderOption() : 
					style.getCancelOrderOption() :
				(id == IdRes.yco_option_cancel_changes) ? style.getCancelChangesOption() : 
				super.getCaption(id, included); 
	}

	@Override
	public int getIconId(int id, boolean included) {
		
		StringIdSource style = getHandler();
		
		return (id == IdRes.yco_option_new) ? style.getPlusMenu() :
				(id == IdRes.yco_option_delete) ?
				style.getTrashMenu() :
				(id == IdRes.yco_option_change_order) ?
				style.getOrderMenu() :
				(id == IdRes.yco_option_cancel_changes) ?
				style.getCancelMenu() :
				super.getIconId(id, included);
	}
	
	@Override
	public int getOrder(int id, int scaleMode) {
		
		// The four list actions get order 200 whatever the scale mode.
		return (id == IdRes.yco_option_new) || (id == IdRes.yco_option_delete) ||
			(id == IdRes.yco_option_change_order) ||
			(id == IdRes.yco_option_cancel_changes) ? 200 : 
			super.getOrder(id, scaleMode);
	}

	@Override
	public boolean isItemVisible(int id) {
		
		// Only these five ids are visible. Any other id, including settings, previous and next, is
		// hidden even though isItemEnabled has rules for it.
		return (id == IdRes.yco_option_new) || (id == IdRes.yco_option_delete) ||
				(id == IdRes.yco_option_change_order) ||
				(id == IdRes.yco_option_cancel_changes) ||
				(id == IdRes.yco_option_sort);
	}
}
