/*
 * Abstract service base that keeps a started flag and start and stop PendingIntents, all unset at
 * first.
 */
package app.android;

import android.app.PendingIntent;

public abstract class AMainService extends BaseService implements PrefKeys, MediaStateListener {
	
	private boolean started = false;

	private PendingIntent startIntent = null;
	
	private PendingIntent stopIntent = null;

}
