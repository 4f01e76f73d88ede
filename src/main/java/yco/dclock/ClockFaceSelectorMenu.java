package yco.dclock;

import android.view.Menu;

import yco.android.app.ItemListFragment;
import yco.android.app.SortItemsMenu;
import yco.android.menu.ItemFlags;

/** Clock face selector menu*/
class ClockFaceSelectorMenu extends SortItemsMenu {
	
	final ClockFaceSelectorFragment fragment;

	/** Create menu instance */
	ClockFaceSelectorMenu(final ClockFaceSelectorFragment fragment, 
			ItemListFragment context, Menu menu, ItemFlags flags) {
		super(context, menu, flags);
		this.fragment = fragment;
	}
	
	@Override
	public void prepareItems() {
		// All three options are added in group 2, ahead of the sort items from the base menu.
		int groupId = 2;
		int resIcon = R.drawable.yco_menu_camera;
		addItem(R.id.dc_clock_face_selector_option_camera,
				R.string.dc_clock_face_selector_option_camera, resIcon, groupId, true);
	
		resIcon = R.drawable.yco_menu_grid;
		addItem(R.id.dc_clock_face_selector_option_gallery,
				R.string.dc_clock_face_selector_option_gallery, resIcon, groupId, true);

		resIcon = R.drawable.yco_menu_help;
		addItem(R.id.dc_clock_face_selector_option_custom,
				R.string.dc_clock_face_selector_option_custom, resIcon, groupId, true);

		// Faces are files: the fragment has no new-item intent and no tables to delete marked faces
		// from or to save an order to, so the base menu's list actions are hidden.
		this.hideItem(R.id.yco_option_new);
		this.hideItem(R.id.yco_option_delete);
		this.hideItem(R.id.yco_option_change_order);

		super.prepareItems();
	}

	@Override
	public boolean isItemEnabled(int itemId) {
		// A hidden item is always reported as disabled.
		return this.isItemHidden(itemId) ? false : super.isItemEnabled(itemId);
	}
}
