/*
 * Common interface for showing progress in one of several styles. Callers get an instance from the
 * static factories, mostly through createForStyle, then call showProgress and dismiss. Subclasses
 * supply showDialog and hideDialog, and the dialog-based ones build and keep a Dialog through
 * createDialog. Each instance keeps the context it was created with, which must not be null.
 */
package yco.android.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import yco.android.session.ProgressStyle;

public abstract class ProgressDialogHelper {

	/**
	 * Counts showProgress calls. It is raised under lock after each show and is never lowered in
	 * this class.
	 */
	private int showCount = 0;
	private Context context = null;
	/**
	 * Per-instance monitor, so concurrent showProgress calls on one helper run one at a time.
	 */
	private Object lock = new Object();
	
	protected ProgressDialogHelper(Context context) {
		if (context == null) throw new IllegalArgumentException("No context specified");
		this.context = context;
	}
	
    // ----------------------------------------------------------------------
	//	Static interface
	// ----------------------------------------------------------------------
    
	public static final ProgressDialogHelper createTitleBar(Activity activity) {
		return new TitleBarProgress(activity);
	}
	
	// ----------------------------------------------------------------------
	
	public static final ProgressDialogHelper createSpinningWheel(Context context) {
		return new SpinningWheelProgress(context);
	}
	
	// ----------------------------------------------------------------------
	
	public static final ProgressDialogHelper createCountingBox(Context context) {
		return new CountingBoxProgress(context);
	}
	
	// ----------------------------------------------------------------------
	
	public static final ProgressDialogHelper createHorizontalBar(Context context, int styleId) {
		return new HorizontalBarProgress(context,styleId);
	}
	
	// ----------------------------------------------------------------------
	
	public static final ProgressDialogHelper createProgressBar(Context context, int styleId) {
		return new ProgressBarProgress(context,styleId);
	}
	
	// ----------------------------------------------------------------------
	
	public static final ProgressDialogHelper createForStyle(Context context, ProgressStyle style, int styleId) {
		// NONE yields null, so callers must check the result before use. TITLE_BAR casts the
		// context to Activity and therefore needs one. The two bar styles pass styleId through as
		// the dialog's resource id.
		ProgressDialogHelper dialog = null;
		switch (style) {
			case NONE          : break;
			case TITLE_BAR     : dialog = createTitleBar((Activity) context); break;
			case SPINNING_WHEEL: dialog = createSpinningWheel(context); break;
			case COUNTING_BOX  : dialog = createCountingBox(context); break;
			case HORIZONTAL_BAR: dialog = createHorizontalBar(context, styleId); break;
			case PROGRESS_BAR  : dialog = createProgressBar(context, styleId); break;
		}
		return dialog;
	}
	
	// ----------------------------------------------------------------------
	//	PUBLIC METHODS
	// ----------------------------------------------------------------------

	public void showProgress() {
		synchronized (lock) {
			// The count only goes up after showDialog returns, so a show that throws is not
			// counted.
			showDialog();
			showCount++;
		}
	}
	
	// ----------------------------------------------------------------------
	
	public ProgressStyle getStyle() { return ProgressStyle.NONE; }
	
	// ----------------------------------------------------------------------
	
	public void dismiss() { dismissDialog(); }
	
	// ----------------------------------------------------------------------
	//	PROTECTED METHODS
	// ----------------------------------------------------------------------
	
	protected abstract void showDialog();
	protected abstract void hideDialog();
	
	protected Dialog createDialog() { return null; }
	
	/**
	 * Does nothing by default.
	 */
	protected void dismissDialog() {}
	
}
