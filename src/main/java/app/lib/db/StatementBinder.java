/*
 * Binds prepared statement parameters by index as null, double, long, text or blob, then runs the
 * insert.
 */
package app.lib.db;

public interface StatementBinder {

  void bindNull(int i);

  void bindDouble(int idx, Double value);

  void bindLong(int idx, Long value);

  void bindString(int idx, String value);

  void bindBlob(int idx, byte[] value);

  int getParameterCount();

  void clearBindings();

  long executeInsert();

}
