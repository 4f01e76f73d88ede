/*
 * Maps TEXT and sized VARCHAR columns to String values. Cursors read strings, and binders receive
 * a string or null. The text form is quoted on write and read back through the reader.
 */
package app.lib.db;

import app.lib.sys.TextAppender;
import app.lib.sys.TokenReader;

public final class TextColumn extends Column
{
  public TextColumn(String name, String description)
  {
    super(name, ColumnType.TEXT, description);
  }

  /**
   * This form switches the type to VARCHAR and applies the size; the two-argument form stays TEXT.
   */
  public TextColumn(String nameString, ColumnSize size, String description)
  {
    super(nameString, ColumnType.VARCHAR, description);
    applyMetadata(size);
  }

  @Override
  public Object fetchValue(RowCursor record, int index)
  {
    return record.getString(index);
  }

  @Override
  public void bindStatement(ColumnValues values, Object value)
  {
    String columnName = super.getName();

    if (value == null)
    {
      values.putNull(columnName);
    }
    else if (value instanceof String)
    {
      values.putString(columnName, (String) value);
    }
    else
    {
      // Values of other types, such as numbers, are stored as null and not converted to text.
      values.putNull(columnName);
    }
  }

  @Override
  public void setColumn(StatementBinder statement, Object value)
  {
    int index = super.getPosition() + 1;

    if (value == null)
    {
      statement.bindNull(index);
    }
    else if (value instanceof String)
    {
      statement.bindString(index, (String) value);
    }
    else
    {
      statement.bindNull(index);
    }
  }

  @Override
  public Object readRawValue(TokenReader reader)
  {
    // Reads the quoted text appendValue writes.
    return reader.readRest();
  }

  @Override
  public TextAppender appendValue(TextAppender appender, Object value)
  {
    // Null or non-String values append nothing, leaving the appender unchanged.
    if ((value != null) && (value instanceof String))
    {
      appender.appendQuoted((String) value);
    }
    return appender;
  }

  @Override
  public Object parseText(String text)
  {
    // The text is returned as it is, including null.
    return text;
  }

  @Override
  public String formatValue(Object rawValue)
  {
    // Only String raw values are formatted; anything else gives null.
    return ((rawValue != null) && (rawValue instanceof String)) ? (String) rawValue : null;
  }


}
