/*
 * Gets mount changes from MediaMountReceiver: true for a mount, false otherwise.
 */
package app.android;

public interface MediaStateListener {
  public void onMediaStateChanged( boolean mounted );
}
