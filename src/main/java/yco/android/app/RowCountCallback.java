package yco.android.app;

import app.lib.db.ATable;
import app.lib.db.DbCallbackAdapter;

/**
 * Callback for count check from work list table.
 */
class RowCountCallback extends DbCallbackAdapter
{
  final ItemListFragment owner;
  
  RowCountCallback(ItemListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onTableChanged(boolean success, Exception e, ATable src,
    long rowCount)
  {
    if(success)
    {
      // The table's row count is stored in pendingRowId before the list is refreshed. On failure
      // pendingRowId keeps its previous value.
      owner.pendingRowId = rowCount;
      owner.refreshList();
    }else
    {
      owner.getLogger().trace((Object) ("Get row count error: " + e));
    }
  }
}
