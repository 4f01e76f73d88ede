package app.android;

/**
 * This interface declares method for receiving notification when a session
 * object has been acquired or released.
 */
public interface SessionListener {

  /**
   * Called when a session object has been acquired or released.
   */
  public void onSessionChanged();

}//SessionListener
