/*
 * On positive confirmation, looks up the item at the dialog's stored position and asks the owner
 * to confirm deleting it at that position.
 */
package yco.android.app;

import android.content.DialogInterface;
import yco.lib.timezone.ListItem;

/**
 * Receives user confirmation from the delete entry dialog.
 */
class DeleteItemConfirmListener implements DialogInterface.OnClickListener
{
  final ItemListFragment owner;
  
  DeleteItemConfirmListener(ItemListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int item)
  {
    if(item == DialogInterface.BUTTON_POSITIVE)
    {
      // The dialog must be a PositionedItemView or this cast throws; the int it returns is used as
      // the list position.
      int pos = ((PositionedItemView)dialog).updateContentVisibility();
      ListItem ye = owner.getItemAt2(pos);
      if(ye != null)
      {
        owner.confirmDelete(ye, pos);
      }
    }
  }
}
