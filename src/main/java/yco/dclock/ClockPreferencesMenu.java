/*
 * Adds a more-apps item to the settings options menu before the base items.
 * ClockPreferencesFragment.handleMenuItem handles its click.
 */
package yco.dclock;

import android.view.Menu;

import yco.android.app.SettingsFragment;
import yco.android.app.SettingsOptionsMenu;
import yco.android.menu.ItemFlags;

class ClockPreferencesMenu extends SettingsOptionsMenu {
	final ClockPreferencesFragment preferences;

	/**
	 * createMenuHelper passes the same fragment as both arguments.
	 */
	ClockPreferencesMenu(ClockPreferencesFragment preferences, SettingsFragment prefenrences, Menu menu, ItemFlags flags) {
		super(prefenrences, menu, flags);
		this.preferences = preferences;
	}

	@Override
	public void prepareItems() {
		addItem(R.id.yco_option_more_apps, 0, 0, 1, true);
		super.prepareItems();
	}
}
