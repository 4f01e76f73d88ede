/*
 * Passed to SQLiteDatabase.openDatabase by SQLiteConnector, so every cursor the database creates
 * is a SQLiteCursorImpl and query results can be used as RowCursor.
 */
package yco.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.lib.db.DbMarker;

/**
 * Cursor factory creating SQLiteCursorImpl instances.
 */
public class SQLiteCursorFactory implements SQLiteDatabase.CursorFactory, DbMarker
{
    @Override
    public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        SQLiteCursorImpl result = new SQLiteCursorImpl(database, driver, editTable, query);
        return result;
    }
}
