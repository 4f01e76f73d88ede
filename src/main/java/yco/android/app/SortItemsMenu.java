/*
 * Options menu that adds a sort item ahead of the inherited ListOptionMenu items and answers
 * visibility, caption, icon and order for that item itself, passing every other item id to the
 * superclass. The caption and icon come from the handler's sort option and sort menu ids.
 */
package yco.android.app;

import android.view.Menu;
import app.android.IdRes;
import yco.android.menu.ItemFlags;

/**
 * Extends ListOptionMenu by enabling sort option when the list has more
 * than one item.
 */
public class SortItemsMenu extends ListOptionMenu
{
  final ItemListFragment owner;

  public SortItemsMenu(ItemListFragment owner, Menu menu,
    ItemFlags flags)
  {
    super(owner, menu, flags);
    this.owner = owner;
  }

  @Override
  public void prepareItems()
  {
    addItem(IdRes.yco_option_sort);
    super.prepareItems();
  }
  
  @Override
  public boolean isItemVisible(int itemId)
  {
    // getTarget must return ItemFlags, or the cast fails.
    ItemFlags flags = (ItemFlags)getTarget();
    int displayMode = flags.getDisplayMode(); 
    if (itemId == IdRes.yco_option_sort)
    {
      // Shown only when the display mode exceeds 1 and the flags report both checkable and
      // loading; for example, mode 2 with both true shows it, while mode 1 hides it.
      return (displayMode > 1 &&
        flags .isCheckable() && flags.isLoading());
    }else
    {
      return super.isItemVisible(itemId);
    }
  }

  @Override
  public int getCaption(int itemId, boolean first)
  {
    if (itemId == IdRes.yco_option_sort)
    {
      return getHandler().getSortOption();
    }else
    {
      return super.getCaption(itemId, first);
    }
  }

  @Override
  public int getIconId(int itemId, boolean first)
  {
    if (itemId == IdRes.yco_option_sort)
    {
      return getHandler().getSortMenu();
    }else
    {
      return super.getIconId(itemId, first);
    }
  }
  @Override
  public int getOrder(int itemId, int position)
  {
    // The sort item gets the fixed order 201; other items keep the inherited order.
    if (itemId == IdRes.yco_option_sort)
      return 201;
    else
      return super.getOrder(itemId, position);
  }
}
