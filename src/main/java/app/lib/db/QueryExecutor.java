/*
 * Runs a QueryBuilder against a Database within a Session, as either a query or an update, and
 * reports to a SessionCallback.
 */
package app.lib.db;

/**
 * Executes queries and updates on a database.
 */
public interface QueryExecutor {

  public void executeQuery(Database database, QueryBuilder query, Session session,
                           SessionCallback callback);

  public void executeUpdate(Database database, QueryBuilder query, Session session,
                            SessionCallback callback);

}
