/*
 * Progress helper for the horizontal-bar style that builds its dialog from a resource id given at
 * construction; ProgressDialogHelper.createHorizontalBar passes its styleId here.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;

import yco.android.session.ProgressStyle;

class HorizontalBarProgress
extends DialogProgressHelper {

	/**
	 * Handed unchanged to createDialogForResource each time a dialog is built; it stays 0 unless
	 * the constructor sets it.
	 */
	private int resId = 0;
	
	public HorizontalBarProgress(Context context, int resId) { super(context); this.resId = resId; }

	// ----------------------------------------------------------------------
	//	ProgressDialogHelper overrides
	// ----------------------------------------------------------------------
	
	@Override
	public ProgressStyle getStyle() { return ProgressStyle.HORIZONTAL_BAR; }

	// ----------------------------------------------------------------------
	//	DialogProgressHelper overrides
	// ----------------------------------------------------------------------
	
	@Override
	protected Dialog createDialog() {
	    return getDialogManager().createDialogForResource(ProgressStyle.HORIZONTAL_BAR, resId, false);
	}
}
