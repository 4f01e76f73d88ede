/*
 * Broadcast receiver for external media being mounted, unmounted, removed or badly removed. One
 * static filter for those four actions on the file scheme is built once, and register and
 * unregister attach this receiver with it to the constructor's context. For each matching
 * broadcast, the receiver first asks the AppEnvironment to refresh storage, then tells the
 * MediaStateListener whether media is now mounted.
 */
package app.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class MediaMountReceiver extends BroadcastReceiver 
  implements PrefKeys {
	/**
	 * Shared by all instances and filled by the static initializer before any register call can
	 * use it.
	 */
	private static final IntentFilter mediaFilter = new IntentFilter();

	static {
	  initFilter();
	}
	
	private Context            context;
	private MediaStateListener stateListener;
	private AppEnvironment     listener = null;
	
	public MediaMountReceiver( Context ctx, MediaStateListener mediaListener, AppEnvironment dataListener ) {
    this.context = ctx;
    this.stateListener = mediaListener;
    this.listener = dataListener;
	}
	
	public void register() {
	  context.registerReceiver( this, mediaFilter );
	}
	
	public void unregister() {
	  context.unregisterReceiver( this );
	}
	
  @Override
  public void onReceive( Context context, Intent intent ) {
    String action = intent.getAction();
    // The action is checked again here even though the filter limits deliveries, so only these
    // four actions reach the listeners.
    if ( action.equals( Intent.ACTION_MEDIA_MOUNTED ) 
        || action.equals( Intent.ACTION_MEDIA_UNMOUNTED )
        || action.equals( Intent.ACTION_MEDIA_REMOVED )
        || action.equals( Intent.ACTION_MEDIA_BAD_REMOVAL ) ) {
      // Passes the context given at construction, not the one that comes with the broadcast.
      if ( listener != null )
        listener.refreshStorage( this.context );
      if ( stateListener != null ) {
        // Only ACTION_MEDIA_MOUNTED counts as mounted; the other three actions all report false.
        boolean mounted = action.equals( Intent.ACTION_MEDIA_MOUNTED );
        stateListener.onMediaStateChanged( mounted );
      }
    }
  }

  private static void initFilter() {
    mediaFilter.addAction( Intent.ACTION_MEDIA_MOUNTED );
    mediaFilter.addAction( Intent.ACTION_MEDIA_UNMOUNTED );
    mediaFilter.addAction( Intent.ACTION_MEDIA_REMOVED );
    mediaFilter.addAction( Intent.ACTION_MEDIA_BAD_REMOVAL );
    mediaFilter.addDataScheme( "file" );
  }
}
