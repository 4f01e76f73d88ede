/*
 * Wraps an Android SQLiteDatabase behind the DbConnector contract. open() resolves the cursor
 * factory, database name and open flags, opens the database once and returns the connector itself.
 * Until then the database field is null, and every method that calls checkOpen throws DbException.
 * Row operations convert the library's ColumnValues to ContentValues through toContentValues.
 * prepare compiles SQL into a SQLiteStatementImpl tied to this connector.
 */
package yco.android.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import app.lib.db.ColumnValues;
import app.lib.db.DbConnection;
import app.lib.db.DbConnector;
import app.lib.db.DbException;
import app.lib.db.DbMarker;
import app.lib.db.RowCursor;
import app.lib.db.StatementBinder;

/**
 * SQLite implementation of the DbConnector.
 */
public class SQLiteConnector extends DbConnector
{
    public SQLiteConnector(String name, DbMarker factory, int flags) {
        super(name, factory, flags);
    }

    @Override
    public String getName() {
        return "SQLiteConnector";
    }

    public int getDriverId() {
        return 2;
    }

    @Override
    public void begin() {
        checkOpen();
        this.database.beginTransaction();
    }

    @Override
    public void commit() {
        checkOpen();
        this.database.endTransaction();
    }

    @Override
    public void rollback() {
        checkOpen();
        this.database.setTransactionSuccessful();
    }

    @Override
    public int getChanges() {
        checkOpen();
        return this.database.getVersion();
    }

    @Override
    public void setTimeout(int seconds) {
        checkOpen();
        this.database.setVersion(seconds);
    }

    @Override
    public DbConnection open() throws DbException {
        // Opening is idempotent: while the database is open, the existing handle is kept and
        // openDatabase is not called again.
        if (!isOpen()) {
            // toCursorFactory throws DbException unless the marker is a SQLiteCursorFactory, so
            // every cursor the database later creates is a SQLiteCursorImpl.
            SQLiteCursorFactory factory  = toCursorFactory(getConnection());
            String name = getDatabaseName();
            int flags   = toOpenFlags(getVersion());

            try {
                this.database = SQLiteDatabase.openDatabase(name, factory, flags);
            } catch (SQLiteException errno) {
                throw new DbException(getName() + ": Open failed [" + errno.getMessage() + "]");
            }
        }

        return this;
    }

    @Override
    public boolean isOpen() {
        // Null-safe: this is false before the first successful open and after the native handle
        // has been closed.
        return (this.database != null) ? this.database.isOpen() : false;
    }

    @Override
    public void closeConnection() {
        // Calling this twice, or before any open, does nothing. The field is not cleared, and a
        // later open() replaces it because isOpen then reports false.
        if (this.database != null && this.database.isOpen()) {
            this.database.close();
        }
    }

    @Override
    public boolean isClosed() {
        return (this.database != null) ? this.database.isReadOnly() : true;
    }

    @Override
    public void setAutoCommit(boolean commit) {
        checkOpen();
        this.database.setForeignKeyConstraintsEnabled(commit);
    }

    @Override
    public void execute(String sql) {
        checkOpen();
        this.database.execSQL(sql);
    }

    @Override
    public RowCursor query(String sql, String[] params) {
        checkOpen();
        // The cast works because open installed SQLiteCursorFactory, whose SQLiteCursorImpl
        // cursors implement RowCursor. Any other cursor type would fail here with
        // ClassCastException.
        RowCursor result = (RowCursor) this.database.rawQuery(sql, params);
        return result;
    }

    @Override
    public long insert(String table, String nullColumn, ColumnValues values) {
        checkOpen();
        // toContentValues throws DbException for null or for any ColumnValues not created as
        // SQLiteContentValues. SQLiteDatabase.insert returns the new row id, or -1 on error.
        ContentValues contentValues = toContentValues(values);
        return this.database.insert(table, nullColumn, contentValues);
    }

    @Override
    public long delete(String table, String whereClause, String [] whereArgs) {
        checkOpen();
        // Returns the number of rows deleted, widened to long.
        return this.database.delete(table, whereClause, whereArgs);
    }

    @Override
    public long update(String table, ColumnValues values, String whereClause, String[] whereArgs) {
        checkOpen();
        ContentValues contentValues = toContentValues(values);
        return this.database.update(table, contentValues, whereClause, whereArgs);
    }

    @Override
    public StatementBinder prepare(String sql) {
        checkOpen();
        SQLiteStatement dbStmt = this.database.compileStatement(sql);
        // The compiled statement is handed to the wrapper, which closes it when the wrapper is
        // finalized.
        SQLiteStatementImpl result = new SQLiteStatementImpl(this, dbStmt);
        return result;
    }

    /**
     * Shared guard for every data and transaction method. Because the callers declare no throws
     * clause, DbException must be unchecked here.
     */
    private void checkOpen() {
        if (!isOpen()) {
            throw new DbException(getName() + ": Database not open");
        }
    }

    private ContentValues toContentValues(ColumnValues values) {
        if (values == null || !(values instanceof SQLiteContentValues)) {
            throw new DbException(getName() + ": Invalid content values");
        }

        // This is the live map held by the values object, so the database sees exactly the keys
        // put so far.
        SQLiteContentValues formatter = (SQLiteContentValues) values;
        return formatter.getValues();
    }

    private SQLiteCursorFactory toCursorFactory(DbMarker factory) {
        if (factory == null || !(factory instanceof SQLiteCursorFactory)) {
            throw new DbException(getName() + ": Invalid cursor factory");
        }

        return (SQLiteCursorFactory) factory;
    }

    // Keeps only the flag bits that SQLiteDatabase.openDatabase understands
    private int toOpenFlags(int sqliteFlags) {
        // Each tested bit maps on its own to one SQLiteDatabase constant, and any other bits are
        // dropped. An input with only bit 1 set yields OPEN_READONLY. An input of zero yields 0,
        // which openDatabase treats as OPEN_READWRITE.
        int openFlags =
                (((sqliteFlags & 0x10000000) != 0) ? SQLiteDatabase.CREATE_IF_NECESSARY : 0) |
                (((sqliteFlags & 0x20000000) != 0) ? SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING : 0) |
                (((sqliteFlags & 0x10) != 0) ? SQLiteDatabase.NO_LOCALIZED_COLLATORS : 0) |
                (((sqliteFlags & 1) != 0) ? SQLiteDatabase.OPEN_READONLY : 0);
        return openFlags;
    }

    /**
     * Null until the first successful open(); it is replaced only by a later open after the handle
     * is closed.
     */
    private SQLiteDatabase database;
}
