package app.lib.db;

public interface ConnectionPool {

  /**
   * Acquires a database connection.
   *
   * @return The connection.
   * @throws DbException if no connection could be obtained
   */
  DbConnection acquire() throws DbException;
  /**
   * Hands a connection obtained from acquire back to the pool; pair each acquire with one release.
   */
  void release(DbConnection connection);

  /**
   * Called when the database needs to be upgraded.
   * @param db          The db.
   * @param oldVersion  The old database version.
   * @param newVersion  The new database version.
   */
  void upgrade(DbConnection db, int oldVersion, int newVersion);
}
