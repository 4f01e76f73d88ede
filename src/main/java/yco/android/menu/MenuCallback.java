package yco.android.menu;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * The listener interface for receiving item selection
 * events from the pop-up menu
 *
 */
public interface MenuCallback
{
    /**
     * Invoked when the menu is about to be visible
     * @param view The selected view
     * @param popup The menu to show
     */
    public void onShowMenu(final View view, final Menu popup);

    /**
     * Invoked when a menu item is selected from the pop-up menu
     * @param view The selected view
     * @param menuItem The item to select
     */
    public void onMenuItemSelected(final View view, final MenuItem menuItem);
}
