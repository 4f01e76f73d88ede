/*
 * Maps the confirmation dialog's buttons onto its owning activity: positive finishes with success,
 * negative finishes as cancelled, and any other button does nothing.
 */
package yco.android.app;

import android.content.DialogInterface;

class DialogButtonListener
implements DialogInterface.OnClickListener {

	final BackKeyDialogActivity owner;
	
	DialogButtonListener(BackKeyDialogActivity owner) {
		this.owner = owner;
	}
 	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			owner.finishOk();
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			owner.finishCancelled();
		}
	}
}
