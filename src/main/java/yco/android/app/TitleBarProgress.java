/*
 * Shows progress as the activity's indeterminate title-bar indicator instead of a dialog, turning
 * it on in showDialog and off in hideDialog. It needs an Activity rather than any Context, and
 * createForStyle casts to one for this style.
 */
package yco.android.app;

import android.app.Activity;

import yco.android.session.ProgressStyle;

class TitleBarProgress
extends ProgressDialogHelper {

	private Activity activity;
	
	public TitleBarProgress(Activity activity) {
		super(activity);
		this.activity = activity;
	}
	

	// ----------------------------------------------------------------------
	//	ProgressDialogHelper overrides
	// ----------------------------------------------------------------------

	@Override
	protected void showDialog() {
		activity.setProgressBarIndeterminateVisibility(true);
	}

	@Override
	protected void hideDialog() {
		activity.setProgressBarIndeterminateVisibility(false);
	}
	
	@Override
	public ProgressStyle getStyle() { return ProgressStyle.TITLE_BAR; }
}
