package yco.android.menu;

/**
 * <code>OptionsMenuHandler</code> default instance without a menu.
 */

final class DefaultOptionsMenuHandler extends OptionsMenuHandler {

	public DefaultOptionsMenuHandler() {
		// No menu and no flags. prepareItems is emptied, so nothing is added.
		super(null, null);
	}

	@Override
	public final void prepareItems() {
	}
}
