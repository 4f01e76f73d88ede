package yco.android.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** Dialog manager fragment. */
public class DialogManagerFragment extends BaseFragment
	implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener
{
	/** Dialog created    	*/
	private Dialog dialog2;
	/** Cancel listener    	*/
	private DialogInterface.OnCancelListener cancelListener;
	/** Dismiss listener   	*/
	private DialogInterface.OnDismissListener dismissListener;
	/** Show listener      	*/
	private DialogInterface.OnShowListener showListener;
	/** Fragment style        */
	private int style = 0;
	/** Dialog theme          */
	private int theme = 0;
	/** Cancelable state   	*/
	private boolean cancelable = true;
	/** ShowsDialog state  	*/
	private boolean showsDialog = true;
	/** The back stack id     */
	private int backStackId = -1;
	/** Creator id      	*/
	private int creatorId = -1;
	/** Dialog id       	*/
	private int dialogId = -1;
	/** View destroyed 	   */
	private boolean viewDestroyed;
	/** Dismissed      	   */
	private boolean dismissed;
	/** Shown by this object */
	private boolean shownByMe;

	/** Dialog manager Fragment constructor */
	public DialogManagerFragment() {
		// Every instance starts with a non-null arguments bundle, because newInstance, show,
		// tryShow and getDialogArgs use it without null checks.
		setArguments(new Bundle());
	}

	/** Create the dialog manager fragment */
	public static final DialogManagerFragment newInstance() {
		return new DialogManagerFragment();
    }

	/** Create the dialog manager fragment
	@param creatorId dialog creator identifier
	@param dialogId fragment identifier
	@return DialogManagerFragment instance */
	public static final DialogManagerFragment newInstance(final int creatorId, final int dialogId) {
		final DialogManagerFragment result = DialogManagerFragment.newInstance();

		// set the explicit ids
		result.creatorId = creatorId;
		result.dialogId  = dialogId;

		// set these into the fragment arguments
		Bundle args = result.getArguments();
		// The ids are also kept in the arguments, because onAttach reloads the fields from there.
		args.putInt("CREATOR_ID", creatorId);
		args.putInt("DIALOG_ID",  dialogId);

		return result;
	}

	/** Attach the fragment to its activity */
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

		Bundle args = getArguments();
		// A missing id becomes -1, which makes createDialogFromActivity return null.
		creatorId = args.getInt("CREATOR_ID", -1);
		dialogId  = args.getInt("DIALOG_ID",  -1);

		// show() already cleared dismissed before committing, so the flag is reset only for
		// fragments attached by other means.
		if(!shownByMe) {
			// not shown by this object: reset the dismissed state
			dismissed = false;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(savedInstanceState != null) {
			// These defaults must mirror onSaveInstanceState, which writes only non-default
			// values; a missing key means the default.
			style			= savedInstanceState.getInt("SAVED_STYLE", 0);
			theme			= savedInstanceState.getInt("SAVED_THEME", 0);
			cancelable		= savedInstanceState.getBoolean("SAVED_CANCELABLE", true);
			showsDialog		= savedInstanceState.getBoolean("SAVED_SHOWS_DIALOG", showsDialog);
			backStackId		= savedInstanceState.getInt("SAVED_BACK_STACK_ID", -1);
		}
	}

	/** Create the fragment view and the managed dialog
	@param savedInstanceState reference to saved state */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
		// getInflater is called for its side effect of creating dialog2; the inflater it returns
		// is discarded.
		final View result = super.onCreateView(inflater, parent, savedInstanceState);

		// make the dialog based on preset conditions
		getInflater(savedInstanceState);

		return result;
	}

	/** Process the saved instance activity state
	@param savedInstanceState reference to saved state */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if(showsDialog && dialog2 != null) {
			final View dialogView = getView();
			if(dialogView != null) {
				// A view that already has a parent cannot become the dialog content, so the
				// fragment must be added without a container.
				if(dialogView.getParent() != null) {
					throw new IllegalStateException("DialogFragment cannot be attached to a container view");
				}
				dialog2.setContentView(dialogView);
			}

			dialog2.setOwnerActivity(getActivity());
			dialog2.setCancelable(cancelable);
			// The user's listeners are read before the fragment installs itself below, so they are
			// captured for forwarding.
			if(dialog2 instanceof DialogOptions) {
				// save the user defined listeners if any
				final DialogOptions options = (DialogOptions)dialog2;
				cancelListener 		= options.getCancelListener();
				dismissListener 	= options.getDismissListener();
				showListener 		= options.getShowListener();
			}
			dialog2.setOnCancelListener(this);
			dialog2.setOnDismissListener(this);
			dialog2.setOnShowListener(this);

			if(savedInstanceState != null) {
				Bundle dialogState = savedInstanceState.getBundle("SAVED_DIALOG_STATE");
				if(dialogState != null) {
					// The dialog state is restored only after the fragment's listeners are in
					// place.
					dialog2.onRestoreInstanceState(dialogState);
				}
			}
		}
	}

	/** Prepare the layout to be visible to the user */
	@Override
	public void onStart() {
		super.onStart();

		if(dialog2 != null) {
			// Clearing viewDestroyed lets listener callbacks be forwarded again.
			viewDestroyed = false;
			// The dialog is shown if this fragment showed it, if it is not a DialogOptions, or if
			// it reports it was showing; otherwise it stays hidden.
			if(shownByMe || !(dialog2 instanceof DialogOptions) || ((DialogOptions)dialog2).isCancelable()) {
				dialog2.show();
			} else {
				dialog2.hide();
			}
		}
	}

	/** Prepare the dialog to be hidden from user */
	@Override
	public void onStop() {
		super.onStop();
		if(dialog2 != null) {
			// The dialog is hidden, not dismissed, so onStart can show the same instance again.
			dialog2.hide();
		}
	}

	/** Dismiss the dialog with the fragment view */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(dialog2 != null) {
			// viewDestroyed is set before dismiss, so the resulting onDismiss neither forwards nor
			// removes the fragment again.
			viewDestroyed = true;
			dialog2.dismiss();
			dialog2 = null;
		}
	}

	/** Mark the dialog as dismissed when not shown by this object */
	@Override
	public void onDetach() {
		super.onDetach();
		// A fragment not started through show() is marked dismissed once it detaches.
		if(!shownByMe && !dismissed) {
			dismissed = true;
		}
	}

	/** Save the state of the Dialog
	@param outState the output state bundle */
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		if(dialog2 != null) {
			// Default values are omitted on purpose; onCreate falls back to the same defaults.
			Bundle dialogState = dialog2.onSaveInstanceState();
			if(dialogState != null) {
				outState.putBundle("SAVED_DIALOG_STATE", dialogState);
			}
		}
		if(style != 0) {
			outState.putInt("SAVED_STYLE", style);
		}
		if(theme != 0) {
			outState.putInt("SAVED_THEME", theme);
		}
		if(!cancelable) {
			outState.putBoolean("SAVED_CANCELABLE", cancelable);
		}
		if(!showsDialog) {
			outState.putBoolean("SAVED_SHOWS_DIALOG", showsDialog);
		}
		if(backStackId != -1) {
			outState.putInt("SAVED_BACK_STACK_ID", backStackId);
		}
	}

	/** Create a manager fragment for the specified user dialog.
	@param context the owner context
	@param creatorId dialog creator identifier
	@param dialogId fragment identifier
	@param args the dialog arguments or null for non */
	public static final void showDialog(Context context, int creatorId, int dialogId, Bundle args) {
		// A context that is not an Activity does nothing, without raising an error.
		if(context instanceof Activity) {
			final FragmentManager manager = ((Activity)context).getFragmentManager();
			// For example, creator 2 and dialog 5 give the tag "C2D5"; show replaces any fragment
			// already under that tag.
			final String tag = makeTag(creatorId, dialogId);
			final DialogManagerFragment dialogFragment = DialogManagerFragment.newInstance(creatorId, dialogId);

			if(args != null) {
				// put additional arguments into fragment
				dialogFragment.getArguments().putBundle("DIALOG_PARMS", args);
			}

			dialogFragment.show(manager, tag);
		}
	}

	/** Create a manager fragment for the specified user dialog.
	@param context the owner context
	@param creatorId dialog creator identifier
	@param dialogId fragment identifier */
	public static final void showDialog(Context context, int creatorId, int dialogId) {
		showDialog(context, creatorId, dialogId, null);
	}

	/** Make a tag string from identifiers
	@param creatorId dialog creator identifier
	@param dialogId fragment identifier
	@return string representing the tag */
	public static final String makeTag(int creatorId, int dialogId) {
		// The "D" separator keeps tags distinct, for example "C1D23" versus "C12D3".
		return "C" + creatorId + "D" + dialogId;
	}

	/** Create a bundle of arguments for dialog commit
	@param iconId resource identifier or <=0 for none
	@param title user title definition or null for none
	@param message user message definition or null for none
	@return bundle of arguments */
	public static final Bundle createArgs(int iconId, String title, String message) {
		// Only values that are present are written; BaseDialog.applyArgs reads the same keys and
		// skips absent ones.
		final Bundle result = new Bundle();

		if(iconId > 0) {
			// add icon resource identifier
			result.putInt("DIALOG_ICON_ID", iconId);
		}
		if(title != null) {
			// add string title
			result.putString("DIALOG_TITLE", title);
		}
		if(message != null) {
			// add string message
			result.putString("DIALOG_MESSAGE", message);
		}
		return result;
	}

	/** Display this dialog manager to user
	@param manager reference to current fragment manager
	@param tag identification for the dialog to display */
	public void show(final FragmentManager manager, String tag) {
		// indicate we know of this show request
    	dismissed = false;
    	// The flags are set before the transaction, so onAttach sees shownByMe and keeps dismissed
    	// cleared.
    	shownByMe = true;
		// This uses commit, not commitAllowingStateLoss, so calling it after the activity has
		// saved its state throws IllegalStateException.
		final FragmentTransaction transaction = manager.beginTransaction();

		// make sure this is not already present
		final Fragment prev = manager.findFragmentByTag(tag);
	    // Removing the old fragment in the same transaction keeps at most one fragment per tag;
	    // the old one may be this fragment itself.
	    if(prev != null) {
	        transaction.remove(prev);
	    }

	    // add this fragment to the transaction
	    transaction.add(this, tag);

	    // commit the transaction
		transaction.commit();
	}

	/** Try to show the dialog if it is pending
	@return true if dialog was pending and created false if not */
	boolean showPending() {
		return tryShow(null);
	}

	/** Show the dialog if the owner creator has one
	@param args callback dialog arguments or null for none
	@return true if the dialog was pending */
	boolean tryShow(final Bundle args) {
		boolean result = false;
		final Activity activity = getActivity();

		// Nothing is shown, and false is returned, without an attached activity and a cached
		// DialogOptions dialog.
		if(activity != null && dialog2 != null
			&& dialog2 instanceof DialogOptions) {

			if(args != null) {
				// put optional callback parms
				getArguments().putBundle("DIALOG_PARMS", args);
			}

			// we have a dialog cached from the creator
			// show this dialog to the user again
			result = true;
			final DialogOptions dialogOptions = (DialogOptions)dialog2;

			// Find a tag representation for the creatorId
			final String tag = makeTag(dialogOptions.getCreatorId(), dialogOptions.getDialogId());
	    	show(activity.getFragmentManager(), tag);
		}

		return result;
	}

	/** Create a user dialog for this fragment */
	public Dialog createDialog(final Bundle savedInstanceState) {
		// The cached dialog is reused; otherwise it is built through the activity, which may yield
		// null.
		if(dialog2 != null) {
			return dialog2;
		}

		// force dialog creation from activity
		dialog2 = createDialogFromActivity();
		if(dialog2 != null) {
			return dialog2;
		}

		return dialog2;
	}

	/** Return the dialog parameters for callback
	@return bundle of dialog arguments or null */
	public Bundle getDialogArgs() {
		return getArguments().getBundle("DIALOG_PARMS");
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		// The != this check prevents recursing into this method if the fragment ever captured
		// itself as the user listener.
		if(cancelListener != null && cancelListener != this) {
			cancelListener.onCancel(dialog);
		}
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		// dismissDialog sets dismissed before calling dialog2.dismiss(), so the nested onDismiss
		// still forwards to the user listener, but its own dismissDialog call returns at once.
		if(!viewDestroyed) {
			if(dismissListener != null && dismissListener != this) {
				// call the user-defined dismiss listener
				dismissListener.onDismiss(dialog);
			}
			dismissDialog(true);
		}
	}

	@Override
	public void onShow(final DialogInterface dialog) {
		if(!viewDestroyed && showListener != null && showListener != this) {
			// call the user-defined show listener
			showListener.onShow(dialog2);
		}
	}

	@Override
	public String getDisplayName() {
		return "DialogManager";
	}

	@Override
	public LayoutInflater getInflater(Bundle savedInstanceState) {
		// When showsDialog is false, the fragment inflates like a plain fragment and no dialog is
		// created.
		if(!showsDialog) {
			return super.getInflater(savedInstanceState);
		}

		if(dialog2 == null) {
			// The dialog is created only once; later calls reuse dialog2 and skip the style flags.
			dialog2 = createDialog(savedInstanceState);
			if(dialog2 == null) {
				// Without a dialog, the activity's inflater is used.
				return (LayoutInflater)getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			// Style 3 adds the not-focusable and not-touchable flags and then falls through;
			// styles 1, 2 and 3 all request no title; 0 changes nothing.
			switch(style) {
				case 3: // no input
					dialog2.getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
					// fall through ...
				case 1: // no title
				case 2: // no frame
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			}

			return (LayoutInflater)dialog2.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		return (LayoutInflater)getActivity()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void dump(final String prefix, final FileDescriptor fd, final PrintWriter writer, final String[] args) {
		super.dump(prefix, fd, writer, args);
		final String classname = this.getClass().getSimpleName();
		writer.print(prefix);
		writer.println(classname + ":");

		writer.print(prefix);
		writer.print("  Style="); writer.print(style);
		writer.print(" Theme=0x"); writer.println(Integer.toHexString(theme));
		writer.print(prefix);
		writer.print("  Cancelable="); writer.print(cancelable);
		writer.print(" ShowsDialog="); writer.print(showsDialog);
		writer.print(" BackStackId="); writer.println(backStackId);
		writer.print(prefix);
		writer.print("  Dialog="); writer.println(dialog2);
		writer.print(prefix);
		writer.print("  ViewDestroyed="); writer.print(viewDestroyed);
		writer.print(" Dismissed="); writer.print(dismissed);
		writer.print(" ShownByMe="); writer.println(shownByMe);
	}

	// ---------------------------------
	//		Internal methods
	//
	private Dialog createDialogFromActivity() {
		Dialog result = null;
		final Activity activity = getActivity();

		// Creation requires a BaseActivity and both ids at 0 or above; the default ids of -1 yield
		// null.
		if(activity != null &&
			activity instanceof BaseActivity && creatorId >= 0 && dialogId >= 0) {

			// ask the activity dialog manager for the dialog
			final Bundle args = getDialogArgs();

			result = ((BaseActivity)activity).getDialogManager().getDialog(creatorId, dialogId, args);

			if(result != null && result instanceof DialogOptions) {
				final DialogOptions options = (DialogOptions)result;
				options.setCreatorId(creatorId);
				options.setDialogId(dialogId);

				// this dialog supports dynamics
				options.setResultListener(this);
				dialog2 = result;
				return dialog2;
			}
		}

		return result;
	}

	private void dismissDialog(boolean allowStateLoss) {
		// The dismissed flag makes this idempotent; re-entry from onDismiss returns immediately.
		if(!dismissed) {
			// indicate we know of this dismiss
			dismissed = true;
			shownByMe = false;

			if(dialog2 != null) {
				dialog2.dismiss();
				dialog2 = null;
			}
			// Setting viewDestroyed stops later dismiss and show callbacks from being forwarded.
			viewDestroyed = true;
			FragmentManager fm = getFragmentManager();
			// A recorded back stack entry is popped; otherwise the fragment is removed directly.
			// onDismiss passes allowStateLoss as true because a dismissal can arrive after the
			// state has been saved.
			if(backStackId >= 0) {
				// remove the back stack record
				fm.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				backStackId = -1;
			} else {
				FragmentTransaction ft = fm.beginTransaction();
				ft.remove(this);
				if(allowStateLoss) {
					ft.commitAllowingStateLoss();
				} else {
					ft.commit();
				}
			}
		}
	}

}
