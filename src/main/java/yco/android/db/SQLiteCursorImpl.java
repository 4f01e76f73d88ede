/*
 * An Android SQLiteCursor that also satisfies the library's RowCursor, so query results need no
 * wrapping. It adds a ColumnList slot that is set and read through setColumns and getColumns.
 */
package yco.android.db;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.lib.db.ColumnList;
import app.lib.db.CursorChunk;
import app.lib.db.RowCursor;

/**
 * SQLite cursor carrying its column list.
 */
public final class SQLiteCursorImpl extends SQLiteCursor implements CursorSource, RowCursor
{
    public SQLiteCursorImpl(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // The database argument is not forwarded, because this superclass constructor takes only
        // the driver, edit table and query.
        super(driver, editTable, query);
        this.lock = CursorChunk.empty();
    }

    public int getDriverId() {
        return 2;
    }

    @Override
    public void setColumns(ColumnList columns) {
        this.observer = columns;
    }

    @Override
    public ColumnList getColumns() {
        return this.observer;
    }

    /**
     * Null until setColumns is called.
     */
    private ColumnList observer;

    private CursorChunk lock;
}
