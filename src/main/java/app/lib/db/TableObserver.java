package app.lib.db;

import java.util.EventListener;

import yco.lib.data.DataStatus;
import app.lib.sys.Switchable;

/**
 * Callback interface to receive change notifications from an
 * {@link ObservableTable}.
 */
public interface TableObserver extends EventListener, Switchable
{
  /**
   * Called when the observed table changes.
   * 
   * @param table Indicates the table that was modified.
   * @param status Identifies the change.
   * @param key The associated key value.
   */
  public void onChanged(ObservableTable table, DataStatus status, Object key);

}
