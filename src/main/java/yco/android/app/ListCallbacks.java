/*
 * Notice callback used by BaseListFragment.startItemAction: a result ends the item action through
 * onItemActionDone, ignoring the credentials, while onStart cancels the owner's activity.
 */
package yco.android.app;

import app.android.LoadCallback;
import yco.lib.crypto.StringCipher;

/**
 * Calls back the confirmation task for the notice.
 */
class ListCallbacks implements LoadCallback
{
  final BaseListFragment owner;
  
  ListCallbacks(BaseListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onResult(final StringCipher credentials)
  {
    owner.onItemActionDone();
  }

  @Override
  public void onStart()
  {
    owner.finishWithCancel();
  }
}
