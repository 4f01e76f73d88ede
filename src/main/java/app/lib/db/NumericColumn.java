/*
 * Maps a NUMERIC column, optionally sized by a ColumnSize, to Double values across cursor reads,
 * value sets, statement parameters and text. Values of other types are bound as null.
 */
package app.lib.db;

import app.lib.sys.TextAppender;
import app.lib.sys.TokenReader;

public final class NumericColumn extends Column
{
  public NumericColumn(String name, String description)
  {
    // The short form passes a null size on to applyMetadata.
    this(name, null, description);
  }

  public NumericColumn(String nameString, ColumnSize size, String description)
  {
    super(nameString, ColumnType.NUMERIC, description);
    applyMetadata(size);
  }

  @Override
  public Object fetchValue(RowCursor record, int index)
  {
    return record.getDouble(index);
  }

  @Override
  public void bindStatement(ColumnValues values, Object value)
  {
    String columnName = super.getName();

    if (value == null)
    {
      values.putNull(columnName);
    }
    else if (value instanceof Double)
    {
      values.putDouble(columnName, (Double) value);
    }
    else
    {
      // Integer and Long values are not converted; they are stored as null.
      values.putNull(columnName);
    }
  }

  @Override
  public void setColumn(StatementBinder statement, Object value)
  {
    // Parameters are counted from the column position plus one, so position 2 binds parameter 3.
    int index = super.getPosition() + 1;

    if (value == null)
    {
      statement.bindNull(index);
    }
    else if (value instanceof Double)
    {
      statement.bindDouble(index, (Double) value);
    }
    else
    {
      statement.bindNull(index);
    }
  }

  @Override
  public TextAppender appendValue(TextAppender appender, Object value)
  {
    String fallback = super.getDefaultValue();
    return Column.writeDouble(appender, fallback, value);
  }

  @Override
  public Object readRawValue(TokenReader reader)
  {
    Object value = reader.nextValue();
    if (value == null) return null;
    if (value instanceof Double)
    {
      return value;
    }
    // Long values are converted to double, other values are rejected
    else if (value instanceof Long)
    {
      // Widening keeps integral tokens usable, so 7L comes back as the Double 7.0.
      double convert = ((Long) value).longValue();
      return convert;
    }

    return null;
  }

  @Override
  public Object parseText(String text)
  {
    Double result = null;
    // Null or unparseable text is swallowed and returns null. "1e3" parses to 1000.0.
    try { result = Double.valueOf(text); }
    catch (Exception ignored) {}
    return result;
  }
}
