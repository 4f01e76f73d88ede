/*
 * Turns a back-key press into a choice between finishing now and asking first. onKeyDown only
 * records that a fresh back press began here, and onKeyUp acts on the release. On release it
 * leaves the key to a subclass, finishes at once, or shows dialog 17. That dialog's buttons reach
 * finishOk or finishCancelled through DialogButtonListener.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class BackKeyDialogActivity
extends BaseActivity {

	/**
	 * Set on the first back-key down and cleared on its up, so a release whose press this activity
	 * never saw falls through to the superclass.
	 */
	private boolean backPressed;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		final boolean repeat = event.getRepeatCount() != 0;
		switch (keyCode) {
		
		    case KeyEvent.KEYCODE_BACK:
		    	// Auto-repeats from holding the key go to the superclass; only the first down is
		    	// consumed.
		    	if (!repeat) {
		    		backPressed = true;
		    	} else {
		    		handled = super.onKeyDown(keyCode, event);
		    	}
		    	break;
		    	
		    default:
		    	handled = super.onKeyDown(keyCode, event);
		    	break;
		}
		
		return handled;
	}
	
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		
		if ((keyCode == KeyEvent.KEYCODE_BACK) && backPressed) {
			backPressed = false;
			if (!consumesBackKey()) {
				if (isHomeSuppressed()) {
					if (shouldFinishOnBack()) finishOk(); else showConfirmDialog();
				} else {
					finishCancelled();
				}
			}
		} else {
			handled = super.onKeyUp(keyCode, event);
		}
		
		return handled; 
    }

	@Override
	public Dialog createDialog(Context context, int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
		
			// Confirmation dialog shown when the back key is released.
			case 17:
				dialog = new YesNoCancelDialog(context);

				YesNoCancelDialog ync = (YesNoCancelDialog) dialog;
				ync.setMessageRes(getDialogStyle());
				ync.setClickListener(new DialogButtonListener(this));
				break;
				
			default:
				dialog = super.createDialog(context, id, args);
		}
		return dialog;
	}
	
	protected int getDialogStyle() { return getDefaultStyle().getSaveChangeConfirmTitle(); }
	
	protected boolean consumesBackKey() { return false; }
	
	protected boolean shouldFinishOnBack() { return false; }
	 
	// ----------------------------------------------------------------------
	//	PRIVATE METHODS
	// ----------------------------------------------------------------------

	/**
	 * Show the dialog that asks the user whether to close the activity.
	 */
	private void showConfirmDialog() {
		showDialogById(17);
    }

}
