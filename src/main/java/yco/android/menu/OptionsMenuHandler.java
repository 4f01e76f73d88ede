/*
 * Fills the options menu. Each command gets a caption, an icon and an order, and the title bar
 * item is always shown as an action. The target must be an ItemFlags, because the enabled state of
 * settings is read from it.
 */
package yco.android.menu;

import android.view.Menu;
import android.view.MenuItem;

import app.android.IdRes;
import app.android.StringIdSource;

/**
 * Options menu handler.
 */

public abstract class OptionsMenuHandler extends MenuHandler {

	/**
	 * The <code>OptionsMenuHandler</code> default instance.
	 */
	public static final OptionsMenuHandler DEFAULT =
		new DefaultOptionsMenuHandler();

	/**
	 * The flags become the menu target, which isItemEnabled casts back to ItemFlags.
	 */
	public OptionsMenuHandler(Menu menu, ItemFlags flags) {
		super(menu, flags);
	}

	@Override
	public void prepareItems() {
		// Added with default arguments, so getShowAsAction below makes it an always-shown action.
		addItem(IdRes.yco_action_title_bar);
		super.prepareItems();
	}

	@Override
	public boolean isItemEnabled(int itemId) {
		// Settings is enabled only while the flags are checkable; MenuHandler's update also hides
		// it otherwise.
		if (itemId == IdRes.yco_option_settings)
			return ((ItemFlags) getTarget()).isCheckable();

		return super.isItemEnabled(itemId);
	}

	@Override
	public int getCaption(int commandId, boolean async) {
		StringIdSource handler = getHandler();

		if (commandId == IdRes.yco_option_refresh)
			return handler.getRefreshOption();

		if (commandId == IdRes.yco_option_settings)
			return handler.getSettingsOption();

		if (commandId == IdRes.yco_option_more_apps)
			return handler.getMoreAppsOption();

		if (commandId == IdRes.yco_option_text_size)
			return handler.getTextSizeOption();

		if (commandId == IdRes.yco_option_select)
			return handler.getSelectOption();

		if (commandId == IdRes.yco_option_search)
			return handler.getSearchOption();

		if (commandId == IdRes.yco_option_update)
			return handler.getUpdateOption();

		if (commandId == IdRes.yco_option_reset_widget)
			return handler.getResetWidgetOption();

		if (commandId == IdRes.yco_option_restore)
			return handler.getRestoreOption();

		if (commandId == IdRes.yco_option_register)
			return handler.getRegisterOption();

		if (commandId == IdRes.yco_option_clear)
			return handler.getClearOption();

		if (commandId == IdRes.yco_option_unclassified)
			return handler.getUnclassifiedOption();

		if (commandId == IdRes.yco_option_widget)
			return handler.getWidgetOption();

		return super.getCaption(commandId, async);
	}

	@Override
	public int getIconId(int commandId, boolean async) {
		StringIdSource handler = getHandler();

		if (commandId == IdRes.yco_option_refresh)
			return handler.getRefreshMenu();

		if (commandId == IdRes.yco_option_settings)
			return handler.getSettingsMenu();

		if (commandId == IdRes.yco_option_more_apps)
			return handler.getGridMenu();

		if (commandId == IdRes.yco_option_text_size)
			return handler.getTextSizeMenu();

		if (commandId == IdRes.yco_option_select)
			return handler.getSelectMenu();

		if (commandId == IdRes.yco_option_search)
			return handler.getSearchMenu();

		if (commandId == IdRes.yco_option_update)
			return handler.getRefreshMenuAlt();

		if (commandId == IdRes.yco_option_reset_widget)
			return handler.getUndoMenu();

		if (commandId == IdRes.yco_option_restore)
			return handler.getUndoMenuAlt();

		if (commandId == IdRes.yco_option_register)
			return handler.getRegisterMenu();

		if (commandId == IdRes.yco_option_show_hide)
			return handler.getShowHideMenu();

		if (commandId == IdRes.yco_option_clear)
			return handler.getCancelMenuAlt();

		if (commandId == IdRes.yco_option_unclassified)
			return handler.getUnclassifiedMenu();

		if (commandId == IdRes.yco_option_widget)
			return handler.getWidgetMenu();

		return super.getIconId(commandId, async);
	}

	@Override
	public int getShowAsAction(int itemId) {
		if (itemId == IdRes.yco_action_title_bar)
			return MenuItem.SHOW_AS_ACTION_ALWAYS;
		return super.getShowAsAction(itemId);
	}

	@Override
	public int getOrder(int itemId, int groupId) {

		// Remapping the id gives help the same order as the title bar.
		if (itemId == IdRes.yco_option_help)
			itemId = IdRes.yco_action_title_bar;

		if (itemId == IdRes.yco_action_title_bar)
			return 300;

		if (itemId == IdRes.yco_option_settings)
			return 302;

		if (itemId == IdRes.yco_option_about)
			return 304;

		if (itemId == IdRes.yco_option_more_apps)
			return 306;

		return super.getOrder(itemId, groupId);
	}
}
