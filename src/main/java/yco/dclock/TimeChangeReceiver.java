/*
 * While registered, listens for the app's own CHANGE broadcast and for time, time zone,
 * configuration and minute-tick broadcasts, and asks a WidgetRefreshCallback to redraw. register
 * and unregister must be paired on the same context; CMain does this in onCreate and onDestroy.
 */
package yco.dclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Locale;

import app.android.AppPrefs;
import yco.android.widget.WidgetRefreshCallback;

public class TimeChangeReceiver extends BroadcastReceiver implements ClockConstants {
	private Context context;
	/**
	 * Locale seen at construction or at the last locale switch, used to detect the next switch.
	 */
	private Locale locale;
	private WidgetRefreshCallback listener;

	public TimeChangeReceiver(Context context, WidgetRefreshCallback listener) {
		this.context = context;
		this.listener = listener;
		locale = Locale.getDefault();
	}

	public void register() {
		IntentFilter intentFilter = new IntentFilter();
		String p = context.getPackageName();
		intentFilter.addAction(p + ".action.CHANGE");
		intentFilter.addAction(Intent.ACTION_TIME_TICK);
		intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
		intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
		context.registerReceiver(this, intentFilter);
	}

	public void unregister() {
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context ctx, Intent it) {
		String action = it.getAction();
		String p = ctx.getPackageName();
		// These four actions call refresh. The minute tick, the only other registered action,
		// calls onWidgetIds(null).
		if (action.equals(p + ".action.CHANGE") || action.equals(Intent.ACTION_TIME_CHANGED)
				|| action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
			if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
				// reset the date format to the new locale's default
				Locale lc = Locale.getDefault();
				// Only a real locale change rewrites key 501 with the first pattern in the
				// resource list; other configuration changes just refresh.
				if (!lc.equals(locale)) {
					locale = lc;
					String[] formats = ctx.getResources().getStringArray(R.array.dc_pref_date_format_values);
					if (formats != null && formats.length >= 1) {
						AppPrefs prefs = AppPrefs.getInstance();
						prefs.putString(501, formats[0]);
					}
				}
			}

			if (listener != null)
				listener.refresh();
		} else if (listener != null) {
			listener.onWidgetIds(null);
		}
	}
}
