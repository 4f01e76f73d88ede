package yco.android.app;

import app.android.StringIdSource;
import app.lib.db.ATable;
import app.lib.db.DbCallbackAdapter;
import app.lib.sys.Log;
import yco.lib.timezone.ItemList;
import yco.lib.timezone.ListItem;

/**
 * The callback for deleting a single item. If successful, it removes the item from the list and
 * refreshes the list. Otherwise it shows an error message.
 */
class DeleteItemCallback extends DbCallbackAdapter {
  final ItemListFragment owner;
  /**
   * The item to delete.
   */
  private final ListItem item;

  DeleteItemCallback(ItemListFragment owner, ListItem l) {
    this.owner = owner;
    this.item = l;
  }

  @Override
  public void onTableTimed(boolean b, Exception e, ATable t, long time) {
    boolean b0 = b;
    if (b0) {
      ItemList i = this.owner.getItems();
      i.remove2(this.item);
      this.owner.refreshList();
      this.owner.onItemsRemoved();
    } else {
      StringIdSource g = this.owner.getMenuConfig();
      int j = 0;
      String m0 = this.item.getName();
      j = g.getDeleteSingleErrorTitle();
      String m = this.owner.getString(j);
      this.owner.showAlert(m, m0);
      Log l = this.owner.getLogger();
      l.trace((Object) ("Delete item [" + m0 + "] error: " + e));
    }
  }
}
