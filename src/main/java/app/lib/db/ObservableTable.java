package app.lib.db;

import app.lib.sys.Task;

/**
 * This interface allows observers to be attached to a table.
 */
public interface ObservableTable extends Operation
{
  /** 
   * Associates an observer callback instance with this instance.
   * 
   * @param observer Receives change notifications.
   */
  public void addObserver(TableObserver observer);

  /** Associates an observer together with a task */
  public void runTask(Task task, TableObserver observer);

  /**
   * Removes the specified observer.
   */
  public void removeObserver(TableObserver observer);

  /** 
   * Registers an observer callback instance with this instance.
   * 
   * @param observer Receives change notifications.
   */
  public void registerObserver(TableObserver observer);


  /**
   * Unregisters the specified observer.
   */
  public void unregisterObserver(TableObserver observer);


}
