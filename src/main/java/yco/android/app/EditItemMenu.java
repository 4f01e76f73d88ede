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
  public void populate()
  {
    // These four options are added before super.populate adds the inherited ones, so they precede
    // them in add order.
    addOption(IdRes.yco_option_edit);
    addOption(IdRes.yco_option_show);
    addOption(IdRes.yco_option_delete);
    addOption(IdRes.yco_option_remove);
    super.populate();
  }
}
