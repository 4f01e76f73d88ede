/*
 * Base for the progress helpers that use a real Dialog. The subclass's createDialog builds the
 * dialog on the first showDialog, and the same dialog is reused across hide and show.
 * dismissDialog drops it, so the next show builds a fresh one.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;

abstract class DialogProgressHelper
extends ProgressDialogHelper {

	/**
	 * Null until the first show, and null again after each dismiss.
	 */
	protected Dialog dialog = null;
	
	private DialogFactory2 dialogManager;
	
	// ----------------------------------------------------------------------
	
	public DialogProgressHelper(Context context) {
		super(context);
		dialogManager = DialogFactory2.create(context);
	}
	
	// ----------------------------------------------------------------------
	//	ProgressDialogHelper overrides
	// ----------------------------------------------------------------------
	
	@Override
	protected void showDialog() {
		if (dialog == null) dialog = createDialog();
		dialog.show();
	}
	
	@Override
	protected void hideDialog() {
		if (dialog != null) dialog.hide();
	}
	
	@Override
	protected void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	// ----------------------------------------------------------------------
	//	PROTECTED METHODS
	// ----------------------------------------------------------------------
	
	protected DialogFactory2 getDialogManager() { return dialogManager; }
}
