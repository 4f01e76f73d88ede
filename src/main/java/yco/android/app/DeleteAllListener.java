/*
 * Dialog click listener that calls onDefaultAction on the owning ItemListFragment only for the
 * positive button; negative, neutral or list-item clicks are ignored.
 */
package yco.android.app;

import android.content.DialogInterface;

/**
 * Receives the user choice from a confirmation dialog.
 */
class DeleteAllListener implements DialogInterface.OnClickListener
{
  final ItemListFragment owner;
  
  DeleteAllListener(ItemListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int item)
  {
    if(item == DialogInterface.BUTTON_POSITIVE)
    {
      owner.onDefaultAction();
    }
  }
}
