/*
 * Unit of table work that holds its query, table, result and error.
 */
package app.lib.db;

public interface Operation {
  
  public void setResult(Object errorStatus);

  public ATable getTable();

  public QueryBuilder getQuery();

  public Exception getError();

  public void run();

}
