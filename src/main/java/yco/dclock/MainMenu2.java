package yco.dclock;

import android.view.Menu;

import yco.android.app.ActionTitleBarMenu;
import yco.android.app.BaseActivity;
import yco.android.menu.ItemFlags;

/** Main action bar menu */
class MainMenu2 extends ActionTitleBarMenu {

	final CMain mainActivity;
	
	MainMenu2(final CMain mainActivity, BaseActivity context, Menu menu, ItemFlags flags) {
		super(context, menu, flags);
		this.mainActivity = mainActivity;
	}

	@Override
	public void prepareItems() {
		int icon = R.drawable.yco_menu_undo;
		this.addItem(R.id.dc_option_revert_brightness, R.string.dc_option_revert_brightness, icon);

		// Refresh, settings and more apps are hidden before the base menu adds its items.
		this.hideItem(R.id.yco_option_refresh);
		this.hideItem(R.id.yco_option_settings);
		this.hideItem(R.id.yco_option_more_apps);

		super.prepareItems();
	}
	
	@Override
	public boolean isItemEnabled(int itemId) {
		boolean visible = false;
		
		if(itemId == R.id.dc_option_revert_brightness) {
			// Revert is shown only while the current brightness differs from the activity's
			// default. Nothing saved (-1) means the default is still in use.
			int saved = this.mainActivity.getSavedBrightness();
			visible = saved >= 0 && saved != this.mainActivity.defaultBrightness;
		} else {
			visible = super.isItemEnabled(itemId);
		}
		
		return visible;
	}
	
}
