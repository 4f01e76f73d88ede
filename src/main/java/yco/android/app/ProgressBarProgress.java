/*
 * Progress helper for the progress-bar style; its dialog is built from the resource id passed as
 * styleId to ProgressDialogHelper.createProgressBar.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;

import yco.android.session.ProgressStyle;

class ProgressBarProgress
extends DialogProgressHelper {

	private int resId = 0;
	
	public ProgressBarProgress(Context context, int resId) {
		super(context);
		this.resId= resId;
	}

	// ----------------------------------------------------------------------
	//	ProgressDialogHelper overrides
	// ----------------------------------------------------------------------
	
	@Override
	public ProgressStyle getStyle() { return ProgressStyle.PROGRESS_BAR; }

	// ----------------------------------------------------------------------
	//	DialogProgressHelper overrides
	// ----------------------------------------------------------------------
	
	@Override
	protected Dialog createDialog() {
		// DialogProgressHelper.showDialog calls this only while no dialog exists, so the resource
		// is used again after each dismiss.
		return getDialogManager().createDialogForResource(ProgressStyle.PROGRESS_BAR, resId, false);
	}
}
