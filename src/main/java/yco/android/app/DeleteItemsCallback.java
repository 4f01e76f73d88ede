package yco.android.app;

import java.util.List;

import app.android.StringIdSource;
import app.lib.db.DbCallbackAdapter;
import app.lib.sys.Log;
import yco.lib.timezone.ItemList;

/**
 * The callback for deleting the marked items. If successful, it removes them from the list,
 * resets the mode and refreshes the list. Otherwise it shows an error message.
 */
class DeleteItemsCallback extends DbCallbackAdapter {
  final ItemListFragment owner;

  DeleteItemsCallback(ItemListFragment owner) {
    this.owner = owner;
  }

  /**
   * On success all marked items are removed. On failure the items stay marked, and the message is
   * formatted with n, the count reported by the write.
   */
  @Override
  public void onRows(boolean b, Exception e, List r, long n) {
    boolean b0 = b;
    if (b0) {
      ItemList i = this.owner.getItems();
      i.removeMarked();
      this.owner.resetModeAndNotify();
      this.owner.refreshList();
      this.owner.onItemsRemoved();
    } else {
      StringIdSource g = this.owner.getMenuConfig();
      int j = 0;
      j = g.getDeleteMarkedErrorTitle();
      String m = this.owner.getString(j);
      j = g.getDeleteMarkedErrorMessage();
      String q = this.owner.getString(j, n);
      this.owner.showAlert(m, q);
      Log l = this.owner.getLogger();
      l.trace((Object) ("Delete item(s) error: " + e));
    }
  }
}
