package yco.android.app;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog's listener that terminates the associated activity.
 */
class FinishOnDismissListener implements DialogInterface.OnDismissListener
{
   private final BaseActivity activity;

   /**
    * Constructor that accepts the activity to terminate.
    *
    * @param activity Activity to terminate.
    */
   FinishOnDismissListener(BaseActivity activity)
   {
      this.activity = activity;
   }

   /**
    * Sets an OK result and finishes the activity when the dialog is
    * dismissed.
    * 
    * @param dialog Dismissed dialog.
    */
   public void onDismiss(DialogInterface dialog)
   {
      activity.setResult(Activity.RESULT_OK, activity.getIntent());
      activity.finish();
   }
}
