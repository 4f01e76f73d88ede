/*
 * Routes the package-scoped DC_CLOCK_FACE action to the face selector fragment. A type 5 message
 * ends a select-mode activity, any other type rebuilds the face list, and other actions go to the
 * base receiver.
 */
package yco.dclock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import yco.android.app.TabActionReceiver;
import app.lib.sys.Log;

/** Clock face tab message receiver */
class ClockFaceReceiver extends TabActionReceiver {
	
	final ClockFaceSelectorFragment fragment;

	/** Create receiver */
	public ClockFaceReceiver(final ClockFaceSelectorFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}
	
	@Override
	public void registerActions(IntentFilter filter) {
        String packageName = this.fragment.getPackageName();
		// The action is prefixed with the package name, the same string onMessage compares against
		// and LabeledClockFaceReceiver registers.
		String action = packageName+".action.DC_CLOCK_FACE";
		filter.addAction(action);
		super.registerActions(filter);
	}
	
	@Override
	public void onMessage(String action, int type, Context context, Intent intent) {
		Log logger = this.fragment.getLogger();
	    String packageName = this.fragment.getPackageName();

	    if((packageName+".action.DC_CLOCK_FACE").equals(action)) {
		 	if(logger.isWarnEnabled()) {
		 		logger.warn("Clock Face message type ["+type+"]");
		 	}
            
            // Type 5 is the type editItem sends with a chosen face; outside select mode it is
            // ignored.
            if(type == 5) {
	            if(this.fragment.selectMode) {
	            	this.fragment.finishActivity();
	            } 
            } else {
            	// Reload clock faces
            	this.fragment.startItemAction();
            }
        } else {
        	super.onMessage(action, type, context, intent);
        }
	}
	
}
