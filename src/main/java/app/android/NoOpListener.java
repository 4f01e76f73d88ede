package app.android;

/**
 * This class is basically a <code>no-op</code> listener.
 */
public abstract class NoOpListener implements LoadCallback {

  /* (non-Javadoc)
   * @see app.android.LoadCallback#onStart()
   */
  @Override
  public void onStart() {
    // no default implementation
  }//onStart
}
