package yco.dclock;

import android.view.Menu;

import java.io.File;

import yco.android.app.EditItemMenu;
import yco.android.app.ItemListFragment;
import yco.lib.timezone.ListItem;

/** Clock face item menu */
class ClockFaceItemMenu extends EditItemMenu {

	final ClockFaceSelectorFragment fragment;

	/** Create menu instance */
	ClockFaceItemMenu(final ClockFaceSelectorFragment fragment, 
			ItemListFragment context, Menu menu, Object data, int selection) {
		super(context, menu, data, selection);
		this.fragment = fragment;
	}

	@Override
	public void prepareItems() {
		ListItem item = (ListItem) this.getTarget();
		String  fileName = item.getName();
		
		// The result is stored on the fragment so isItemEnabled can read it; this must run before
		// any enable check.
		File file = new File(this.fragment.facesDir, fileName);
		this.fragment.faceFileExists = file.exists();
		
		// A face of the shared folder can be deleted and renamed; a bundled face can only be shown.
		if(!this.fragment.faceFileExists) {
			this.hideItem(R.id.yco_option_delete);
			this.hideItem(R.id.yco_option_rename);
		} else {
			this.hideItem(R.id.yco_option_show);
		}
		
		super.prepareItems();
		// The base menu has no rename option.
		this.addItem(R.id.yco_option_rename);
	}

	@Override
	public boolean isItemEnabled(int itemId) {
		// Edit and remove are never enabled. Delete, rename and show follow the flag set in
		// prepareItems.
		boolean enabled = false;
		
		if (itemId == R.id.yco_option_delete) {
			enabled = this.fragment.faceFileExists;
		} else if (itemId == R.id.yco_option_rename) {
			enabled = this.fragment.faceFileExists;
		} else if (itemId == R.id.yco_option_show) {
			enabled = !this.fragment.faceFileExists;
		} else if (itemId == R.id.yco_option_edit || itemId == R.id.yco_option_remove) {
			enabled = false;
		} else {
			enabled = super.isItemEnabled(itemId);
		}
		
		return enabled;
	}

}
