/*
 * Forwards each configuration-change broadcast to the AppResources that registered this receiver,
 * which first logs the new screen description and then runs its post-change step.
 */
package app.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This class receives configuration change event.
 */
class ConfigReceiver extends BroadcastReceiver {

  /**
   * Set once by the constructor, and every received broadcast calls back into this instance.
   */
  final AppResources owner;

  /**
   * Class constructor.
   */
  ConfigReceiver(AppResources source) {
    this.owner = source;
  }

  @Override
  public void onReceive(Context cxt, Intent intent) {
    final AppResources r = this.owner;
    r.onConfigChanged();
    r.afterConfigChanged();
  }//onReceive

}//ConfigReceiver
