package yco.android.app;

import java.util.List;

import app.android.StringIdSource;
import app.lib.db.DbCallbackAdapter;
import app.lib.sys.Log;
import yco.lib.timezone.ItemList;

/**
 * The callback for saving the re-arranged items of the displayed item list. If successful, it
 * applies the new order, resets the sorting mode and refreshes the list. Otherwise it shows an
 * error message.
 */
class SaveOrderCallback extends DbCallbackAdapter {
  final ItemListFragment owner;
  /**
   * The list of items whose order is saved.
   */
  private final List items;

  SaveOrderCallback(ItemListFragment owner, List l) {
    this.owner = owner;
    this.items = l;
  }

  /**
   * On success only the saved items get their new order, and the mode is reset before the list
   * refreshes. On failure the list and mode are left unchanged, an alert is shown and the
   * exception is only traced.
   */
  @Override
  public void onRows(boolean b, Exception e, List rs, long c) {
    boolean b0 = b;
    if (b0) {
      ItemList i = this.owner.getItems();
      i.applySortSeqNew(this.items);
      this.owner.resetModeAndNotifyAgain();
      this.owner.refreshList();
      this.owner.onSorted();
    } else {
      StringIdSource g = this.owner.getMenuConfig();
      int j = 0;
      j = g.getSaveOrderErrorTitle();
      String m = this.owner.getString(j);
      j = g.getSaveOrderErrorMessage();
      String q = this.owner.getString(j);
      this.owner.showAlert(m, q);
      Log l = this.owner.getLogger();
      l.trace((Object) ("Save order error: " + e));
    }
  }
}
