/*
 * Collects column values by name in a hash map for binding, alongside a version number supplied at
 * construction. All the typed put methods store into the same map, so a later put for a name
 * replaces the earlier one whatever its type. Equality and hashing rest on the map alone.
 */
package app.lib.db;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

public class ContentValues2 implements ColumnValues, SqlOption
{
    public ContentValues2(int version)
    {
        values = new HashMap(8);
        this.version = version;
    }

    /**
     * Returns the constructor's version, not the number of entries;
     * SerializedValueType.bindStatement writes serialized text when this is 4.
     */
    @Override
    public int count()
    {
        return version;
    }

    public Object get(String key)
    {
        return values.get(key);
    }

    @Override
    public void putString(String colName, String value)
    {
        values.put(colName, value);
    }

    @Override
    public void putDouble(String colName, Double value)
    {
        values.put(colName, value);
    }

    @Override
    public void putLong(String colName, Long value)
    {
        values.put(colName, value);
    }

    @Override
    public void putBlob(String colName, byte[] value)
    {
        values.put(colName, value);
    }

    @Override
    public void putInteger(String colName, Integer value)
    {
        values.put(colName, value);
    }

    /**
     * Stores an explicit null, so the name is present in the map although get returns null just as
     * for an absent name.
     */
    @Override
    public void putNull(String colName)
    {
        values.put(colName, null);
    }

    @Override
    public boolean equals(Object target)
    {
        boolean eq = false;

        if (target != null && target instanceof ContentValues2)
        {
            ContentValues2 other = (ContentValues2)target;

            // The version is ignored, and blob values compare by array identity under HashMap
            // equality.
            eq = values.equals(other.values);
        }

        return eq;
    }

    @Override
    public int hashCode()
    {
        return values.hashCode();
    }

    @Override
    public String toString()
    {
        TextAppender out;
        String cn;
        Object value;

        out = PooledTextBuilder.obtain();
        out.appendText("ContentValues").appendChar('(');
        Iterator it = values.keySet().iterator();

        while (it.hasNext())
        {
            cn = (String)it.next();
            value = get(cn);
            out.appendText(cn).appendChar('=').appendObject(value);

            if (it.hasNext())
            {
                out.appendChar(' ');
            }
        }

        cn = out.getText();
        out.release2();

        return cn;
    }

    private Map values;
    private int version;
}//ContentValues2
