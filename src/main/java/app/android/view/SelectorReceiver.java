/*
 * Copies a positive rowid from matching selector broadcasts into a CLabeledReference as a Long.
 * reference must be assigned before any call, as both methods read it.
 */
package app.android.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SelectorReceiver extends BroadcastReceiver {

    CLabeledReference reference;

    public void unregister() {
        final Context context = reference.getContext();

        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final long viewId = intent.getLongExtra("VIEW_ID", 0);

        if (viewId != reference.getViewId())
            return;

        final String packageName = context.getPackageName();
        final String action = packageName + ".action.SELECTOR";

        if (!intent.getAction().equalsIgnoreCase(action))
            return;
        if (intent.getIntExtra("APP_TYPE", -1) != 5)
            return;

        final long rowid = intent.getLongExtra("rowid", -1L);

        // A missing rowid reads as -1, and 0 is skipped as well, so setValue is only ever called
        // with a positive id.
        if (rowid > 0)
            reference.setValue(Long.valueOf(rowid));
    }
}
