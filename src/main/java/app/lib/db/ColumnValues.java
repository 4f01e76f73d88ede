package app.lib.db;

/**
 * Provides a generic interface for providing column values for
 * SQL operations like INSERT and UPDATE.
 */
public interface ColumnValues {

  /** Adds a double value into the set with the specified column name */
  public void putDouble(String columnName, Double value);

  /** Adds an integer value into the set with the specified column name */
  public void putInteger(String columnName, Integer value);

  /** Adds a long value into the set with the specified column name */
  public void putLong(String columnName, Long value);

  /** Adds a string value into the set with the specified column name */
  public void putString(String columnName, String value);

  /** Adds a binary value into the set with the specified column name */
  public void putBlob(String columnName, byte[] value);

  /**
   * Returns how many column values the set holds; every put method names one column, putNull
   * included.
   */
  public int count();

  /** Adds a null value into the set with the specified column name */
  public void putNull(String columnName);
}
