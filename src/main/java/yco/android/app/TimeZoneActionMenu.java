package yco.android.app;

import android.view.Menu;

import yco.android.menu.ItemFlags;

/**
 * Action menu for the time zone list
 */
public class TimeZoneActionMenu extends SortItemsMenu {
    /**
     * Create an instance of the options menu for the time zone list
     * @param fragment  parent
     * @param menu the receiving menu
     * @param selection the selection bits of this menu
     */
    public TimeZoneActionMenu(TimeZoneSelectorFragment fragment, Menu menu, ItemFlags selection) {
        super(fragment, menu, selection);
        this.fragment = fragment;
    }

    @Override
    public boolean isItemEnabled(int item) {
        // Everything is disabled in select mode. Outside it, edit actions are always disabled and
        // others defer to the base menu.
        if (!fragment.selectMode && !isEditAction(item)) {
            return super.isItemEnabled(item);
        } else {
            return false;
        }
    }

    /**
     * This fragment holds this menu.
     */
    final TimeZoneSelectorFragment fragment;
}
