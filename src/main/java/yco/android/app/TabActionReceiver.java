/*
 * Broadcast receiver that calls the fragment's onTabAction when an intent with the fragment's
 * tabAction arrives and its TAB_ID extra equals the fragment's tabId. register and unregister use
 * the fragment's context and do nothing without one.
 */
package yco.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TabActionReceiver extends BroadcastReceiver
{
	final BaseFragment fragment;

	public TabActionReceiver(BaseFragment t)
	{
		this.fragment = t;
	}

	public void registerActions(IntentFilter filter)
	{
		// With no tabAction the filter stays empty, so the receiver gets no broadcasts.
		if (fragment.tabAction != null)
			filter.addAction(fragment.tabAction);
	}

	public void onMessage(String action, int appType, Context context, Intent intent)
	{
		if (fragment.tabAction != null && fragment.tabAction.equals(action))
		{
			int tab = intent.getIntExtra("TAB_ID", -1);
			// A missing TAB_ID gives -1 and never matches, nor does any intent for a fragment
			// whose tabId is -1.
			if (tab >= 0 && tab == fragment.tabId)
				fragment.onTabAction();
		}
	}

	public final void register()
	{
		Context context = fragment.getContext();
		if (context != null)
		{
			IntentFilter filter = new IntentFilter();
			registerActions(filter);
			context.registerReceiver(this, filter);
		}
	}

	public final void unregister()
	{
		Context context = fragment.getContext();
		if (context != null)
			context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		int appType = intent.getIntExtra("APP_TYPE", -1);
		onMessage(action, appType, context, intent);
	}
}
