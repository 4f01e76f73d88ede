/*
 * Turns a click in the accept dialog into the activity's result: positive accepts, any other
 * button except neutral declines, and neutral leaves the activity open.
 */
package yco.android.app;

import android.content.DialogInterface;

class EulaAcceptListener implements DialogInterface.OnClickListener {

	final EulaActivity activity;

	EulaAcceptListener(EulaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		if (button != DialogInterface.BUTTON_NEUTRAL) {
			boolean accept = button == DialogInterface.BUTTON_POSITIVE;
			activity.finishWithResult(accept);
		}
	}

}
