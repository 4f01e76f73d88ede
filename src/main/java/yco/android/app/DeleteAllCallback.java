/*
 * Handles the answer to the delete-all request that ItemListFragment.onDefaultAction sends. On
 * success it refreshes the owner's list. On failure it shows the delete-all error title as an
 * alert and traces the exception.
 */
package yco.android.app;

import app.android.StringIdSource;
import app.lib.db.ATable;
import app.lib.db.DbCallbackAdapter;
import app.lib.sys.Log;

class DeleteAllCallback extends DbCallbackAdapter {
  final ItemListFragment owner;

  /**
   * Instantiates a new delete all callback.
   */
  DeleteAllCallback(ItemListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onTableTimed(boolean b, Exception e, ATable t, long time) {
    Log l = this.owner.getLogger();
    boolean b0 = b;
    if (b0) {
      b0 = l.isDebugEnabled();
      if (b0) {
        String m = "Deleted [" + time + "] item(s)";
        l.warn(m);
      }
      // The refresh runs whether or not debug logging is on; the debug check only guards the log
      // line.
      this.owner.refreshList();
    } else {
      StringIdSource g = this.owner.getMenuConfig();
      int j = 0;
      j = g.getDeleteAllErrorTitle();
      String m = this.owner.getString(j);
      this.owner.showAlertMessage(m);
      m = "Delete all items failed: " + e;
      l.trace(m);
    }
  }
}
