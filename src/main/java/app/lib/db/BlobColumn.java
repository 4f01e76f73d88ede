package app.lib.db;

import java.util.ArrayList;
import java.util.List;

import app.lib.sys.TextAppender;
import app.lib.sys.TokenReader;

public final class BlobColumn extends Column
{
  public BlobColumn(String name, String description)
  {
    super(name, ColumnType.BLOB, description);
  }

  @Override
  public Object fetchValue(RowCursor record, int position)
  {
    return record.getBlob(position);
  }

  @Override
  public void bindStatement(ColumnValues values, Object value)
  {
    String columnName = super.getName();

    if (value == null)
    {
      values.putNull(columnName);
    }
    else if (value instanceof byte[])
    {
      values.putBlob(columnName, (byte[]) value);
    }
    else
    {
      // A value that is not a byte array is written as NULL rather than rejected.
      values.putNull(columnName);
    }
  }

  @Override
  public void setColumn(StatementBinder statement, Object value)
  {
    // Statement parameters are one-based while column positions are zero-based, hence the plus
    // one.
    int index = super.getPosition() + 1;

    if (value == null)
    {
      statement.bindNull(index);
    }
    else if (value instanceof byte[])
    {
      statement.bindBlob(index, (byte[]) value);
    }
    else
    {
      statement.bindNull(index);
    }

  }

  @Override
  public Object readRawValue(TokenReader reader)
  {
    boolean valid = false;
    byte[] array = null;

    // Position to return to if the value is rejected
    int rewind = reader.readInt();

    // For binary values, we expect to see 'B'
    char temp = reader.readChar();
    if (temp != 'B')
    {
      return array;
    }
    reader.skipSpace();

    // Otherwise, start processing bytes and reject it automatically if the entire result
    // is not valid.
    List<Integer> store = new ArrayList<>();

    // Add all of the hex digits into our table, not performing
    // a table application until we've encountered the closing quote
    if (reader.lookChar() == '\'')
    {
      valid = true;
      String source;

      while (!reader.atEnd())
      {
        source = reader.readPhrase();
        if (source == null) break;

        // Process a single integer set, adding it to our value list
        int value = 0;
        try { value = Integer.parseInt(source, 16); }
        catch (NumberFormatException e) { valid = false; break; }
        store.add(value);

        reader.mark();

        // We expect a separator or the end of the binary data here
        if (reader.readChar() != ',')
        {
          break;
        }
        reader.skipSpace();
      }

      // We now expect to see the ending quote
      if (reader.lookChar() != '\'')
      {
        // Without the closing quote the whole value is rejected, even if tokens were already
        // parsed.
        valid = false;
      }
    }

    // Otherwise, we rewind the reader appropriately
    if (!valid)
    {
      reader.skipCount(rewind);
      return array;
    }

    // The binary data at this point is valid...
    int length = store.size();
    array = new byte[length];
    for (int i = 0; i < length; i++)
    {
      // byteValue keeps the low 8 bits, so a token of ff is stored as -1.
      array[i] = store.get(i).byteValue();
    }
    return array;
  }

  @Override
  public TextAppender appendValue(TextAppender appender, Object value)
  {
    // Anything other than a byte array writes nothing; an empty array writes B''.
    if ((value != null) && (value instanceof byte[]))
    {
      // Add up the store, using a binary character to indicate
      // the array type.
      byte[] store = (byte[]) value;
      int length = store.length;

      // Store starts with "B'" for binary value
      appender.append('B').append('\'');

      for (int i = 0; i < length; i++)
      {
        appender.appendByte(store[i]);
        if ((i + 1) < length)
        {
          appender.append(',');
        }
      }

      // Ends with a closing quote
      appender.append('\'');
    }

    return appender;
  }

}
