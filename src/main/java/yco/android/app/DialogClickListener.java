/*
 * Routes a dialog's positive button to the fragment's onDialogPositive and every other button to
 * onDialogNegative.
 */
package yco.android.app;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener
{
	final BaseFragment fragment;

	DialogClickListener(BaseFragment t)
	{
		this.fragment = t;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
			fragment.onDialogPositive();
		else
			fragment.onDialogNegative();
	}
}
