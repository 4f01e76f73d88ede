/*
 * Listens for the package's retry broadcast on behalf of one CAuthHelper. When a broadcast carries
 * that helper's id, it re-runs the token fetch with the account and scope taken from the extras.
 * CAuthHelper creates and registers it on the first request and unregisters it in
 * stopRetryListener.
 */
package yco.android.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

class RetryReceiver
    extends BroadcastReceiver
{


    public RetryReceiver(CAuthHelper authHelper, Context context)
    {
        super();
        this.helper = authHelper;
        this.context = context;
    }


    public void register()
    {
        String retryAction = this.context.getPackageName() + ".action.AUTH_RETRY";
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(retryAction);

        // The flag argument exists from API level 33 on, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= 33)
        {
            this.context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            this.context.registerReceiver(this, intentFilter);
        }
    }


    public void unregister()
    {
        this.context.unregisterReceiver(this);
    }


    @Override
    public void onReceive(Context context, Intent intent)
    {
        final Bundle extras = intent.getExtras(); 
        // A missing id reads as -1, which no helper has because ids start at 1.
        final long id = extras.getLong("AUTH_ID", -1L);
        if (id == this.helper.id)
        {
            String accountName = extras.getString("AUTH_ACCOUNT");
            String scope = extras.getString("AUTH_SCOPE");
            // Repeats the request with the values the callback intent carried, not with the
            // helper's current fields.
            this.helper.runFetchTask(accountName, scope);
        }
    }


    final CAuthHelper helper;
    private Context context;
}
