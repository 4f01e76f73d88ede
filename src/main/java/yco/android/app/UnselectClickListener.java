package yco.android.app;

import android.content.DialogInterface;

/**
 * Click listener for the unselect font confirmation dialog.
 */
class UnselectClickListener implements DialogInterface.OnClickListener 
{
   private final FontSelectorFragment fragment;

   /**
    * Constructor that accepts the parent fragment.
    * 
    * @param fragment Font selection fragment.
    */
   UnselectClickListener(FontSelectorFragment fragment)
   {
      this.fragment = fragment;
   }
   
   /**
    * Dispatched when a button in a dialog is clicked.
    * 
    * @param dialog Clicked dialog.
    * @param which Which button was clicked.
    */
   public void onClick(DialogInterface dialog, int which)
   {
      // Only the positive button acts. It broadcasts the current font before the fragment closes.
      if (which == DialogInterface.BUTTON_POSITIVE)
      {
         fragment.sendFontSelection();
         fragment.finishOk();
      }
   }
}
