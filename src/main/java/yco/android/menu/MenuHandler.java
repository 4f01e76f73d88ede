package yco.android.menu;

import android.view.Menu;
import android.view.MenuItem;

import java.util.HashSet;
import java.util.Set;

import app.android.PrefKeys;
import app.android.StringIdProvider;
import app.android.StringIdSource;

/**
 * <code>MenuHandler</code> base support for creating and updating menu items.
 */

public abstract class MenuHandler implements PrefKeys {

	private Menu menu;
	private Object target;
	private StringIdSource handler;
	private final Set hiddenItems = new HashSet();

	public MenuHandler(Menu menu, Object target) {
		this.menu = menu;
		this.target = target;
		// The default string source is used until setHandler supplies another one.
		this.handler = StringIdProvider.defaultProvider;
	}

	public final Menu getMenu() {
		return menu;
	}

	public final Object getTarget() {
		return target;
	}

	public final void setHandler(StringIdSource handler) {
		// Null is ignored, so the current source stays in place.
		if (handler != null)
			this.handler = handler;
	}

	public final StringIdSource getHandler() {
		return handler;
	}

	/**
	 * Refresh all items of the current menu.
	 */
	public final void refreshItems() {
		Menu menu = getMenu();
		if (menu != null) {
			MenuItem item;
			// Every item gets updateMenuItem, so items whose isItemEnabled is false end up both
			// disabled and hidden.
			int i, n = menu.size();
			for (i = 0; i < n; i++) {
				item = menu.getItem(i);
				updateMenuItem(item.getItemId());
			}
		}
	}

	/**
	 * Hook point to refresh a menu group.
	 * 
	 * @param groupId menu group id
	 * @return <code>false</code> on base level
	 */
	public boolean refreshGroup(int groupId) {
		return false;
	}

	/**
	 * Create a new menu item, unless it already exists.
	 * <p>
	 * Caption, icon and show-as-action values not given by the caller are taken from
	 * {@link #getCaption(int, boolean)}, {@link #getIconId(int, boolean)} and {@link #getShowAsAction(int)};
	 * group and order come from {@link #getGroupId(int)} and {@link #getOrder(int, int)}.
	 * 
	 * @param itemId menu item id
	 * @param caption string resource caption (<code>0</code> or less to use {@link #getCaption(int, boolean)})
	 * @param iconId icon resource id (<code>0</code> or less to use {@link #getIconId(int, boolean)})
	 * @param showAsAction how this item should be displayed (<code>-1</code> to use {@link #getShowAsAction(int)})
	 * @param force create the item even if {@link #isItemVisible(int)} denies it; a hidden item
	 *        ({@link #hideItem(int)}) is never created
	 * @return the menu item, or <code>null</code>
	 */
	protected final MenuItem addItem(int itemId, int caption, int iconId, int showAsAction, boolean force) {
		MenuItem item = null;
		Menu menu = getMenu();
		if (menu != null && !isItemHidden(itemId) && (force || isItemVisible(itemId))) {
			// An existing item is returned as is. The caption, icon and showAsAction arguments
			// then have no effect.
			item = menu.findItem(itemId);
			if (item == null) {
				int groupId = getGroupId(itemId);
				int order = getOrder(itemId, groupId);
				// The item is added only when a positive caption is found. Otherwise null is
				// returned.
				if (caption <= 0) caption = getCaption(itemId, /*n*/true);
				if (caption > 0)
					item = menu.add(groupId, itemId, order, caption);
				if (item != null) {
					// An icon already on the item is kept.
					if (item.getIcon() == null) {
						if (iconId <= 0) iconId = getIconId(itemId, /*n*/true);
						if (iconId > 0)
							item.setIcon(iconId);
					}
					// -1 asks getShowAsAction. Its base value 0 equals
					// MenuItem.SHOW_AS_ACTION_NEVER.
					if (showAsAction == -1)
						showAsAction = getShowAsAction(itemId);
					item.setShowAsAction(showAsAction);
				}
			}
		}
		return item;
	}

	protected final MenuItem addItem(int itemId, int caption, int iconId) {
		return addItem(itemId, caption, iconId, -1, /*force*/false);
	}

	/**
	 * Create a new menu item with default caption, icon and show-as-action values.
	 * 
	 * @param itemId menu item id
	 * @return the menu item, or <code>null</code>
	 */
	protected final MenuItem addItem(int itemId) {
		return addItem(itemId, 0, 0, -1, /*force*/false);
	}

	/**
	 * Update caption and state of an existing menu item.
	 * 
	 * @param itemId the menu item id
	 * @param enabled enable and show, or disable and hide the item
	 * @return the menu item, or <code>null</code> if not found
	 */
	protected final MenuItem updateMenuItem(int itemId, boolean enabled) {
		Menu menu = getMenu();
		MenuItem item = null;
		if (menu != null) {
			item = menu.findItem(itemId);
			if (item != null) {
				// The enabled flag is passed as n. A caption of 0 keeps the current title.
				int caption = getCaption(itemId, enabled);
				if (caption > 0)
					item.setTitle(caption);
				// Enabled and visible are always set together.
				item.setEnabled(enabled).setVisible(enabled);
			}
		}
		return item;
	}

	/**
	 * Update an existing menu item, enabled according to {@link #isItemEnabled(int)}.
	 * 
	 * @param itemId the menu item id
	 * @return the menu item, or <code>null</code> if not found
	 */
	protected final MenuItem updateMenuItem(int itemId) {
		return updateMenuItem(itemId, isItemEnabled(itemId));
	}

	public void prepareItems() {
		// nothing to do on base level
	}

	/**
	 * Keep an item out of this menu: {@link #addItem} will not create it.
	 * 
	 * @param itemId menu item id
	 */
	public final void hideItem(int itemId) {
		hiddenItems.add(Integer.valueOf(itemId));
	}

	public final boolean isItemHidden(int itemId) {
		return hiddenItems.contains(Integer.valueOf(itemId));
	}

	/**
	 * Returns whether the menu item should be created.
	 * 
	 * @param itemId menu item id
	 * @return <code>true</code> if the menu item should be considered, <code>false</code> otherwise
	 */
	public boolean isItemVisible(int itemId) {
		return true;
	}

	/**
	 * Returns whether the menu item is an edit action.
	 * 
	 * @param itemId menu item id
	 * @return <code>true</code> if the menu item edits an item, <code>false</code> otherwise
	 */
	public boolean isEditAction(int itemId) {
		return false;
	}

	/**
	 * Returns whether the menu item is enabled.
	 * 
	 * @param itemId menu item id
	 * @return <code>true</code> if the menu item should be enabled, <code>false</code> otherwise
	 */
	public boolean isItemEnabled(int itemId) {
		return true;
	}

	/**
	 * Return the menu item caption.
	 * 
	 * @param itemId menu item id
	 * @param n caption flag
	 * @return the menu item caption or <code>0</code>
	 */
	public int getCaption(int itemId, boolean n) {
		return 0;
	}

	/**
	 * Return the menu item icon.
	 * 
	 * @param itemId menu item id
	 * @param n icon flag
	 * @return the menu item icon id or <code>0</code>
	 */
	public int getIconId(int itemId, boolean n) {
		return 0;
	}

	/**
	 * Return the menu group id.
	 * 
	 * @param itemId menu item id
	 * @return the menu item group id, <code>Menu.NONE</code> on base level
	 */
	public int getGroupId(int itemId) {
		return Menu.NONE;
	}

	/**
	 * Return how this item should be displayed.
	 * 
	 * @param itemId menu item id
	 * @return As used by {@link MenuItem#setShowAsAction}
	 */
	public int getShowAsAction(int itemId) {
		return 0;
	}

	/**
	 * Return order in which item is to be displayed.
	 * 
	 * @param itemId menu item id
	 * @param groupId menu group id
	 * @return the menu item order
	 */
	public int getOrder(int itemId, int groupId) {
		// Subclasses order their own items relative to this 200. OptionsMenuHandler uses 300 and
		// up.
		return 200;
	}
}
