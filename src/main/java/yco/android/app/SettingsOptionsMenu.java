package yco.android.app;

import android.view.Menu;
import android.view.MenuItem;

import app.android.IdRes;
import app.android.OptionResources;
import yco.android.menu.ItemFlags;

/**
 * Adds About and Save ahead of the base tab items. Icon, text and action placement for those two
 * IDs come from here, all others from super.
 */
public class SettingsOptionsMenu
extends TabMenuHelper {

	final SettingsFragment settingsFragment;
	
	public SettingsOptionsMenu(SettingsFragment fragment, Menu menu, ItemFlags types) {
		super(fragment, menu, types);
		settingsFragment = fragment;
	}

	@Override
	public void addMenuItems() {
		addMenuItem(IdRes.yco_option_about);
		addMenuItem(IdRes.yco_option_save);
		super.addMenuItems();
	}
	
	@Override
	public int getItemIconRes(int id, boolean enabled) {
		OptionResources icons = getOptionResources();
		return (id == IdRes.yco_option_about) ? icons.getAboutIconRes() :
			   (id == IdRes.yco_option_save)  ? icons.getSaveIconRes() :
				    super.getItemIconRes(id, enabled);
	}

	@Override
	public int getItemTextRes(int id, boolean enabled) {
		OptionResources icons = getOptionResources();
		return (id == IdRes.yco_option_about) ? icons.getAboutTextRes() :
			   (id == IdRes.yco_option_save)  ? icons.getSaveTextRes() :
				    super.getItemTextRes(id, enabled);
	}

	@Override
	public int getItemShowAsAction(int id) {
		// Both extra items go in the action bar when there is room.
		return ((id == IdRes.yco_option_about) || (id == IdRes.yco_option_save))
				? MenuItem.SHOW_AS_ACTION_IF_ROOM : 
					super.getItemShowAsAction(id);
	}

}
