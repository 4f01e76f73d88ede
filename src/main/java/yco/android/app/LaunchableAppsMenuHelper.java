/*
 * Context menu for one row of the launchable-apps list, driven by the owning fragment's selectMode
 * flag. In select mode no items are prepared and every item is disabled. In normal mode the edit,
 * delete and remove options are disabled and the rest follow the base menu. The show option takes
 * its caption from the launchable-apps resources.
 */
package yco.android.app;

import android.view.Menu;

import app.android.IdRes;
import app.android.ResourceIds;

public class LaunchableAppsMenuHelper
    extends EditItemMenu
{

  final LaunchableAppsSelectorFragment fragment;

  /***************************************************
   * Constructor(s)
   ***************************************************/

  public LaunchableAppsMenuHelper(
                            LaunchableAppsSelectorFragment  holder,
                            Menu                            menu,
                            Object                          item,
                            int                             index)
  {
    super(holder, menu, item, index);
    fragment = holder;
    return;
  }


  /***************************************************
   * Overridden Methods
   ***************************************************/

  @Override
  public void prepareItems()
  {
    // In select mode the base preparation is skipped entirely.
    if (fragment.selectMode == false)
      super.prepareItems();
  }

  /***************************************************
   * Internal Processing Methods
   ***************************************************/

  @Override
  public boolean isItemEnabled(int menuId)
  {
    if (fragment.selectMode == true)
      return (false);

    // These three options are disabled whatever the base menu would decide.
    if ((menuId == IdRes.yco_option_edit) ||
        (menuId == IdRes.yco_option_delete) ||
        (menuId == IdRes.yco_option_remove))
      return (false);

    return (super.isItemEnabled(menuId));
  }


  @Override
  public int getCaption(int menuId, boolean small)
  {
    if (menuId == IdRes.yco_option_show)
      return (ResourceIds.yco_launchable_apps_option_show);

    return (super.getCaption(menuId, small));
  }

}
