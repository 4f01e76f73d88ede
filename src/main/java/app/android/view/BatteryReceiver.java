package app.android.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receiver for battery level changes that updates a battery bar view.
 */
public class BatteryReceiver extends BroadcastReceiver {
    /**
     * Reference to the component being controlled.
     */
    final CBatteryBarView batteryBar;

    /**
     * Constructs an instance of this receiver for the given battery bar
     * view.
     * @param batteryBar    the battery bar to be controller by this receiver
     */
    public BatteryReceiver(CBatteryBarView batteryBar) {
        this.batteryBar = batteryBar;
    }

    /**
     * Registers this receiver for battery changes.
     */
    public final void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
        // state right away.
        batteryBar.getContext().registerReceiver(this, intentFilter);
    }

    /**
     * Unregisters this receiver.
     */
    public final void unregister() {
        // Must pair with one earlier register on the same context; unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        batteryBar.getContext().unregisterReceiver(this);
    }

    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored.
        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))
            batteryBar.updateFromIntent(intent);
    }

}
