/*
 * Abstracts one database connection: table inserts, deletes and updates with where clauses, raw
 * SQL, queries returning a RowCursor, prepared statements, transactions, a schema version, and
 * open and close state.
 */
package app.lib.db;

public interface DbConnection {
  
  public long insert(String tableName, String nullColumnHack, ColumnValues initialValues);

  long delete(String tableName, String whereClause, String[] whereArgs);

  long update(String tableName, ColumnValues values, String whereClause, String[] whereArgs);

  RowCursor query(String sql, String[] whereArgs);

  void setTimeout(int timeoutSeconds);

  void execute(String sql);

  void setAutoCommit(boolean automatic);

  int getVersion();

  StatementBinder prepare(String sql);
  
  void begin();

  void commit();

  void rollback();
  
  int getChanges();

  DbConnection open() throws DbException;

  boolean isOpen();

  void closeConnection();

  boolean isClosed();

}
