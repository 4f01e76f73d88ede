/*
 * A context menu handler that adds no items and shows no header. It backs ContextMenuHandler.NONE,
 * built with no menu, no target and mode -1.
 */
package yco.android.menu;

import android.view.ContextMenu;
import android.view.Menu;

/**
 * <code>ContextMenuHandler</code> that does nothing.
 */

final class NoOpContextMenuHandler extends ContextMenuHandler {

	public NoOpContextMenuHandler(Menu menu, Object handler, int mode) {
		super(menu, handler, mode);
	}

	public NoOpContextMenuHandler() {
		this(null, null, -1);
	}

	@Override
	public final void prepareItems() {
	}

	@Override
	public final void showHeader(ContextMenu.ContextMenuInfo menuInfo, String title) {
	}
}
