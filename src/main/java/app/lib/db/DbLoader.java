/*
 * Loads a named table from a Database, reporting through a ResultCallback.
 */
package app.lib.db;

public interface DbLoader {

  void load(Database db, String table, ResultCallback resultCallback);

}
