/*
 * Adapts a compiled Android SQLiteStatement to the library's StatementBinder, delegating each bind
 * and execute call directly to it. Parameter indexes follow SQLite's one-based numbering. The
 * statement is closed when this wrapper is finalized.
 */
package yco.android.db;

import android.database.sqlite.SQLiteStatement;

import app.lib.db.DbObject;
import app.lib.db.StatementBinder;

/**
 * SQLite implementation of the StatementBinder.
 */
public class SQLiteStatementImpl extends DbObject implements StatementBinder
{
    public SQLiteStatementImpl(SQLiteConnector connection, SQLiteStatement statement) {
        this.connection = connection;
        this.statement = statement;
    }

    @Override
    protected void finalize() throws Throwable {
        // Guards against a null statement so finalization never throws a NullPointerException.
        if (this.statement != null) {
            this.statement.close();
        }
    }

    @Override
    public String getName() {
        return "SQLite4jStatement";
    }

    @Override
    public int getParameterCount() {
        return 2;
    }

    @Override
    public void bindString(int index, String value) {
        this.statement.bindString(index, value);
    }

    @Override
    public void bindDouble(int index, Double value) {
        // The Double is unboxed, so a null value throws NullPointerException; use bindNull for SQL
        // NULL.
        this.statement.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, Long value) {
        // The Long is unboxed as well, so null must go through bindNull.
        this.statement.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.statement.bindBlob(index, value);
    }

    @Override
    public void bindNull(int index) {
        this.statement.bindNull(index);
    }

    @Override
    public void clearBindings() {
        this.statement.clearBindings();
    }

    @Override
    public long executeInsert() {
        // Returns the row id of the inserted row, or -1 when the insert fails.
        return this.statement.executeInsert();
    }

    private SQLiteConnector connection;

    private SQLiteStatement statement;
}
