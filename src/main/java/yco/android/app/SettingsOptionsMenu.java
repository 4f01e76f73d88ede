/*
 * Options menu for SettingsFragment that adds About and Save ahead of the base helper's items. It
 * takes their icons and captions from the handler's StringIdSource and asks for both to be shown
 * as actions when there is room. Any other id is handled by TabMenuHelper.
 */
package yco.android.app;

import android.view.Menu;
import android.view.MenuItem;

import app.android.IdRes;
import app.android.StringIdSource;
import yco.android.menu.ItemFlags;

public class SettingsOptionsMenu
extends TabMenuHelper {

	final SettingsFragment settingsFragment;
	
	public SettingsOptionsMenu(SettingsFragment fragment, Menu menu, ItemFlags types) {
		super(fragment, menu, types);
		settingsFragment = fragment;
	}

	@Override
	public void prepareItems() {
		// These two are added before super.prepareItems adds the base items.
		addItem(IdRes.yco_option_about);
		addItem(IdRes.yco_option_save);
		super.prepareItems();
	}
	
	@Override
	public int getIconId(int id, boolean enabled) {
		StringIdSource icons = getHandler();
		return (id == IdRes.yco_option_about) ? icons.getAboutMenu() :
			   (id == IdRes.yco_option_save)  ? icons.getDiskMenu() :
				    super.getIconId(id, enabled);
	}

	@Override
	public int getCaption(int id, boolean enabled) {
		StringIdSource icons = getHandler();
		return (id == IdRes.yco_option_about) ? icons.getAboutOption() :
			   (id == IdRes.yco_option_save)  ? icons.getSaveOption() :
				    super.getCaption(id, enabled);
	}

	@Override
	public int getShowAsAction(int id) {
		return ((id == IdRes.yco_option_about) || (id == IdRes.yco_option_save))
				? MenuItem.SHOW_AS_ACTION_IF_ROOM : 
					super.getShowAsAction(id);
	}

}
