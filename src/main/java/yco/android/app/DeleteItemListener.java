package yco.android.app;

import app.android.NoOpListener;
import yco.lib.crypto.StringCipher;
import yco.lib.timezone.ListItem;

class DeleteItemListener extends NoOpListener {
  final ItemListFragment owner;
  /**
   * The item to delete.
   */
  private final ListItem item;

  /**
   * Instantiates a new listener to delete the given item of the item list.
   */
  DeleteItemListener(ItemListFragment owner, ListItem i) {
    this.owner = owner;
    this.item = i;
  }

  @Override
  public void onResult(StringCipher r) {
    this.owner.deleteSingle(this.item);
  }
}
