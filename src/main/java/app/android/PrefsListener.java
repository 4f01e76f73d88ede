/*
 * Told by AppPrefs of each changed key, with its index or -1.
 */
package app.android;

import java.util.EventListener;

public interface PrefsListener extends EventListener {
  public void onPrefChanged( AppPrefs sender, String key, int keyIndex );
}
