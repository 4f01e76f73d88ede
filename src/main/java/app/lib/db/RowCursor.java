package app.lib.db;

/**
 * This interface provides access to the data set returned by a query.
 */
public interface RowCursor {
  
  /**
   * Positions the cursor at a specified row.
   * 
   * @param offset The zero-based row to position the cursor at.
   * @return True if the resulting row was found, false otherwise.
   */
  public boolean moveToPosition(int offset);

  /**
   * Retrieves the current zero-based row position of the cursor.
   * @return The current 0-based position of the cursor within the result set.
   */
  public int getPosition();

  /**
   * Associates a column set with this cursor.
   * 
   * @param columns The column set to associate with this cursor.
   */
  public void setColumns(ColumnList columns);

  /** 
   * Retrieves the associated column set for this cursor.
   * 
   * @return The associated column set.
   */
  public ColumnList getColumns();

  /** Returns true if the 0-based column contains null data */
  public boolean isNull(int index);

  /** Returns the 0-based column value as a floating point value */
  public double getDouble(int index);

  /** Returns the 0-based column value as a integral value */
  public long getLong(int index);

  /** Returns the 0-based column value as a text string */
  public String getString(int index);

  /** Returns the type of the 0-based column value */
  public int getType(int index);

  /** Returns the 0-based column value as a binary value */
  public byte[] getBlob(int index);

  /**
   * Returns the number of rows in the result set; valid positions for moveToPosition run from 0 to
   * this count minus one.
   */
  public int getCount();

  /**
   * Releases the resources held by the result set.
   */
  public void close();

  /** Returns the 0-based index for a column name. */
  public int getColumnIndex(String columnName);

  /** Positions the cursor at the first row. */
  public boolean moveToFirst();

  /** Positions the cursor at the next row. */
  public boolean moveToNext();
}
