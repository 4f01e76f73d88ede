/*
 * Database callback for removing one item: on success the item leaves the owner's list, the view
 * is refreshed and onItemsRemoved is called; on failure an alert titled with the remove-single
 * error shows the item name and the exception is traced.
 */
package yco.android.app;

import app.android.StringIdSource;
import app.lib.db.ATable;
import app.lib.db.DbCallbackAdapter;
import yco.lib.timezone.ListItem;

/**
 * Receives callback from work list table after removing single item to
 * update user view.
 */
class RemoveItemCallback extends DbCallbackAdapter
{
  final ItemListFragment owner;
  
  private final ListItem item;
  
  RemoveItemCallback(ItemListFragment owner, ListItem item)
  {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onTableTimed(boolean success, Exception e, ATable src,
    long numMillis)
  {
    if(success)
    {
      owner.getItems().remove2(item);
      owner.refreshList();
      owner.onItemsRemoved();
    }else
    {
      StringIdSource menu = owner.getMenuConfig();
      String name = item.getName();
      String title = owner.getString(menu.getRemoveSingleErrorTitle());
      owner.showAlert(title, name);
      owner.getLogger().trace((Object) ("Remove item [" + name + "] error: " + e));
    }
  }
}
