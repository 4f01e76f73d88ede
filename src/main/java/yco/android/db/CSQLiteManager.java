/*
 * Supplies the SQLite pieces of the DbManager contract. openDatabase builds a SQLiteConnector from
 * the name, marker and flags, then opens it. createConfig hands out a SQLiteCursorFactory, the
 * only marker type the connector accepts. createStatementFactory returns an empty
 * SQLiteContentValues, the only ColumnValues type that insert and update accept.
 */
package yco.android.db;

import app.lib.db.ColumnValues;
import app.lib.db.DbConnection;
import app.lib.db.DbException;
import app.lib.db.DbManager;
import app.lib.db.DbMarker;

/**
 * SQLite implementation of the DbManager.
 */
public class CSQLiteManager extends DbManager
{
    @Override
    public String getName() {
        return "SQLiteManager";
    }

    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public DbConnection openDatabase(String name, DbMarker factory, int flags) throws DbException {
        DbConnection result = new SQLiteConnector(name, factory, flags).open();
        return result;
    }

    @Override
    public DbMarker createConfig() {
        return new SQLiteCursorFactory();
    }

    @Override
    public ColumnValues createStatementFactory() {
        return new SQLiteContentValues(getVersion());
    }
}
