package yco.android.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.android.PrefKeys;
import app.android.R;
import yco.android.session.ProgressStyle;
import app.lib.sys.TraceManager2;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Dialog factory class.
 * <pre>
 * Keeps weak references to registered dialog creators by identifier
 * and creates dialogs on demand through them.
 * Also creates progress dialogs of the supported styles.
 * </pre> */
public class DialogFactory2
	implements PrefKeys
{
	/** Context reference      */
	private Context context;
	/** Dialogs map identifier */
	private Map dialogs = new LinkedHashMap();
	/** Internal mutex         */
	private Object lock = this.dialogs;
	/** Tracing diagnostics tag */
	private TraceManager2 tag = null;
	/** Last allocated id       */
	private static int lastId = 0;

	/** An instance of global dialog factory */
	private DialogFactory2() {
	}

	/** Free this object */
	@Override
	protected void finalize() throws Throwable {
		dialogs.clear();
	}

	/** Create a factory for dialogs
	@param context the application context
	@return DialogFactory2 instance */
	public static final DialogFactory2 create(final Context context) {
		// A context is required up front, because getDialog and resolveMessage use it without
		// checks.
		if(context == null) {
			throw new IllegalArgumentException("No context specified");
		}
		DialogFactory2 result = new DialogFactory2();
		result.context = context;
		return result;
	}

	/** Create a Dialog entry from the factory cache associated
	 * with the specified dialog identifier.
	 * If no instance of registered factory exists, null is returned.
	 * @param factoryId a dialog factory identifier
	 * @param requestId a dialog request identifier (form fragment)
	 * @param callArgs an optional call arguments or null for none
	 * @return Dialog instance or null */
	public final Dialog getDialog(final int factoryId, final int requestId, final Bundle callArgs) {
		// The scan stops at the first entry whose key equals factoryId. A creator that was garbage
		// collected yields null, and its entry stays in the map; the creator itself may also
		// return null.
		synchronized(lock) {
			Dialog result = null;

			for(Map.Entry entry : (Set<Map.Entry>)dialogs.entrySet()) {
				if(factoryId == (Integer)entry.getKey()) {
					DialogFactory creator = (DialogFactory)(
						(WeakReference)(entry.getValue())).get();
					if(creator != null) {
						// try to create the dialog
						result = creator.createDialog(context, requestId, callArgs);
					}
					break;
				}
			}
			return result;
		}
	}

	/** Register a dialog creator to lazy cache map of this factory.
	@param factory the DialogFactory instance
	@return the unique dialog identifier or -1 for error */
	public final int register(final DialogFactory factory) {
		// The same instance (compared by identity, not equals) gets its existing id back. New ids
		// come from the static lastId, so they are unique across all factory instances: 1, 2, 3
		// and so on.
		int result = -1;

		if(factory != null) {
			synchronized(lock) {
				for(Map.Entry entry : (Set<Map.Entry>)dialogs.entrySet()) {
					// Entries whose creator was collected never match, because get() returns null
					// while factory is non-null.
					if(factory == ((WeakReference)(entry.getValue())).get()) {
						// return the previously assigned id
						result = (Integer)entry.getKey();
						return result;
					}
				}

				// assign the next free id to this dialog creator
				do {
					result = ++lastId;
				} while(dialogs.containsKey(result));
				dialogs.put(result, new WeakReference(factory));
			}
		}
		return result;
	}

	/** Register a dialog creator to lazy cache map of this manager
	 * using a predefined dialog identifier rather a generated unique one.
	 * If the factory was previously assigned to a different uid, it is moved to the given uid.
	 * If the uid was previously assigned to a different factory instance, it re-assigns.
	 * If the uid is negative, a generated identifier is used.
	 * If the factory is invalid (null), the factory will return -1.
	 * @param factory the DialogFactory instance
	 * @param uid the user-defined dialog identifier
	 * @return the dialog identifier or -1 for error */
	public final int registerWithId(final DialogFactory factory, final int uid) {
		// A negative uid delegates to register; the 0 here is only a placeholder until the scan
		// below.
		int result = uid < 0 ? -1 : 0;

		if(result < 0) {
			result = register(factory);
		} else if(factory != null) {
			synchronized(lock) {
				// -1 means no existing entry settled the request; any value of 0 or above after
				// the loop is returned directly.
				result = -1;
				for(Map.Entry entry : (Set<Map.Entry>)dialogs.entrySet()) {
					if(factory == ((WeakReference)(entry.getValue())).get()) {
						if(uid == (Integer)entry.getKey()) {
							// return the previously assigned id
							result = uid;
							break;
						}
						// The break right after remove is required, because continuing the
						// iteration after a structural change throws
						// ConcurrentModificationException. Execution then falls through to the put
						// below, moving the factory; for example, a factory at 3 registered with
						// uid 7 ends up at 7 only.
						dialogs.remove(entry.getKey());
						break;
					}
					if(uid == (Integer)entry.getKey()) {
						// assign this factory to the overridden entry
						result = uid;
						// setValue is not a structural change, so the entry is replaced in place
						// and keeps its insertion order.
						entry.setValue(new WeakReference(factory));
						break;
					}
				}

				if(result >= 0) {
					return result;
				}

				// assign the given id to this dialog creator
				result = uid;
				// put replaces any mapping already held under uid.
				dialogs.put(result, new WeakReference(factory));
			}
		} else {
			result = -1;
		}
		return result;
	}

	/** Remove a dialog creator from this dialog manager
	@param factory the DialogFactory instance */
	public final void unregister(final DialogFactory factory) {
		if(factory != null) {
			synchronized(lock) {
				for(Map.Entry entry : (Set<Map.Entry>)dialogs.entrySet()) {
					if(factory == ((WeakReference)(entry.getValue())).get()) {
						// The break is needed for the same reason as above: the loop must not
						// continue after remove.
						dialogs.remove(entry.getKey());
						break;
					}
				}
			}
		}
	}

	// ---------------------------
	//
	/** Create the desired Progress Dialog for the specified type
	@param progressStyle ProgressStyle style
	@param message user-defined message or null for default
	@param progress initial progress visible state
	@return Dialog instance */
	public final Dialog createDialog(final ProgressStyle progressStyle, final String message, final boolean progress) {
		Dialog result = null;
		ProgressDialog pDialog;

		// progressStyle must be non-null, because a switch on a null enum throws
		// NullPointerException; styles not listed return null.
		switch(progressStyle)
		{
			case HORIZONTAL_BAR:
				pDialog = new ProgressDialog(context);
				pDialog.setMessage2(message);
				pDialog.setCancelable(false);
				// The horizontal bar is indeterminate; with progress false the bar is hidden but
				// the message still shows.
				pDialog.setIndeterminate(true);
				if(!progress) {
					pDialog.setProgressVisible(false);
				}
				result = pDialog;
				break;

			case PROGRESS_BAR:
				pDialog = new ProgressDialog(context);
				pDialog.setMessage2(message);
				pDialog.setCancelable(false);
				pDialog.setIndeterminate(false);
				// The bar is determinate, with a range of 0 to 100.
				pDialog.setMax(100);
				pDialog.setProgressVisible(true);
				if(!progress) {
					pDialog.setProgressVisible(false);
				}
				result = pDialog;
				break;

			case SPINNING_WHEEL:
				// The spinning and counting styles ignore both message and progress.
				final AnimatedDialog sDialog = new AnimatedDialog(context);
				// not cancelable
				sDialog.setCancelable(false);
				result = sDialog;
				break;

			case COUNTING_BOX:
				final CountingDialog cDialog = new CountingDialog(context);
				// not cancelable
				cDialog.setCancelable(false);
				result = cDialog;
				break;

			default:
				break;
		}
		return result;
	}

	/** Create the desired Progress Dialog for the specified type
	@param progressStyle ProgressStyle style
	@param messageId message string resource identifier or =0 for default
	@param progress initial progress visible state
	@return Dialog instance */
	public final Dialog createDialogForResource(final ProgressStyle progressStyle, int messageId, final boolean progress) {
		return createDialog(progressStyle, resolveMessage(messageId), progress);
	}

	/** Create the desired Progress Dialog for the specified type
	 * with a default message.
	@param progressStyle ProgressStyle style
	@return Dialog instance */
	public final Dialog createDefaultDialog(final ProgressStyle progressStyle) {
		// This uses the default processing message with the progress hidden.
		return createDialogForResource(progressStyle, 0, false);
	}

	private String resolveMessage(int messageId) {
		// 0 selects the default processing message, and a negative id yields a null message; for
		// example, -1 gives null.
		if(messageId == 0) {
			messageId = R.string.yco_gen_processing_wait;
		}
		return messageId > 0 ? context.getString(messageId) : null;
	}

	/** Return a string representation for this object
	@return string containing the dialog manager name */
	@Override
	public String toString() {
		return "DialogFactory(" + this.getClass().getSimpleName() + ")";
	}

}
