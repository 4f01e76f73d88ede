package app.android;

public interface Panel
{
  /**
   * Set the listener.
   */
  public void setListener( LoadCallback listener );
  
  /**
   * Show this panel.
   */
  public void show();
  
  /**
   * Dismiss this panel.
   */
  public void dismiss2();
}
