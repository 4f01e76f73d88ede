/*
 * Builds context menus whose header title comes from the menu target, and supplies captions for
 * the shared edit, show, delete, remove, rename, clear and change commands. The header goes to a
 * context menu or, failing that, to the action mode held by ActionModeContextMenuInfo.
 */
package yco.android.menu;

import android.view.ContextMenu;
import android.view.Menu;

import app.android.IdRes;
import app.android.StringIdSource;
import app.lib.sys.TextBuffer;
import yco.lib.timezone.ListItem;

/**
 * <code>ContextMenuHandler</code> implements a context menu with a header title, based on the menu target.
 */

public abstract class ContextMenuHandler extends MenuHandler {

	/**
	 * Shared handler that adds no items and shows no header.
	 */
	public static final ContextMenuHandler NONE =
		new NoOpContextMenuHandler();

	private int mode;

	public ContextMenuHandler(Menu menu, Object handler, int mode) {
		super(menu, handler);
		this.mode = mode;
	}

	public final int getMode() {
		return mode;
	}

	/**
	 * The header comes from the first non-empty source: the target's ListItem name, then
	 * titleFor(mode), then the given title. With no target nothing is shown.
	 */
	public void showHeader(ContextMenu.ContextMenuInfo menuInfo, String title) {
		Object target = getTarget();
		if (target != null) {
			String header = null;
			if (target instanceof ListItem)
				header = ((ListItem) target).getName();

			if (TextBuffer.isNullOrEmpty(header))
				header = titleFor(getMode());
			if (TextBuffer.isNullOrEmpty(header))
				header = title;

			Menu menu = getMenu();
			// A context menu takes the header directly. In action mode it goes to the menu info
			// instead, and with neither the header is dropped.
			if (menu instanceof ContextMenu)
				((ContextMenu) menu).setHeaderTitle(header);
			else if (menuInfo instanceof ActionModeContextMenuInfo)
				((ActionModeContextMenuInfo) menuInfo).setTitle(header);
		}
	}

	public String titleFor(int mode) {
		return null; // override in case of context related titles
	}

	@Override
	public int getCaption(int commandId, boolean async) {
		StringIdSource handler = getHandler();
		if (commandId == IdRes.yco_option_edit)
			return handler.getEditOption();

		if (commandId == IdRes.yco_option_show)
			return handler.getShowOption();

		if (commandId == IdRes.yco_option_delete)
			return handler.getDeleteOption();

		if (commandId == IdRes.yco_option_remove)
			return handler.getRemoveOption();

		if (commandId == IdRes.yco_option_rename)
			return handler.getRenameOption();

		if (commandId == IdRes.yco_option_clear)
			return handler.getClearOption();

		if (commandId == IdRes.yco_option_change)
			return handler.getChangeOption();

		return super.getCaption(commandId, async);
	}
}
