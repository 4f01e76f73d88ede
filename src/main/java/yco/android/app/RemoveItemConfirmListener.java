/*
 * On positive confirmation, fetches the item at the dialog's position and passes it with that
 * position to confirmDeleteSingle; if no item is found, nothing happens.
 */
package yco.android.app;

import android.content.DialogInterface;
import yco.lib.timezone.ListItem;

/**
 * Receives user confirmation from the remove item dialog.
 */
class RemoveItemConfirmListener implements DialogInterface.OnClickListener
{
  final ItemListFragment owner;
  
  RemoveItemConfirmListener(ItemListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int item)
  {
    if(item == DialogInterface.BUTTON_POSITIVE)
    {
      // This cast fails unless the dialog is a PositionedItemView.
      int pos = ((PositionedItemView)dialog).updateContentVisibility();
      ListItem ye = owner.getItemAt2(pos);
      if(ye != null)
      {
        owner.confirmDeleteSingle(ye, pos);
      }
    }
  }
}
