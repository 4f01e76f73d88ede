package yco.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.lib.sys.Log;

/**
 * receive time zone messages
 */
class TimeZoneMessageReceiver extends TabActionReceiver
	{
	/**
	 * create an instance of the message receiver.
	 * @param fragment enclosed session fragment.
	 */
	public TimeZoneMessageReceiver(TimeZoneSelectorFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}
	/**
	 * Filter available TIME_ZONE action
	 * @param filter   action filter to add to
	 */
	@Override
	public void registerActions(IntentFilter filter) {
		// add time zone action
		String timeZoneName = fragment.getPackageName() + ".action.TIME_ZONE";
		// The action is prefixed with the package name, the same string onMessage compares
		// against. The super call adds the general actions.
		filter.addAction(timeZoneName);
		super.registerActions(filter);
	}
	/**
	 * Handle a received action
	 *
	 * @param action    message action
	 * @param what  message type
	 * @param context   the current context
	 * @param receiver  the received intent
	 */
	@Override
	public void onMessage(String action, int what, Context context, Intent receiver) {
		Log log = fragment.getLogger();
		String timeZoneAction = fragment.getPackageName() + ".action.TIME_ZONE";
		if ( timeZoneAction.equals(action) ) {
			// Every time-zone message is logged at warn level.
			if( log.isWarnEnabled() ) {
				log.warn("Time Zone message type [" + what + "]");
			}
			// message type 5 is a time zone selection
			if ( what == 5 ) {
				// A type 5 message closes the selector only in select mode, and does nothing in
				// list mode. Any other type reloads the list.
				if ( fragment.selectMode ) {
					// close the selector after a selection
					fragment.finishActivity();
				}
			} else {
				// reload the list
				fragment.startItemAction();
			}
		} else {
			// support general action
			super.onMessage(action, what, context, receiver);
		}
	}
	/**
	 * this fragment holds this receiver
	 */
	final TimeZoneSelectorFragment fragment;
}
