/*
 * Handles completion of the sort write, which arrives through onTableRemoved: success calls the
 * owner's onSorted, while failure shows the save-order error title and message as an alert and
 * traces the exception.
 */
package yco.android.app;

import app.android.StringIdSource;
import app.lib.db.ATable;
import app.lib.db.DbCallbackAdapter;

/**
 * Receives the callback after sorting items in the work list table.
 */
class SortItemsCallback extends DbCallbackAdapter
{
  final ItemListFragment owner;
  
  SortItemsCallback(ItemListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onTableRemoved(boolean success, Exception e, ATable src,
    long numRemoved)
  {
    if(success)
    {
      owner.onSorted();
    }else
    {
      StringIdSource menu = owner.getMenuConfig();
      String title = owner.getString(menu.getSaveOrderErrorTitle());
      String message = owner.getString(menu.getSaveOrderErrorMessage());
      owner.showAlert(title, message);
      owner.getLogger().trace((Object) ("Sort items failed:" + e));
    }
  }
}
