/*
 * Extends the tab receiver so a fragment also hears one color action, formed from the package name
 * plus the host's action name. registerActions adds that action before the parent's; onMessage
 * logs its type, finishes the host on type 5, and passes any other action to the parent.
 */
package yco.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.lib.sys.Log;

class ColorMessageReceiver extends TabActionReceiver {

	final ColorSelectorFragment host;

	public ColorMessageReceiver(ColorSelectorFragment host) {
		super(host);
		this.host = host;
	}

	@Override
	public void registerActions(IntentFilter filter) {
		String actionPrefix = host.getPackageName();
		filter.addAction(actionPrefix + host.getActionName());
		super.registerActions(filter);
	}

	@Override
	public void onMessage(String action, int type, Context context, Intent intent) {
		Log log = host.getLogger();
		String actionPrefix = host.getPackageName();
		// The action string is rebuilt here the same way registerActions built it, so the two must
		// stay in step.
		if (action.equals(actionPrefix + host.getActionName())) {
			if (log.isWarnEnabled())
				log.warn("Color message type [" + type + "]");
			if (type == 5)
				host.finishOk();
		} else {
			super.onMessage(action, type, context, intent);
		}
	}

}
