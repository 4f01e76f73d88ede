package yco.android.app;

import app.android.NoOpListener;
import yco.lib.crypto.StringCipher;

/**
 * Queries the start mode of the list when the result arrives.
 */
class ListChangeListener extends NoOpListener
{
  final ItemListFragment owner;
  
  ListChangeListener(ItemListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onResult(StringCipher result)
  {
    // The result value is ignored, and the start mode returned here is discarded.
    owner.getStartMode();
  }
}
