/*
 * Collects column values for SQLiteConnector's insert and update by writing directly into one
 * Android ContentValues, which getValues exposes without copying. Equality and hash code depend
 * only on that map, so the version passed at construction does not affect them. toString renders
 * the entries through a pooled text builder.
 */
package yco.android.db;

import android.content.ContentValues;

import java.util.Iterator;

import app.lib.db.ColumnValues;
import app.lib.db.SqlOption;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * SQLite implementation of the ColumnValues, backed by ContentValues.
 */
public class SQLiteContentValues implements ColumnValues, SqlOption
{
    public SQLiteContentValues(int version) {
        this.version = version;
        // Starts empty. Because ContentValues is keyed by column name, a second put for the same
        // key replaces the first.
        this.values = new ContentValues();
    }

    /**
     * Returns the live map rather than a copy, so puts made later are visible to any holder.
     */
    public ContentValues getValues() {
        return this.values;
    }

    @Override
    public int count() {
        return this.version;
    }

    public Object getValue(String key) {
        return this.values.get(key);
    }

    @Override
    public void putString(String key, String value) {
        this.values.put(key, value);
    }

    @Override
    public void putDouble(String key, Double value) {
        this.values.put(key, value);
    }

    @Override
    public void putLong(String key, Long value) {
        this.values.put(key, value);
    }

    @Override
    public void putBlob(String key, byte[] value) {
        this.values.put(key, value);
    }

    @Override
    public void putInteger(String key, Integer value) {
        this.values.put(key, value);
    }

    @Override
    public void putNull(String key) {
        // Stores an explicit null entry, which the database writes as SQL NULL. Leaving the key
        // out entirely instead lets the column take its default.
        this.values.putNull(key);
    }

    @Override
    public boolean equals(Object obj) {
        // Only another SQLiteContentValues whose map holds equal entries compares equal.
        boolean result = (obj != null && obj instanceof SQLiteContentValues)
                ? this.values.equals(((SQLiteContentValues) obj).values)
                : false;
        return result;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        TextAppender result = PooledTextBuilder.obtain();

        result.appendText("SQLiteContentValues").appendChar('(');
        // Entries appear as key=value with one space between them and none after the last, in the
        // key set's iteration order.
        Iterator<String> it = this.values.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            Object value = getValue(key);
            result.appendText(key).appendChar('=').appendObject(value);
            if (it.hasNext()) {
                result.appendChar(' ');
            }
        }

        // The text is read before release2, which is the last use of the pooled builder.
        String text = result.getText();
        result.release2();
        return text;
    }

    private int version;

    private ContentValues values;
}
