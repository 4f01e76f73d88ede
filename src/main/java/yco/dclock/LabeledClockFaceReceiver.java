/*
 * Updates one labeled clock face when a face-selection broadcast names its view id, registering
 * and unregistering itself on the face's context.
 */
package yco.dclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Clock face receiver */
class LabeledClockFaceReceiver extends BroadcastReceiver {
	
	final CLabeledClockFace face;
	
	public LabeledClockFaceReceiver(final CLabeledClockFace face) {
		this.face = face;
	}
	
	public void register() {
		Context context = this.face.getContext();
        String packageName = context.getPackageName();
        IntentFilter filter = new IntentFilter();

		String action = packageName+".action.DC_CLOCK_FACE";
		filter.addAction(action);
		// From API 33 the receiver is registered as not exported, so broadcasts from other apps do
		// not reach it.
		if (Build.VERSION.SDK_INT >= 33)
			context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			context.registerReceiver(this, filter);
	}
	
	public void unregister() {
		this.face.getContext().unregisterReceiver(this);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without VIEW_ID reads as 0, so it matches a face whose view id is 0;
		// editItem adds VIEW_ID only when it is above 0.
		long viewId = intent.getLongExtra("VIEW_ID", 0);
		
		if(viewId == this.face.getViewId()) {
	        String packageName = context.getPackageName();
	        String action = intent.getAction();
	        String faceAction = packageName+".action.DC_CLOCK_FACE";
			
	        if(action.equalsIgnoreCase(faceAction)) {
				int msgType = intent.getIntExtra("APP_TYPE", -1);
				
				if (msgType == 5) {
					String format = intent.getStringExtra("DC_CLOCK_FACE_ID");
					this.face.setValue(format);
				}
			}
		}
	}
	
}
