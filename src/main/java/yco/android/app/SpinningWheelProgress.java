/*
 * Progress helper for the spinning-wheel style; the dialog is the dialog factory's default for
 * that style, and DialogProgressHelper builds it lazily.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;

import yco.android.session.ProgressStyle;

class SpinningWheelProgress
extends DialogProgressHelper {

	public SpinningWheelProgress(Context context) { super(context); }
	
	// ----------------------------------------------------------------------
	//	ProgressDialogHelper overrides
	// ----------------------------------------------------------------------
	
	@Override
	public ProgressStyle getStyle() { return ProgressStyle.SPINNING_WHEEL; }

	// ----------------------------------------------------------------------
	//	DialogProgressHelper overrides
	// ----------------------------------------------------------------------
	
	@Override
	protected Dialog createDialog() {
	    // Goes through getStyle, so a subclass that changes the style also changes the default
	    // dialog it gets.
	    return getDialogManager().createDefaultDialog(getStyle());
	}
}
