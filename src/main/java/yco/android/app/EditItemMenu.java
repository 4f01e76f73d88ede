package yco.android.app;

import android.view.Menu;
import app.android.IdRes;

/**
 * Context menu with the item edit options.
 */
public class EditItemMenu extends ItemActionMenu
{
  final ItemListFragment owner;

  public EditItemMenu(ItemListFragment owner, Menu menu, Object selection,
    int pos)
  {
    super(owner, menu, selection, pos);
    this.owner = owner;
  }

  @Override
  public void prepareItems()
  {
    // These four options are added before super.prepareItems adds the inherited ones, so they precede
    // them in add order.
    addItem(IdRes.yco_option_edit);
    addItem(IdRes.yco_option_show);
    addItem(IdRes.yco_option_delete);
    addItem(IdRes.yco_option_remove);
    super.prepareItems();
  }
}
