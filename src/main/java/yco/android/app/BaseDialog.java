package yco.android.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import app.android.PrefKeys;
import app.android.R;
import app.lib.sys.TraceManager2;

/** Base dialog implementation */
public abstract class BaseDialog extends Dialog
	implements android.view.View.OnClickListener, DialogOptions, PrefKeys
{
	/** Creator identifier         */
	private int creatorId = -1;
	/** Dialog identifier          */
	private int dialogId = -1;
	/** Dialog title               */
	private String title;
	/** Showing state     (def=F) */
	private boolean wasShowing = false;
	/** Dialog manager             */
	private DialogManagerFragment manager;
	/** Activity click listener    */
	private DialogInterface.OnClickListener clickListener;
	/** Activity cancel listener   */
	private DialogInterface.OnCancelListener cancelListener;
	/** Activity dismiss listener  */
	private DialogInterface.OnDismissListener dismissListener;
	/** Activity show   listener   */
	private DialogInterface.OnShowListener showListener;
	/** Tracing diagnostics tag    */
	private TraceManager2 tag;

	/** An instance of a base dialog.
	@param context the application context
	@param themeResId resource identifier of style theme */
	public BaseDialog(final Context context, int themeResId) {
		// A themeResId of zero or below falls back to the yco_Dialog style.
		super(context, themeResId > 0 ? themeResId : R.style.yco_Dialog);
		// init runs inside the constructor, so subclass overrides of onInit, getBackgroundRes,
		// getLayoutId and initViews execute before the subclass's own field initializers; they
		// must not depend on subclass fields.
		init();
	}

	/** Free this object */
	@Override
	protected void finalize()
		throws Throwable
	{
		dismiss();
	}

	/** Return the dialog title
	@return String with the dialog title */
	public String getTitle() {
		return this.title;
	}

	/** Set the title of this dialog.
	@param textId string resource identifier or =0 to reset title */
	public void setTitleRes2(int textId) {
		// A textId of zero or below clears the title to null instead of looking up a resource.
		setTitle(textId > 0 ? getContext().getString(textId) : null);
	}

	/** Set the title of this dialog.
	@param text title text */
	public void setTitleText(String text) {
		setTitle(text);
	}

	/** Set the icon drawable of this dialog.
	@param resourceId resource identifier drawable or =0 for default */
	public void setIconRes2(int resourceId) {
	}

	/** Set the message of this dialog
	@param message string message text */
	public void setMessage(String message) {
	}

	/** Handle a view click */
	public void onClick(View view) {
    }

	/** Set the click listener for this dialog
	@param clickListener the active listener */
	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/* Show this dialog if allowed to */
	public void showIfAllowed() {
		// If the manager had a pending dialog, showPending re-adds its fragment, and the
		// fragment's onStart shows the dialog; calling show here as well is skipped.
		if(manager == null || !manager.showPending()) {
			show();
		}
	}

	/** Dismiss this dialog */
	public void dismiss2() {
		this.dismiss();
	}

	/** Return the tracing diagnostics tag
	@return object holding source identification tags */
	public TraceManager2 getTag() {
		// The tag is created lazily, once, and named after the runtime subclass.
		if(this.tag == null) {
            final String simpleName = this.getClass().getSimpleName();
            this.tag = TraceManager2.createManager(simpleName, simpleName);
        }
		return this.tag;
	}

	/** provide initialization actions */
	public abstract void initViews();

	/** return the required layout resource identifier */
	public abstract int getLayoutId();

	// -----------------------------
	//
	private void updateContentVisibility() {
		// The title part is shown only when enabled and the title has non-blank text; for example,
		// a title of "  " hides it.
		setContentVisible(isTitleEnabled() && title != null && title.trim().length() > 0);
	}

	private void init() {
		// The title is cleared before the subclass hooks run, so only titles they set count for
		// visibility.
		title = null;
		onInit();

		// set the general background resource
    	int backgroundResId = getBackgroundRes();
		// A negative value keeps the window's default background; zero is passed through to
		// setBackgroundResource.
		if(backgroundResId >= 0) {
			getWindow().getDecorView().setBackgroundResource(backgroundResId);
		}

		// check for layout resource
		final int layoutId = getLayoutId();
		// With no layout (zero or below), no content view is set, but initViews still runs.
		if(layoutId > 0) {
			setContentView(layoutId);
		}

		// apply view resources
		initViews();
	}

	// ----------------------
	//
	@Override
	public final int getCreatorId() {
		// DialogManagerFragment passes its ids through these and rebuilds its tag from them.
		// These are final, so subclasses cannot repurpose them.
		return creatorId;
	}

	@Override
	public final void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}

	@Override
	public final int getDialogId() {
		return dialogId;
	}

	@Override
	public final void setDialogId(int dialogId) {
		this.dialogId = dialogId;
	}

	@Override
	public final void setResultListener(final DialogManagerFragment manager) {
		this.manager = manager;
	}

	@Override
	public OnCancelListener getCancelListener() {
		return cancelListener;
	}

	@Override
	public OnDismissListener getDismissListener() {
		return dismissListener;
	}

	@Override
	public OnShowListener getShowListener() {
		return showListener;
	}

	@Override
	public boolean isCancelable() {
		// This reports the last showing state; DialogManagerFragment.onStart re-shows a dialog it
		// did not show itself only when this returns true.
		return wasShowing;
	}

	// ----------------------
	//
	@Override
	public void setTitle(int textId) {
		setTitle(textId > 0 ? getContext().getString(textId) : null);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		this.title = title != null ? title.toString() : null;
	}

	// ----------------------
	//
	public void onInit() {
	}

	protected int getBackgroundRes() {
		return -1;
	}

	public boolean isTitleEnabled() {
		return true;
	}

	/**
	 * The key must match the one read back in restoreState.
	 */
	public void saveState(final Bundle outState) {
		// store the showing state
		outState.putBoolean("DIALOG_WAS_SHOWING", wasShowing);
	}

	public void restoreState(final Bundle savedInstanceState) {
		// restore the showing state
		wasShowing = savedInstanceState.getBoolean("DIALOG_WAS_SHOWING", false);
	}

	/**
	 * The keys match DialogManagerFragment.createArgs. A missing icon (-1), or a missing title or
	 * message, leaves the current value unchanged.
	 */
	public void applyArgs(final Bundle args) {
		final int iconId = args.getInt("DIALOG_ICON_ID", -1);
		if(iconId > 0) {
			setIconRes2(iconId);
		}

		final String title = args.getString("DIALOG_TITLE");
		if(title != null) {
			setTitleText(title);
		}

		final String message = args.getString("DIALOG_MESSAGE");
		if(message != null) {
			setMessage(message);
		}
	}

	public void onPrepare() {
	}

	public View getFocusView() {
		// subclass will specify text entry view
		return null;
	}

	public void setContentVisible(boolean visible) {
		// Windows without a title feature are skipped. The lookup assumes the title is the first
		// child of the decor view's first child; an uninflated ViewStub is left alone, and any
		// failure is swallowed so that title visibility never stops the dialog from showing.
		if(!getWindow().hasFeature(Window.FEATURE_NO_TITLE)) {
			try {
				// get the alert controller view
				final ViewGroup contentPanel = (ViewGroup)((ViewGroup)getWindow().getDecorView()).getChildAt(0);

				// set the top child (compound title) visibility
				final View compoundTitle = contentPanel.getChildAt(0);
				if(!(compoundTitle instanceof ViewStub)) {
					compoundTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
			} catch(Exception e) {
				// insure we don't fail for title visibility
			}
		}
	}

	protected void dispatchClick(int buttonId) {
		if(clickListener != null) {
			clickListener.onClick(this, buttonId);
		}
	}

	/** Hide the soft keyboard from screen */
	protected void hideKeyboard() {
		// When no view has focus, getFocusView is used; if neither gives a view, the keyboard is
		// left as it is.
		View view = getCurrentFocus();
		if(view == null) {
			view = getFocusView();
		}
		if(view != null) {
			InputMethodManager imm = (InputMethodManager)
				getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	/** Adjust the soft keyboard dynamics */
	@SuppressWarnings("deprecation")
	protected void adjustSoftInput() {
		// in case soft input was requested,
		if(getFocusView() != null) {
			// Only subclasses that supply a focus view get the keyboard shown on open.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
	}

	// ----------------------
	//
	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		// onCreate is final so restoring wasShowing cannot be skipped by a subclass.
		super.onCreate(savedInstanceState);

		if(savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
	}

	@Override
	public final Bundle onSaveInstanceState() {
		// The showing state is added to the platform's own dialog state bundle.
		Bundle outState = super.onSaveInstanceState();
		saveState(outState);
		return outState;
	}

	@Override
	public final void onRestoreInstanceState(final Bundle savedInstanceState) {
		if(savedInstanceState != null) {
			super.onRestoreInstanceState(savedInstanceState);
			restoreState(savedInstanceState);
		}
	}

	@Override
	protected final void onStart() {
		// Manager arguments are applied first, so a title passed in args decides title visibility;
		// onPrepare also sees those values before the window starts.
		if(manager != null) {
			final Bundle args = manager.getDialogArgs();
			if(args != null) {
				applyArgs(args);
			}
		}

		onPrepare();
		updateContentVisibility();
		adjustSoftInput();

		super.onStart();
		// wasShowing is set only after super.onStart completes.
		wasShowing = true;
	}

	@Override
	protected final void onStop() {
		// The keyboard is hidden while the window is still attached, before super.onStop.
		hideKeyboard();
		super.onStop();
		wasShowing = false;
	}

	@Override
	public void show() {
		super.show();
		wasShowing = true;
	}

	@Override
	public void hide() {
		super.hide();
		wasShowing = false;
	}

	/**
	 * DialogManagerFragment installs itself as the listener. Skipping the manager keeps the user
	 * listener stored, so the fragment can read it back through the get*Listener methods and
	 * forward to it.
	 */
	@Override
	public final void setOnCancelListener(final OnCancelListener listener) {
		// don't assign the listener to dialog manager
		if(listener != manager) {
			cancelListener = listener;
		}
		super.setOnCancelListener(listener);
	}

	@Override
	public final void setOnDismissListener(final OnDismissListener listener) {
		// don't assign the listener to dialog manager
		if(listener != manager) {
			dismissListener = listener;
		}
		super.setOnDismissListener(listener);
	}

	@Override
	public final void setOnShowListener(final OnShowListener listener) {
		// don't assign the listener to dialog manager
		if(listener != manager) {
			showListener = listener;
		}
		super.setOnShowListener(listener);
	}

}
