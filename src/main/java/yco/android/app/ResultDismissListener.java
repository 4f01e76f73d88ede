package yco.android.app;

import android.content.DialogInterface;

/**
 * Dialog's listener that returns a cancelled result from the associated activity, as the
 * fragment's alert 11 does through FinishOnDismissListener2.
 */
class ResultDismissListener implements DialogInterface.OnDismissListener
{
   private final BaseActivity activity;

   ResultDismissListener(BaseActivity activity)
   {
      this.activity = activity;
   }

   public void onDismiss(DialogInterface dialog)
   {
      activity.finishCancelled();
   }
}
