package app.lib.db;

import java.util.List;

import app.lib.sys.Switchable;

/**
 * A callback for handling success and error conditions of database operations.
 */
public interface QueryListener extends Switchable {
  /** 
   * Called when a query was executed or failed with an error.
   * 
   * @param success Indicates if the query succeeded.
   * @param error Identifies the error that occurred if the query failed.
   * @param rows The rows produced by the query.
   */
  public void onRows(boolean success, Exception error, List rows, long millis);

  /**
   * Each table callback passes a success flag and the error on failure; all except onTable also
   * pass a millisecond value.
   */
  public void onTable(boolean success, Exception error, ATable table);

  public void onTableTimed(boolean success, Exception error, ATable table, long millis);

  public void onTableChanged(boolean success, Exception error, ATable table, long millis);

  public void onTableRemoved(boolean success, Exception error, ATable table, long millis);
}
