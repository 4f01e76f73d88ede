package yco.android.app;

import android.view.Menu;

import app.android.R;

/**
 * Context menu for the time zone list
 */
public class TimeZoneOptionsMenu extends EditItemMenu {
    /**
     * Create an instance of the options menu
     *
     * @param fragment parent
     * @param menu     receiving menu
     * @param task     object holding menu items
     * @param flags    menu item flags
     */
    public TimeZoneOptionsMenu(TimeZoneSelectorFragment fragment, Menu menu, Object task, int flags) {
        super(fragment, menu, task, flags);
        this.fragment = fragment;
    }

    @Override
    public void prepareItems() {
        // In select mode no default items are added.
        if (!fragment.selectMode) {
            super.prepareItems();
        }
    }

    @Override
    public boolean isItemVisible(int itemId) {
        // Select mode hides every item. Otherwise edit, delete and remove are hidden and the rest
        // defer to the base menu.
        if (!fragment.selectMode) {
            if (itemId == R.id.yco_option_edit
                    || itemId == R.id.yco_option_delete
                    || itemId == R.id.yco_option_remove) {
                return false;
            }
            return super.isItemVisible(itemId);
        }
        return false;
    }

    @Override
    public int getCaption(int item, boolean count) {
        int titleId;
        // Only the show item gets its own title. All others use the base titles.
        if (item == R.id.yco_option_show) {
            titleId = R.string.yco_time_zone_option_show;
        } else {
            titleId = super.getCaption(item, count);
        }
        return titleId;
    }

    final TimeZoneSelectorFragment fragment;
}
