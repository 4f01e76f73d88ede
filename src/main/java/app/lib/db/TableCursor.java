/*
 * Row cursor that also exposes the table its rows belong to.
 */
package app.lib.db;

public interface TableCursor extends RowCursor {

  public ATable getTable();
  
}
