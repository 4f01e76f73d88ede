/*
 * Click listener for the cancel-confirmation dialog that ProgressDialog opens. Only a positive
 * answer calls requestCancel on the progress dialog; any other button does nothing here.
 */
package yco.android.app;

import android.content.DialogInterface;

class ProgressDialogCancelListener
    implements DialogInterface.OnClickListener
{

  final ProgressDialog dialog;

  /***************************************************
   * Constructor(s)
   ***************************************************/

  ProgressDialogCancelListener(ProgressDialog cancelDialog)
  {
    dialog = cancelDialog;
    return;
  }


  /***************************************************
   * Interface Methods
   ***************************************************/

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // this.dialog is the progress dialog, while the dialog parameter is the confirmation that was
    // clicked.
    if (which == DialogInterface.BUTTON_POSITIVE)
      this.dialog.requestCancel();

    return;
  }

}
