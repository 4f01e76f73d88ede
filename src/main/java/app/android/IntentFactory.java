/*
 * Builds Intents that open activities and fragments. A fragment class is not started directly: its
 * name goes in an extra, and the Intent targets a container activity chosen by the dialog and
 * result needs. The static helpers add a dialog width and fixed fragment types on top of the
 * instance methods, which all end in createIntent or createFragmentIntent. The lazily created
 * singleton also carries an atomic counter that callers can raise and lower.
 */
package app.android;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicLong;

import yco.android.app.BaseFragment;
import yco.android.app.CFragmentActivity;
import yco.android.app.CFragmentDialog;
import yco.android.app.CFragmentOpacity;
import yco.android.app.CRetainFragmentActivity;
import yco.android.app.CRetainFragmentDialog;
import yco.android.app.PasswordChangeFragment;
import yco.android.app.ServiceActionFragment;
import yco.android.app.ResultMarker;

public final class IntentFactory implements PrefKeys {
	
	/**
	 * Volatile, so the unlocked read in getInstance sees a fully built factory.
	 */
	private static volatile IntentFactory instance;
	
	private AtomicLong counter = new AtomicLong(0);
	
	private IntentFactory() {
	}
	
	public static final IntentFactory getInstance() {
		IntentFactory rv;
		if(instance != null) {
			rv = instance;
			
		} else {
			synchronized(IntentFactory.class) {
				if(instance != null) {
					rv = instance;
				
				} else {
					// init runs before the instance is published, so no caller gets a factory that
					// has not been through it.
					rv = new IntentFactory();
					rv.init();
					instance = rv;
				}
			}
		}
		return rv;
	}
	
	public Intent createIntent(Context context, Class tag, boolean isDialog, boolean noTitle, long appId) {
		final boolean hasClass = BaseFragment.class.isAssignableFrom(tag);
		Intent iSA = new Intent();
		Class target = tag;
		
		if(hasClass) {
			// fragments are hosted by a container activity
			boolean isResult = ResultMarker.class.isAssignableFrom(tag);
			// Example: a fragment class that also implements ResultMarker, opened as a dialog, is
			// hosted by CRetainFragmentDialog.
			if(isDialog) {
				target = isResult ? CRetainFragmentDialog.class : CFragmentDialog.class;
			
			} else {
				target = isResult ? CRetainFragmentActivity.class : CFragmentActivity.class;
			}
			iSA.putExtra("FRAG_CLASS", tag.getName());
		}
		
		if(noTitle) {
			iSA.putExtra("FRAG_NO_TITLE", true);
		}

		iSA.setClass(context, target);
		// Zero or a negative appId adds no APP_ID extra.
		if(appId > 0) {
			iSA.putExtra("APP_ID", appId);
		}
		
		return iSA;
	}
	
	public Intent createIntentWithFlags(Context context, Class tag, boolean isDialog, boolean noTitle) {
		return createIntent(context, tag, isDialog, noTitle, 0);
	}

	public Intent createSimpleIntent(Context context, Class tag) {
		return createIntent(context, tag, false, false, 0);
	}

	public Intent createFragmentIntent(Context context, Class tag, boolean hasIntent) {
		final boolean hasClass = BaseFragment.class.isAssignableFrom(tag);
		Intent iSA = new Intent();

		if(hasClass) {
			iSA.putExtra("FRAG_CLASS", tag.getName());
			// Fragments on this path always go to CFragmentOpacity whatever the flag says, while
			// non-fragment classes are started directly.
			tag = CFragmentOpacity.class;
		}
		
		if(hasIntent) {
			iSA.putExtra("FRAG_NO_TITLE", true);
		}

		iSA.setClass(context, tag);

		return iSA;
	}

	public Intent createPlainIntent(Context context, Class tag) {
		return createFragmentIntent(context, tag, false);
	}

	/**
	 * AtomicLong makes both updates thread-safe; the factory itself never reads the count.
	 */
	public long incrementCount() {
		return this.counter.incrementAndGet();
	}
	
	public long decrementCount() {
		return this.counter.decrementAndGet();
	}
	
	public static final Intent createDialogIntent(Context context, Class tag) {
		IntentFactory factory = IntentFactory.getInstance();
		Intent intent = factory.createIntentWithFlags(context, tag, true, true);
		// Passes the dimension resource id, not a pixel size, so the receiving side resolves the
		// width.
		intent.putExtra("WIDTH_ID", Dimens.yco_dialog_service_width);
		return intent;
	}
	
	public static final Intent createFirstDialogIntent(Context context) {
		return createDialogIntent(context, ServiceActionFragment.class);
	}

	public static final Intent createSecondDialogIntent(Context context) {
		return createDialogIntent(context, PasswordChangeFragment.class);
	}

	private void init() {
	}
	
}
