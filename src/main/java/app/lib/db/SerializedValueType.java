/*
 * Column of any type that moves values between rows, statements and text. Reading and binding each
 * choose between a serialized text form and the value's native type by comparing a count or
 * position to 4. The serialized path writes with appendValue and reads with readRawValue, which
 * tries blob, text, numeric and integer column parsers in turn.
 */
package app.lib.db;

import app.lib.sys.PooledTextBuilder;
import app.lib.sys.StringCharReader;
import app.lib.sys.TextAppender;
import app.lib.sys.TokenReader;

public final class SerializedValueType extends Column
{
    public SerializedValueType(String name, String caption)
    {
        super(name, ColumnType.ANY, caption);
    }

    /**
     * When the cursor position is 4, the column's string is parsed through readRawValue, and a
     * null string gives null. Otherwise the stored type code picks the getter: 1 Long, 2 Double, 3
     * String, 4 blob, and any other code gives null.
     */
    @Override
    public Object fetchValue(RowCursor rc, int columnIndex)
    {
        Object value = null;

        if (rc.getPosition() == 4)
        {
            String serial = rc.getString(columnIndex);

            if (serial != null)
            {
                TokenReader tr = StringCharReader.fromString(serial);
                value = readRawValue(tr);
                tr.release2();
            }
        }
        else
        {
            switch (rc.getType(columnIndex))
            {
                case 1:
                    value = rc.getLong(columnIndex);
                    break;

                case 2:
                    value = rc.getDouble(columnIndex);
                    break;

                case 3:
                    value = rc.getString(columnIndex);
                    break;

                case 4:
                    value = rc.getBlob(columnIndex);
                    break;
            }
        }

        return value;
    }

    @Override
    public void bindStatement(ColumnValues row, Object value)
    {
        String serial, columnName = this.getName();

        // Null always binds as null before the serialized check. Otherwise a row whose count is 4,
        // such as a ContentValues2 built with version 4, gets appendValue's text, and other rows
        // get the value's own type, with unsupported types binding as null.
        if (value == null)
        {
            row.putNull(columnName);
        }
        else if (row.count() == 4)
        {
            TextAppender out = PooledTextBuilder.obtain();
            appendValue(out, value);
            serial = out.getText();
            out.release2();

            row.putString(columnName, serial);
        }
        else if (value instanceof String)
        {
            row.putString(columnName, (String)value);
        }
        else if (value instanceof Long)
        {
            row.putLong(columnName, (Long)value);
        }
        else if (value instanceof Double)
        {
            row.putDouble(columnName, (Double)value);
        }
        else if (value instanceof byte[])
        {
            row.putBlob(columnName, (byte[])value);
        }
        else
        {
            row.putNull(columnName);
        }
    }

    @Override
    public void setColumn(StatementBinder target, Object sourceValue)
    {
        // Binds at getPosition()+1, so a column at position 0 fills parameter 1; the serialized
        // text path is chosen when the target has exactly 4 parameters.
        int pos = this.getPosition() + 1;
        String serial;

        if (sourceValue == null)
        {
            target.bindNull(pos);
        }
        else if (target.getParameterCount() == 4)
        {
            TextAppender out = PooledTextBuilder.obtain();
            appendValue(out, sourceValue);
            serial = out.getText();
            out.release2();

            target.bindString(pos, serial);
        }
        else if (sourceValue instanceof String)
        {
            target.bindString(pos, (String)sourceValue);
        }
        else if (sourceValue instanceof Long)
        {
            target.bindLong(pos, (Long)sourceValue);
        }
        else if (sourceValue instanceof Double)
        {
            target.bindDouble(pos, (Double)sourceValue);
        }
        else if (sourceValue instanceof byte[])
        {
            target.bindBlob(pos, (byte[])sourceValue);
        }
        else
        {
            target.bindNull(pos);
        }
    }

    @Override
    public Object readRawValue(TokenReader tr)
    {
        Object value = null;

        // When atEnd reports true, nothing is read and null is returned; the mark is set before
        // the prefix character is consumed.
        if (!tr.mark().atEnd())
        {
            char prefix = tr.readChar();

            // A leading B hands the rest to a BlobColumn parser. Any other prefix is consumed and
            // the rest goes through text, numeric, then integer parsing, each tried only when the
            // previous one returned null.
            if (prefix == 'B') //blob
            {
                // Parsers are fresh column objects named like this column, with no caption.
                BlobColumn blobColumn = new BlobColumn(this.getName(), null);
                value = blobColumn.readRawValue(tr);
            }
            else
            {
                TextColumn textColumn = new TextColumn(this.getName(), null);
                value = textColumn.readRawValue(tr);

                if (value == null)
                {
                    NumericColumn nc = new NumericColumn(this.getName(), null);
                    value = nc.readRawValue(tr);

                    if (value == null)
                    {
                        IntegerColumn intColumn = new IntegerColumn(this.getName(), null);
                        value = intColumn.readRawValue(tr);
                    }
                }
            }
        }

        return value;
    }

    /**
     * Strings go through appendText, Long and Double values as their object text, and byte
     * arrays in BlobColumn's form. A null or any other type appends nothing.
     */
    @Override
    public TextAppender appendValue(TextAppender out, Object value)
    {
        if (value != null)
        {
            if (value instanceof String)
            {
                out.appendText((String)value);
            }
            else if (value instanceof Long)
            {
                out.appendObject(value);
            }
            else if (value instanceof Double)
            {
                out.appendObject(value);
            }
            else if (value instanceof byte[])
            {
                BlobColumn blobColumn = new BlobColumn(this.getName(), null);
                blobColumn.appendValue(out, value);
            }
        }

        return out;
    }
}//SerializedValueType
