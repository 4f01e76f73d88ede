/*
 * Handles the end of saving list changes: success finishes the owner with RESULT_OK, ignoring the
 * returned rows and timing; failure shows the save-change error title and message from the menu
 * config and traces the exception, leaving the screen open.
 */
package yco.android.app;

import android.app.Activity;
import java.util.List;
import app.android.StringIdSource;
import app.lib.db.DbCallbackAdapter;

/**
 * Receives the result of saving the list changes.
 */
class SaveChangesCallback extends DbCallbackAdapter
{
  final ItemListFragment owner;
  
  SaveChangesCallback(ItemListFragment owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public void onRows(boolean success, Exception e, List list, long totalTimeMs)
  {
    if(success)
    {
      owner.finishWithResult(Activity.RESULT_OK);
    }else
    {
      StringIdSource menu = owner.getMenuConfig();
      String title = owner.getString(menu.getSaveChangeErrorTitle());
      String message = owner.getString(menu.getSaveChangeErrorMessage());
      owner.showAlert(title, message);
      owner.getLogger().trace((Object) ("Save changes error: " + e));
    }
  }
}
