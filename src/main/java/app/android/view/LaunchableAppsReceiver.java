/*
 * Receives broadcasts for one CLabeledLaunchableApps view and copies the LAUNCHABLE_APPS_ID extra
 * into it. register must come before unregister, since unregisterReceiver throws
 * IllegalArgumentException for a receiver that is not registered.
 */
package app.android.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

class LaunchableAppsReceiver extends BroadcastReceiver {

    final CLabeledLaunchableApps apps;

    public LaunchableAppsReceiver(CLabeledLaunchableApps view) {
        super();
        apps = view;
    }

    public void register() {
        final Context context = apps.getContext();
        final String packageName = context.getPackageName();

        IntentFilter filter = new IntentFilter();
        String action = packageName + ".action.LAUNCHABLE_APPS";

        filter.addAction(action);
        // From API 33 a receiver registered at runtime must declare whether it is exported; this
        // one is not exported, so other apps cannot send to it.
        if (Build.VERSION.SDK_INT >= 33)
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(this, filter);
    }

    public void unregister() {
        final Context context = apps.getContext();

        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing VIEW_ID reads as 0, so such a broadcast matches only a view whose id is 0.
        final long viewId = intent.getLongExtra("VIEW_ID", 0);

        if (viewId != apps.getViewId())
            return;

        final String packageName = context.getPackageName();
        final String action = packageName + ".action.LAUNCHABLE_APPS";

        if (!intent.getAction().equalsIgnoreCase(action))
            return;
        if (intent.getIntExtra("APP_TYPE", -1) != 5)
            return;

        final String dataKey = intent.getStringExtra("LAUNCHABLE_APPS_ID");

        apps.setValue(dataKey);
    }
}
