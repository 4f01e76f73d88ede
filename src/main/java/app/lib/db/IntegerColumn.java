/*
 * Maps an INTEGER column between cursor rows, insert and update value sets, prepared statement
 * parameters and text. Values travel as Long, an Integer is also accepted when binding, and any
 * other type is stored as null instead of failing.
 */
package app.lib.db;

import app.lib.sys.TextAppender;
import app.lib.sys.TokenReader;

public final class IntegerColumn extends Column
{
  public IntegerColumn(String name, String description)
  {
    super(name, ColumnType.INTEGER, description);
  }

  @Override
  public Object fetchValue(RowCursor record, int index)
  {
    return record.getLong(index);
  }

  @Override
  public void bindStatement(ColumnValues values, Object value)
  {
    String columnName = super.getName();

    if (value == null)
    {
      values.putNull(columnName);
    }
    else if (value instanceof Long)
    {
      values.putLong(columnName, (Long) value);
    }
    else if (value instanceof Integer)
    {
      values.putInteger(columnName, (Integer) value);
    }
    else
    {
      values.putNull(columnName);
    }
  }

  @Override
  public void setColumn(StatementBinder statement, Object value)
  {
    // The parameter index is the column position plus one, so position 0 binds parameter 1.
    int index = super.getPosition() + 1;

    if (value == null)
    {
      statement.bindNull(index);
    }
    else if (value instanceof Long)
    {
      statement.bindLong(index, (Long) value);
    }
    else if (value instanceof Integer)
    {
      // An Integer is widened before binding, so 5 becomes 5L.
      long conversion = ((Integer) value).longValue();
      statement.bindLong(index, conversion);
    }
    else
    {
      statement.bindNull(index);
    }
  }

  @Override
  public Object readRawValue(TokenReader reader)
  {
    Object value = reader.nextValue();
    // Any token that is not a Long yields null.
    return (value != null) && (value instanceof Long) ? value : null;
  }

  @Override
  public TextAppender appendValue(TextAppender appender, Object value)
  {
    String fallback = super.getDefaultValue();
    return Column.writeLong(appender, fallback, value);
  }

  @Override
  public Object parseText(String text)
  {
    Long result = null;
    // Null or non-integral text such as "4.2" makes valueOf throw, which is swallowed so the
    // method returns null. "42" gives 42L.
    try { result = Long.valueOf(text); }
    catch (Exception ignored) {}
    return result;
  }
}
