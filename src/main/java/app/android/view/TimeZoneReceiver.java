/*
 * Receives time zone broadcasts for one CLabeledTimeZone and sets its value to the TIME_ZONE_ID
 * extra. register and unregister must be paired, since unregisterReceiver throws
 * IllegalArgumentException for a receiver that is not currently registered.
 */
package app.android.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class TimeZoneReceiver extends BroadcastReceiver {

    final CLabeledTimeZone timeZone;

    public TimeZoneReceiver(CLabeledTimeZone view) {
        super();
        timeZone = view;
    }

    public void register() {
        final Context context = timeZone.getContext();
        final String packageName = context.getPackageName();

        IntentFilter filter = new IntentFilter();
        String action = packageName + ".action.TIME_ZONE";

        filter.addAction(action);
        // Registered without an export flag on every API level.
        context.registerReceiver(this, filter);
    }

    public void unregister() {
        final Context context = timeZone.getContext();

        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing VIEW_ID reads as 0.
        final long viewId = intent.getLongExtra("VIEW_ID", 0);

        if (viewId != timeZone.getViewId())
            return;

        final String packageName = context.getPackageName();
        final String action = packageName + ".action.TIME_ZONE";

        if (!intent.getAction().equalsIgnoreCase(action))
            return;
        // A missing APP_TYPE reads as -1 and is rejected like any value other than 5.
        if (intent.getIntExtra("APP_TYPE", -1) != 5)
            return;

        final String timeZoneId = intent.getStringExtra("TIME_ZONE_ID");

        // A missing TIME_ZONE_ID extra passes null to setValue.
        timeZone.setValue(timeZoneId);
    }
}
