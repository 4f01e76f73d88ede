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
  public void populate()
  {
    // The sort option is added before super.populate adds the inherited options.
    addOption(IdRes.yco_option_sort);
    super.populate();
  }
  
  @Override
  public boolean isOptionVisible(int itemId)
  {
    // getFlags must return ItemFlags, or the cast fails.
    ItemFlags flags = (ItemFlags)getFlags();
    int displayMode = flags.getDisplayMode(); 
    if (itemId == IdRes.yco_option_sort)
    {
      // Sort is visible only when the display mode is above 1 and the flags report both checkable
      // and loading.
      return (displayMode > 1 &&
        flags .isCheckable() && flags.isLoading());
    }else
    {
      return super.isOptionVisible(itemId);
    }
  }

  @Override
  public int getOptionTitle(int itemId, boolean first)
  {
    if (itemId == IdRes.yco_option_sort)
    {
      return getMenuConfig().getSortTitle();
    }else
    {
      return super.getOptionTitle(itemId, first);
    }
  }

  @Override
  public int getOptionIcon(int itemId, boolean first)
  {
    if (itemId == IdRes.yco_option_sort)
    {
      return getMenuConfig().getSortIcon();
    }else
    {
      return super.getOptionIcon(itemId, first);
    }
  }
  @Override
  public int getOptionOrder(int itemId, int position)
  {
    // The sort option has the fixed order 201. All other options keep the superclass order.
    if (itemId == IdRes.yco_option_sort)
      return 201;
    else
      return super.getOptionOrder(itemId, position);
  }
}
