package yco.android.app;

import android.view.Menu;

import app.android.R;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;

/**
 * Options menu handler for the action title bar item.
 *
 */
public class ActionTitleBarMenu extends OptionsMenuHandler {


    /**
     * Create an instance of {@link ActionTitleBarMenu ActionTitleBarMenu}
     *
     * @param owner parent to hold this menu handler
     * @param menu  the receiving menu
     * @param flags the selection bits of this menu
     */
    public ActionTitleBarMenu(BaseActivity owner, Menu menu, ItemFlags flags) {
        super(menu, flags);
        this.owner = owner;
    }
    @Override
    public boolean isItemEnabled(int item) {
        // Enabled only when both pending sizes are positive, e.g. a width of 0 disables it.
        if (item == R.id.yco_action_title_bar) {
            // requires a valid width and height values
            return ((owner.pendingWidth > 0)
                    && (owner.pendingHeight > 0));
        }
        return super.isItemEnabled(item);
    }

    @Override
    public int getCaption(int item, boolean update) {
        int titleId;
        if (item == R.id.yco_action_title_bar) {
            titleId = owner.pendingWidth;
        } else {
            titleId = super.getCaption(item, update);
        }
        return titleId;
    }


    @Override
    public int getIconId(int item, boolean update) {
        int count;
        if (item == R.id.yco_action_title_bar) {
            count = owner.pendingHeight;
        } else {
            count = super.getIconId(item, update);
        }
        return count;
    }

    final BaseActivity owner;
}
