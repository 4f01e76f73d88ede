/*
 * Dialog click listener that calls confirmDeleteAll on its owning ItemListFragment only when the
 * positive button is pressed; any other button does nothing.
 */
package yco.android.app;

import android.content.DialogInterface;

/**
 * Receives the user choice from a confirmation dialog.
 */
class CancelChangesListener implements DialogInterface.OnClickListener
{
  final ItemListFragment owner;
  
  CancelChangesListener(ItemListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int item)
  {
    if(item == DialogInterface.BUTTON_POSITIVE)
    {
      owner.confirmDeleteAll();
    }
  }
}
