/*
 * Progress helper that shows the dialog factory's default dialog for the counting-box style;
 * DialogProgressHelper builds it lazily on the first show.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;

import yco.android.session.ProgressStyle;

class CountingBoxProgress
extends DialogProgressHelper {

	public CountingBoxProgress(Context context) { super(context); }
	
	
	@Override
	public ProgressStyle getStyle() { return ProgressStyle.COUNTING_BOX; }

	@Override
	protected Dialog createDialog() {
    	return getDialogManager().createDefaultDialog(getStyle());
    }
}
