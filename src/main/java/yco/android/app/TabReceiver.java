/*
 * Broadcast receiver registered on its activity for the activity's tabAction, which calls onReady
 * when that action carries a matching TAB_ID. The activity field must be set before register.
 */
package yco.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tab switch receiver
 */
public class TabReceiver extends BroadcastReceiver {
	BaseActivity activity;

	public void addFilterActions(IntentFilter filter) {
		// With no tabAction the filter stays empty and nothing matches.
		if (activity.tabAction != null) {
			filter.addAction(activity.tabAction);
		}
	}

	public void handleAction(String action, int type, Context context, Intent intent) {
		if ((activity.tabAction != null) && activity.tabAction.equals(action)) {
			int tabId = intent.getIntExtra("TAB_ID", -1);
			// A missing TAB_ID reads as -1 and is ignored, as is any id unlike the activity's,
			// such as 2 when tabId is 3.
			if ((tabId >= 0) && (tabId == activity.tabId)) {
				activity.onReady();
			}
		}
	}

/**
 * Registers this receiver
 */
	public final void register() {
		IntentFilter filter = new IntentFilter();
		addFilterActions(filter);
		activity.registerReceiver(this, filter);
	}

/**
 * Unregisters this receiver
 */
	public final void unregister() {
		activity.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		handleAction(intent.getAction(), intent.getIntExtra("APP_TYPE", -1), context, intent);
	}
}
