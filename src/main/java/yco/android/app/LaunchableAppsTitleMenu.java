/*
 * Title-bar options menu for the launchable-apps list, built on the sort menu. The title-bar item
 * always follows the base menu, and in select mode every other item is disabled. Otherwise an item
 * that is not visible follows the base menu, and a visible one is disabled.
 */
package yco.android.app;

import android.view.Menu;

import app.android.IdRes;
import yco.android.menu.ItemFlags;

public class LaunchableAppsTitleMenu
    extends SortItemsMenu
{

  final LaunchableAppsSelectorFragment fragment;

  /***************************************************
   * Constructor(s)
   ***************************************************/

  public LaunchableAppsTitleMenu(
                            LaunchableAppsSelectorFragment  holder,
                            Menu                            menu,
                            ItemFlags                       flags)
  {
    super(holder, menu, flags);
    fragment = holder;
    return;
  }


  /***************************************************
   * Internal Processing Methods
   ***************************************************/

  @Override
  public boolean isItemEnabled(int menuId)
  {
    if (menuId == IdRes.yco_action_title_bar)
      return(super.isItemEnabled(menuId));

    if (fragment.selectMode == true)
      return (false);

    if (isItemVisible(menuId) == false)
      return(super.isItemEnabled(menuId));

    return (false);
  }

}
