/*
 * Finishes the fragment's activity with RESULT_CANCELED whenever the dialog it watches is
 * dismissed.
 */
package yco.android.app;

import android.content.DialogInterface;

class FinishOnDismissListener2 implements DialogInterface.OnDismissListener
{
	final BaseFragment fragment;

	FinishOnDismissListener2(BaseFragment t)
	{
		this.fragment = t;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface)
	{
		fragment.finishWithCancel();
	}
}
