package yco.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.lib.sys.Log;

/**
 * This class defines the switch behavior for receiving intents of service manipulation.
 */
class ServiceStartReceiver extends TabActionReceiver {
	final ServiceStartFragment fragment;

	public ServiceStartReceiver(ServiceStartFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	public void registerActions(IntentFilter filter) {
		// The action is the package name plus a suffix; for package "a.b" it is
		// "a.b.action.SVC_DISMISS".
		String filterAction = fragment.getPackageName() + ".action.SVC_DISMISS";
		filter.addAction(filterAction);

		// Keeps the tab-switch action inherited from the parent receiver.
		super.registerActions(filter);
	}

	@Override
	public void onMessage(String action, int type, Context context, Intent intent) {
		Log logger = fragment.getLogger();
		String filterAction = fragment.getPackageName();

		// Must be built the same way as in registerActions, or the registered action is never
		// matched.
		if (action.equals(filterAction + ".action.SVC_DISMISS")) {
			if (logger.isDebugEnabled()) {
				logger.warn("Service start dismiss action");
			}
			// A broadcast without RESULT finishes the activity as cancelled.
			int resultCode = intent.getIntExtra("RESULT", Activity.RESULT_CANCELED);
			fragment.finishWithCode(resultCode);
		} else {
			// Anything else falls through to the tab-switch handling.
			super.onMessage(action, type, context, intent);
		}
	}
}
