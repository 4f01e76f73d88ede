package yco.android.app;

import app.android.NoOpListener;
import yco.lib.crypto.StringCipher;

class DeleteAllConfirmListener extends NoOpListener {
  final ItemListFragment owner;

  /**
   * Instantiates a new listener to delete the marked items of the item list.
   */
  DeleteAllConfirmListener(ItemListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(StringCipher r) {
    this.owner.deleteMarked(null);
  }
}
