/*
 * Base for an application database: open builds a connection helper (a subclass's createHelper or
 * the default DatabaseHooks), acquires a single connection and, driven by flags that the hooks
 * set, runs first-open setup or data migration. Table code then goes through the methods here,
 * which build SQL text for select, count and delete, bind rows into ColumnValues for insert and
 * update, and add a row_version condition to deletes and updates when the model has a version.
 * Import reads tokenized text sections per table, clears each non-temporary table and reinserts
 * its rows inside a transaction. Backup, restore and export file names are derived from
 * getDatabaseName with a tag in between.
 */
package app.lib.db;

import java.io.IOException;
import java.util.List;

import yco.lib.data.FileManager;
import app.lib.sys.TextBuffer;
import app.lib.sys.BufferedFileReader;
import app.lib.sys.CharStreamTokenizer;
import app.lib.sys.DateTime2;
import app.lib.sys.Log;
import app.lib.sys.PooledList;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import app.lib.sys.TokenReader;

/**
 *  This is the base class for an application database.
 */
public abstract class Database extends DbObject
    {

        /**
         * Result column of the count query; its name supplies the alias row_count, and fetchValue
         * reads the count from position 0 of each result row.
         */
        private final static Column rowCount = new IntegerColumn("row_count", null);

        /**
         * Set by open from helper.acquire and cleared by close; isOpen and every query method go
         * through it.
         */
        private DbConnection connection;
        /**
         * Helper that produced the connection; dropped on close, so the next open builds a new
         * one.
         */
        private ConnectionPool helper;
        private boolean readOnly;
        /**
         * Package-visible so DatabaseHooks can reset it; false makes the next successful open call
         * onFirstOpen and then set it true.
         */
        boolean opened;
        /**
         * Set by DatabaseHooks.upgrade together with oldVersion; open consumes it by running
         * migrateTables and clearing it, but only when opened is already true.
         */
        boolean upgradePending;
        /**
         * Version the file had before the upgrade, passed as the first argument to migrateTables.
         */
        int oldVersion;

        @Override
        public String getName()
            {
            return getDatabaseName();
        }

        // /////////////////////////////////////////////////////////////////////////////
        // lifecycle

        public final Database open() throws DbException
            {
            // Returns this when already open or when opening succeeds; any exception while opening
            // is logged and turns the result into null, so callers must check it.
            Database database = this;
            if (!isOpen()) {
                String path = getFilePath();
                Log log = getLogger();
                try {
                    int version = getVersion();
                    DbMarker config = getFactory().createConfig();
                    // open connection pool
                    this.helper = createHelper(path, config, version);
                    // A null from createHelper selects DatabaseHooks, which calls back into this
                    // instance on release and upgrade.
                    if (this.helper == null) {
                        this.helper = new DatabaseHooks(this, this, path, config, version);
                    }
                    this.connection = this.helper.acquire();
                    if (log.isDebugEnabled()) {
                        log.warn("Opened database [" + this.toString() + "]");
                    }
                    // onFirstOpen takes precedence over migration, so if an upgrade is flagged
                    // while opened is still false, upgradePending stays set and migrateTables only
                    // runs on a later open.
                    if (!this.opened) {
                        // The database is initiated!
                        onFirstOpen(log);
                        this.opened = true;
                    } else if (this.upgradePending) {
                        // Table data must be checked if table state was upgraded!
                        migrateTables(this.oldVersion, version, log);
                        this.upgradePending = false;
                    }
                    // Runs after either branch, on every open that gets this far.
                    onAfterOpen(log);
                } catch (Exception e) {
                    log.info("Open database [%s] error: %s", path, e);
                    database = null;
                }
            }
            return database;
        }

        public final void close()
            {
            // Does nothing when no connection is held, so repeated calls are harmless; afterwards
            // isOpen is false and open will build a fresh helper.
            if (this.connection != null) {
                this.connection.closeConnection();
                this.connection = null;
                this.helper = null;
                Log log = getLogger();
                if (log.isDebugEnabled()) {
                    log.warn("Closed database");
                }
            }
        }

        // /////////////////////////////////////////////////////////////////////////////
        // settings

        public void setReadOnly(boolean newState)
            {
            this.readOnly = newState;
        }

        public boolean isOpen()
            {
            return this.connection == null ? false : this.connection.isOpen();
        }

        public boolean supportsBackup()
            {
            return false;
        }

        public boolean isLoggingEnabled()
            {
            return false;
        }

        public DbManager getFactory()
            {
            return DbManager.getManager();
        }

        public int getFactoryVersion()
            {
            DbManager manager = getFactory();
            return manager.getVersion();
        }

        // /////////////////////////////////////////////////////////////////////////////
        // File and name services

        public boolean restoreFrom(String backupName) throws Exception
            {
            // The copy runs with read-only lifted; the finally block sets read-only afterwards,
            // whatever the previous setting or the copy's outcome.
            boolean result = false;
            setReadOnly(false);
            try {
                result = FileManager.copyFile(backupName, getFilePath());
            } finally {
                setReadOnly(true);
            }
            return result;
        }

        public boolean backupTo(String backupName) throws Exception
            {
            boolean result = false;
            setReadOnly(false);
            try {
                // The database is closed before its file is copied and is left closed; call open
                // before further use.
                close();
                result = FileManager.copyFile(getFilePath(), backupName);
            } finally {
                setReadOnly(true);
            }
            return result;
        }

        public String getBackupName(String date)
            {
            // Backup names keep the database file's own extension, e.g. app-TAG.db for a database
            // named app.db and tag TAG.
            return buildFileName(date, null);
        }

        /**
         *  Extract date tag from a backup name.
         */
        public String extractName(String backupName)
            {
            // Reverses getBackupName: app-TAG.db becomes TAG.
            return stripBackupName(backupName, null);
        }

        /**
         *  Create a date tag for timestamping backup objects.
         */
        public String createTimestampName()
            {
            // Formats the current time, so two calls within the same minute give the same tag.
            return formatDate("yyyyMMdd-HHmm");
        }

        /**
         *  Open a backup database connection.
         */
        public final DbConnection openBackup(String newName) throws DbException
            {
            DbConnection db = null;
            DbManager mgr = getFactory();
            // The backup is opened through the manager with a fresh config; when it fails
            // isBackupCompatible the connection is closed before the exception is thrown.
            db = mgr.openDatabase(newName, mgr.createConfig(), 17);
            if (!isBackupCompatible(db)) {
                db.closeConnection();
                throw new DbException("Invalid backup database");
            }
            return db;
        }

        /**
         *  Check the format of a backup database.
         */
        public final void verifyBackup(DbConnection backup) throws DbException
            {
            if (backup != null) {
                if (backup.isClosed() == false) {
                    throw new DbException("Not backup database");
                } else {
                    backup.closeConnection();
                }
            }
        }

        /**
         *  Check the format of a backup database.
         */
        protected boolean isBackupCompatible(DbConnection backup)
            {
            // A table blocks compatibility only when it cannot upgrade between the backup's and
            // the live connection's change counts and its count query also fails on the backup; an
            // empty table list passes. Needs this database open, since getConnection is
            // dereferenced.
            PooledList tables = getTables();
            int count = tables.size();
            int oldVersion = backup.getChanges();
            int newVersion = getConnection().getChanges();
            for (int i = 0; i < count; i++) {
                ATable table = (ATable)tables.get(i);
                if (!table.canUpgrade(oldVersion, newVersion) && !tableExists(backup, table)) {
                    return false;
                }
            }
            return true;
        }

        // /////////////////////////////////////////////////////////////////////////////
        // data serialisation

        public boolean importFile(String fileName) throws IOException
            {
            boolean result = false;
            // Reader and tokenizer are created before the try, so an exception from opening the
            // file escapes before read-only is changed.
            BufferedFileReader fileRdr = BufferedFileReader.open(fileName);
            TokenReader rdr = CharStreamTokenizer.createFrom(fileRdr);
            setReadOnly(false);
            try {
                open();
                beginTransaction();
                // commitTransaction is called only when importRows returns true; the finally block
                // then restores read-only and releases the tokenizer before closing the file.
                result = importRows(rdr, (Object)null, (Object)null);
                if (result) {
                    commitTransaction();
                }
            } finally {
                endTransaction();
                setReadOnly(true);
                if (rdr != null) {
                    rdr.release2();
                }
                if (fileRdr != null) {
                    fileRdr.tryClose();
                }
            }
            return result;
        }

        public String getFileName(String date)
            {
            // Export files use .txt instead of the database extension, e.g. app-TAG.txt.
            return buildFileName(date, ".txt");
        }

        //
        // SELECT [ALL | DISTINCT] <column name> [AS  alias] [, <another column name>, <another column name>,]
        // FROM <first table name> [alias]
        // [INNER JOIN | LEFT [OUTER] JOIN | RIGHT [OUTER] JOIN] <second table name>
        // ON <join condition>
        // [INNER JOIN | LEFT [OUTER] JOIN | RIGHT [OUTER] JOIN] <another table name>
        // ON <another join condition>
        // [WHERE <where condition> [AND <another condition>]]
        // [GROUP BY <a column name> [HAVING <group condition>]]
        // [ORDER BY <column name> [ASC | DESC], <another column name> [ASC | DESC]]
        //
        /**
         *  Build a request:
         */
        public final RowCursor buildSelect(ATable dataModel, ColumnList filterColumns, ColumnList orderColumns, ColumnList groupColumns, String condition,
                boolean ascend, int limitCount, int startPos)
            {
            TextAppender buf = PooledTextBuilder.obtain();
            ColumnList columns;

            // Trace: for table items, condition id>5, order columns and limit 10 the text becomes
            // select <columns> from items where id>5 order by <columns with direction> <limit
            // clause>; with direction and limit syntax supplied by ATable helpers.
            buf.append("select ");
            // With no filter columns all model columns are selected; the same list is attached to
            // the cursor so column positions in the result match it.
            columns = filterColumns == null ? dataModel.getColumns() : filterColumns;
            ATable.appendColumns(buf, columns);
            buf.append(" from ").append(dataModel.getTableName());
            // The condition is inserted as SQL text exactly as given, so it must already be valid
            // SQL.
            if (condition != null) {
                buf.append(" where ").append(condition);
            }
            if (groupColumns != null) {
                buf.append(" group by ");
                ATable.appendColumns(buf, groupColumns);
            }
            if (orderColumns != null) {
                buf.append(" order by ");
                ATable.appendColumnsWithOrder(buf, orderColumns, ascend, getFactoryVersion());
            }
            // A limitCount of 0 or less adds no limit, and startPos is then ignored.
            if (limitCount > 0) {
                ATable.appendLimit(buf, limitCount, startPos);
            }
            buf.appendChar(';');

            String query = buf.getText();
            buf.release2();
            // The query may return null, in which case null is returned and no columns are set.
            RowCursor cursor = getConnection().query(query, null);
            if (cursor != null) {
                cursor.setColumns(columns);
            }
            return cursor;
        }

        private RowCursor selectWhere(ATable dataModel, ColumnList columns, String where, int limitCount)
            {
            // Fixed to ascending, offset 0, no ordering or grouping; the limit only applies when
            // positive.
            return buildSelect(dataModel, columns, null, null, where, true, limitCount, 0);
        }

        /**
         *  Table insert; model is loaded.
         */
        public final long insertTable(ATable model)
            {
            long result = 0;
            // Creation and update times get the same timestamp and the row version restarts at 0
            // before binding.
            long now = System.currentTimeMillis();
            model.setCreateTime(now);
            model.setUpdateTime(now);
            model.setRowVersion(0L);
            StatementBinder statement = model.prepareStatement(this);
            if (statement != null) {
                result = statement.executeInsert();
            }
            // When the model gives no prepared statement or its insert yields 0 or less, the row
            // is inserted again through the connection from bound column values.
            if (result <= 0) {
                ColumnValues cols = getFactory().createStatementFactory();
                model.bindRow(cols);
                DbConnection db = getConnection();
                result = db.insert(model.getTableName(), null, cols);
            }
            // Only a positive result is stored as the row id; other results leave the model's id
            // unchanged and are returned to the caller.
            if (result > 0) {
                model.setRowId(result);
            }
            return result;
        }

        /**
         *  Table delete.
         */
        public final boolean deleteRow(ATable model)
            {
            String clause = model.buildIdClause();
            // A null clause would match every row, so nothing is deleted.
            if (clause == null) {
                return false;
            }
            // The version filter narrows the id clause, e.g. id=7 with row version 3 becomes
            // (id=7) and row_version=3. Any non-negative delete count returns true, including 0
            // rows matched.
            return getConnection().delete(model.getTableName(), addVersionFilter(model, clause), (String[])null) >= 0;
        }

        /**
         *  DELETE ALL ROWS
         */
        public final long deleteAll(ATable model)
            {
            // The literal 1 as where clause matches every row; no version filter is added, and the
            // deleted count is returned.
            return getConnection().delete(model.getTableName(), "1", (String[])null);
        }

        /**
         *  Table delete.
         */
        public final long deleteWhere(ATable model, String where, String[] params)
            {
            where = addVersionFilter(model, where);
            // A null or empty where with a non-negative row version becomes just row_version=N, so
            // only rows of that version are removed; params are passed through unchanged.
            return getConnection().delete(model.getTableName(), where, params);
        }

        /**
         *  Table update.
         */
        public final long updateRow(ATable model, ColumnList columns, String whereClause)
            {
            // Without an explicit list the model's constraint columns are written.
            ColumnList cols = columns == null ? model.getConstraints() : columns;
            long now = System.currentTimeMillis();
            model.setUpdateTime(now);

            ColumnValues vals = getFactory().createStatementFactory();
            model.bindRowColumns(vals, cols);
            // The update time is set on the model and also bound explicitly, so it is written even
            // when the chosen columns do not include it.
            ATable.updateTimeColumn.bindStatement(vals, now);
            // The where clause gets the same row_version condition as deletes.
            whereClause = addVersionFilter(model, whereClause);
            return getConnection().update(model.getTableName(), vals, whereClause, null);
        }

        /**
         *  Table update, model must support constraints!
         */
        public final long updateById(ATable model, ColumnList columns, long rowId)
            {
            // buildIdWhere(rowId) supplies the where clause before the version filter is added.
            return updateRow(model, columns, model.buildIdWhere(rowId));
        }

        /**
         *  Find & load first matching row; model is loaded.
         */
        public final ATable findFirst(ATable model, ColumnList columns, String whereClause)
            {
            // A null where clause returns null rather than matching the table's first row.
            if (whereClause == null) {
                model = null;
            } else {
                // Only one row is fetched; on a hit its values are loaded into the passed model
                // and that same instance is returned, otherwise null.
                RowCursor cursor = selectWhere(model, columns, whereClause, 1);
                if (cursor == null) {
                    model = null;
                } else {
                    try {
                        if (cursor.moveToFirst()) {
                            model.loadRow(cursor);
                        } else {
                            model = null;
                        }
                    } finally {
                        // The cursor is closed even if loadRow throws.
                        cursor.close();
                    }
                }
            }
            return model;
        }

        /**
         *  Find table by index; model is loaded.
         */
        public final ATable findById(ATable model, long rowId)
            {
            // The id clause is built from the given rowId, not from the model's own id.
            return findFirst(model, null, model.buildIdWhere(rowId));
        }

        /**
         *  Find unique row; model is loaded.
         */
        public final ATable loadByKey(ATable model)
            {
            // Uses the model's own key clause; when buildIdClause returns null the result is null.
            return findFirst(model, null, model.buildIdClause());
        }

        /**
         *  Query count of rows.
         */
        public final long countWhere(ATable model, String where, String groupBy)
            {
            DbConnection db = getConnection();
            // groupBy may be null or empty; counts of all groups are summed by countRows.
            return countRows(db, model, where, groupBy);
        }

        /**
         *  Query count of rows.
         */
        public final long countRowsWhere(DbConnection db, ATable model, String where)
            {
            // Used by tableExists, where -1 from a failed query means the table is missing on that
            // connection.
            return countRows(db, model, where, null);
        }

        /**
         *  Query count of rows.
         */
        public final long countRows(DbConnection db, ATable model, String where, String groupBy)
            {
            // Sums the count of every result row, so grouped counts add up: groups of 2, 5 and 1
            // give 8. A non-Long value stops the sum. Any exception from the query (such as a
            // missing table) or while reading, including one from a null cursor, gives -1.
            long total = 0;
            TextAppender buf = PooledTextBuilder.obtain();

            // Example: table items with where qty>0 gives select count(*) as row_count from items
            // where qty>0;
            buf.append("select count(*) as ").append(rowCount.getName());
            buf.append(" from ").append(model.getTableName());
            if (!TextBuffer.isNullOrEmpty(where)) {
                buf.append(" where ").append(where);
            }
            if (!TextBuffer.isNullOrEmpty(groupBy)) {
                buf.append(" group by ").append(groupBy);
            }
            buf.appendChar(';');

            String stmt = buf.getText();
            buf.release2();
            RowCursor cursor = null;
            try {
                cursor = db.query(stmt, null);
                Object value;
                for (boolean moreRows = cursor.moveToFirst();
                        moreRows;
                        moreRows = cursor.moveToNext()) {
                    value = rowCount.fetchValue(cursor, 0);
                    if (value != null && value instanceof Long) {
                        total += ((Long)value).longValue();
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                total = -1;
                getLogger().error(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return total;
        }

        public long execDelete(ATable model, QueryBuilder plan) throws Exception
            {
            // Hands the delete to the model with this database and the plan.
            return model.deleteRow(this, plan);
        }

        public long execInsert(ATable model, QueryBuilder plan) throws Exception
            {
            return model.updateRows(this, plan);
        }

        public ATable execLoad(ATable model, QueryBuilder plan) throws Exception
            {
            return model.resolveTable(this, plan);
        }

        public long execUpdate(ATable model, QueryBuilder plan)
            {
            return model.deleteWhere(this, plan);
        }

        public long executeBatch(List batch, QueryBuilder plan) throws Exception
            {
            long count = 0;
            // A null or empty batch returns 0 without opening anything.
            int size = batch != null ? batch.size() : 0;
            if (size != 0) {
                // With plan offset 27 the whole batch is handed to the first row's postBatch;
                // otherwise each row is posted here by its sync mode inside one transaction.
                if (plan.getOffset() == 27) {
                    count = ((ATable)batch.get(0)).postBatch(this, batch, plan);
                } else {
                    // Database table post
                    try {
                        open();
                        beginTransaction();
                        for (int i = 0; i < size; i++) {
                            ATable row = (ATable)batch.get(i);
                            ChangeType action = row.getSyncMode();
                            switch (action) {
                                case INSERT:
                                {
                                    // Inserts count one per row with a positive result, while
                                    // deletes and updates add the counts their calls return.
                                    if (row.insertRow(this, plan) > 0) {
                                        count++;
                                    }
                                    break;
                                }
                                case DELETE:
                                {
                                    count += row.deleteRow(this, plan);
                                    break;
                                }
                                case UPDATE:
                                {
                                    count += row.updateRows(this, plan);
                                    break;
                                }
                                default:
                                    // A row with any other sync mode aborts the batch with a
                                    // DbException; the finally block still runs endTransaction.
                                    throw new DbException(this.getName() + ": Post type not specified");
                            }
                        }
                        commitTransaction();
                    } finally {
                        endTransaction();
                    }
                }
            }
            return count;
        }

        public final ObservableTable createQuery(Object listener, ATable table, QueryBuilder plan)
            {
            // The factory builds the executor, receiving the listener, this database, the table
            // and the plan.
            return getFactory().createExecutor(listener, this, table, plan);
        }

        /**
         *  Start batch update block.
         */
        public void beginTransaction()
            {
            DbConnection db = getConnection();
            db.begin();
        }

        /**
         *  End batch update block.
         */
        public void endTransaction()
            {
            DbConnection db = getConnection();
            db.commit();
        }

        /**
         *  Commit all changes.
         */
        public void commitTransaction()
            {
            DbConnection db = getConnection();
            db.rollback();
        }

        /**
         *  Query with driver-specific SQL.
         */
        public final StatementBinder rawQuery(String where)
            {
            // Prepares the given SQL text on the current connection; binding and execution are
            // left to the returned StatementBinder.
            return getConnection().prepare(where);
        }

        //
        // IMPORT/EXPORT
        //

        /**
         *  Parse data lines;
         */
        public boolean importRows(TokenReader rdr, Object saver, Object loader)
            {
            boolean result = false;
            ATable table;
            Log log = getLogger();
            // The leading integer read here is kept and passed to skipCount when the import does
            // not finish cleanly.
            int mark = rdr.readInt();
            loop: while (!rdr.mark().atEnd()) {
                // Each section must start with ATable.tSeparator(); any other character ends the
                // loop, keeping the result of the previous section, so data after a complete
                // section still counts as success.
                if (rdr.peekChar() != ATable.tSeparator()) {
                    break loop;
                }
                // parseTable gives the table that rows are read into, or null, which aborts with
                // result false.
                table = ATable.parseTable(rdr, this);
                if (table == null) {
                    result = false;
                    break loop;
                }
                // Temporary tables skip the clear and insert step, so the reader must already be
                // at the slash mark for their section to succeed.
                if (!table.isTemporary()) {
                    long total = 0;
                    try {
                        // Existing rows are removed before the section's rows are inserted, so an
                        // import replaces the table's contents.
                        long remove = deleteAll(table);
                        if ((remove > 0) && log.isDebugEnabled()) {
                            log.warn("Deleted " + remove + " row(s) in table [" + table.getTableName() + "]");
                        }
                        while (!rdr.atEnd()) {
                            if (!table.parseRow(rdr)) {
                                break;
                            }
                            if (saver != null) {
                                table.onSave(saver);
                            }
                            if (loader != null) {
                                table.onLoad(loader);
                            }
                            // insertRow returns the connection's insert result; 0 or more counts
                            // as inserted, while a negative value logs the row's SQL and stops
                            // reading this section.
                            if (insertRow(table) >= 0) {
                                total++;
                            } else {
                                log.trace("Insert table [" + table.getTableName() + "] failed:" + LINE_SEPARATOR + table.toUpdateSql());
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // An exception stops the whole import; the finally block still logs how
                        // many rows went in before it.
                        log.trace("Import table [" + table.getTableName() + "] error: " + e);
                        result = false;
                        break loop;
                    } finally {
                        if (total > 0 && log.isDebugEnabled()) {
                            log.warn("Inserted " + total + " row(s) in table [" + table.getTableName() + "]");
                        }
                    }
                }
                // A section is complete only when the slash mark follows; the table's state is
                // then reset for the next section.
                if (rdr.mark().peekChar() == ATable.slashChar()) {
                    result = true;
                    table.resetState();
                } else {
                    result = false;
                    break loop;
                }
            }
            // Rewind the reader unless the data ended after a complete table.
            if (!result) {
                rdr.skipCount(mark);
            }
            return result;
        }

        private long insertRow(ATable model)
            {
            // Unlike insertTable, no timestamps or version are set and the row id is not stored;
            // only the connection insert is used.
            ColumnValues cols = getFactory().createStatementFactory();
            model.bindRow(cols);
            DbConnection db = getConnection();
            return db.insert(model.getTableName(), null, cols);
        }

        // /////////////////////////////////////////////////////////////////////////////
        // Open helpers

        /**
         *  Upgrade table and table list.
         */
        public void upgradeTables(DbConnection db, int oldVer, int newVer)
            {
            Log log = getLogger();
            if (log.isDebugEnabled()) {
                log.tracef("Upgrade database version from %d to %d", oldVer, newVer);
            }
            // Called from DatabaseHooks.upgrade with the connection being opened; for each table
            // the version column step runs before the table's own onUpgrade.
            PooledList tables = getTables();
            ATable table;
            if (tables != null) {
                int size = tables.size();
                if (size != 0) {
                    for (int i = 0; i < size; i++) {
                        table = (ATable)tables.get(i);
                        // Application tables:
                        table.addVersionColumn(db, oldVer, newVer);
                        table.onUpgrade(db, oldVer, newVer);
                    }
                }
            }
        }

        /**
         *  Inital data for a new database.
         */
        public void onFirstOpen(Log log)
            {
            // nop
        }

        /**
         *  Upgrade table data.
         */
        public void migrateTables(int oldVer, int newVer, Log log)
            {
            // Runs from open after an upgrade was flagged and receives this database rather than
            // the raw connection, so tables can use the query methods above.
            PooledList tables = getTables();
            ATable table;
            int size = tables != null ? tables.size() : 0;
            for (int i = 0; i < size; i++) {
                table = (ATable)tables.get(i);
                table.onUpgradeData(this, oldVer, newVer);
            }
        }

        public void onAfterOpen(Log log)
            {
            // nop
        }

        // /////////////////////////////////////////////////////////////////////////////
        // Table lifecycle

        /**
         *  Override to supply a custom connection helper; null selects the default one.
         */
        protected ConnectionPool createHelper(String newPath, DbMarker config, int newVersion)
            {
            return null;
        }

        /**
         *  Override if file header needs an upgrade.
         */
        public boolean needsUpgrade(Log log)
            {
            return false;
        }

        public String getPath()
            {
            return this.getFilePath();
        }

        /**
         *  Add all tables.
         */
        public void initTables(DbConnection db)
            {
            // Called from DatabaseHooks.release; unlike the other table loops here it requires
            // getTables to be non-null.
            PooledList tables = getTables();
            ATable table;
            int size = tables.size();
            for (int i = 0; i < size; i++) {
                table = (ATable)tables.get(i);
                table.createTable(db);
            }
        }

        /**
         *  Get a table by name.
         */
        public final ATable findTable(String tableName)
            {
            // The first table whose name matches ignoring case is returned; null when there are no
            // tables or no match.
            PooledList tables = getTables();
            if (tables != null) {
                int size = tables.size();
                ATable table;
                for (int i = 0; i < size; i++) {
                    table = (ATable)tables.get(i);
                    if (table.getTableName().equalsIgnoreCase(tableName)) {
                        return table;
                    }
                }
            }
            return null;
        }

        /**
         *  Get loader instance.
         */
        public DbLoader findPasswordStore()
            {
            // Returns the first table in list order that is a DbLoader, or null.
            PooledList tables = getTables();
            if (tables != null) {
                int size = tables.size();
                ATable table;
                for (int i = 0; i < size; i++) {
                    table = (ATable)tables.get(i);
                    if (table instanceof DbLoader) {
                        return (DbLoader)table;
                    }
                }
            }
            return null;
        }

        /**
         *  Get query instance.
         */
        public QueryExecutor getQueryExecutor()
            {
            // Returns the first table in list order that is a QueryExecutor, or null.
            PooledList tables = getTables();
            if (tables != null) {
                int size = tables.size();
                ATable table;
                for (int i = 0; i < size; i++) {
                    table = (ATable)tables.get(i);
                    if (table instanceof QueryExecutor) {
                        return (QueryExecutor)table;
                    }
                }
            }
            return null;
        }

        // /////////////////////////////////////////////////////////////////////////////
        // Object interface

        @Override
        public String toString()
            {
            TextAppender buf = PooledTextBuilder.obtain();
            // Example: app.db:path=data/app.db:version=3.
            buf.append(this.getDatabaseName());
            buf.append(":path=").append(this.getPath());
            buf.append(":version=").appendInt(this.getVersion());
            String result = buf.getText();
            buf.release2();
            return result;
        }

        /**
         *  Open connection for thread.
         */
        protected DbConnection getConnection()
            {
            // Returns the one connection stored by open, so it is null before open and after
            // close, and callers here dereference it without a check.
            return this.connection;
        }

        /**
         *  Generic table init.
         */
        protected final boolean tableExists(DbConnection db, ATable model)
            {
            // A missing table makes the count query throw inside countRows, which returns -1; an
            // existing empty table gives 0 and counts as present.
            return countRowsWhere(db, model, null) >= 0;
        }

        private String buildFileName(String date, String fileType)
            {
            // Example: for a name split into app and db with tag TAG the result is app-TAG.db, or
            // app-TAG.txt when fileType is .txt.
            String[] names = FileManager.splitExtension(getDatabaseName());
            String pre = names[0] + "-";
            String suf = fileType == null ? "." + names[1] : fileType;
            return pre + date + suf;
        }

        private String stripBackupName(String name, String fileType)
            {
            String[] names = FileManager.splitExtension(getDatabaseName());
            String pre = names[0] + "-";
            String suf = fileType == null ? "." + names[1] : fileType;
            // Example: app-TAG.db loses the first four characters (the length of app-) and then
            // everything from the last .db, leaving TAG; a name without the extension keeps its
            // tail.
            if (name.indexOf(pre) >= 0) {
                name = name.substring(pre.length());
            }
            int pos = name.lastIndexOf(suf);
            return pos >= 0 ? name.substring(0, pos) : name;
        }

        /**
         *  Format the current time with the given pattern.
         */
        private String formatDate(String pattern)
            {
            // The pooled DateTime2 is released after formatting.
            DateTime2 dt = DateTime2.obtain2();
            dt.setToNow();
            String result = DateTime2.format(dt, pattern);
            dt.release2();
            return result;
        }

        /**
         *  Restrict a where clause to the model's row version, if it has one.
         */
        private String addVersionFilter(ATable model, String whereClause)
            {
            long version = model != null ? model.getRowVersion() : -1;
            // A null model or a negative version leaves the clause unchanged; an empty clause
            // yields only the version test.
            if (version >= 0) {
                TextAppender buf = PooledTextBuilder.obtain();
                if (!TextBuffer.isNullOrEmpty(whereClause)) {
                    buf.appendChar('(').append(whereClause).append(") and ");
                }
                buf.append("row_version").appendChar('=').appendLong(version);
                whereClause = buf.getText();
                buf.release2();
            }
            return whereClause;
        }

        // /////////////////////////////////////////////////////////////////////////////
        // lifecycle methods

        public abstract String getFilePath();

        /**
         * Feeds getName, toString and every backup and export file name, whose extension
         * buildFileName splits off.
         */
        public abstract String getDatabaseName();

        /**
         * Passed to the connection helper on each open and shown in toString.
         */
        public abstract int getVersion();

        /**
         *  Get table collection for maintenance.
         */
        public abstract PooledList getTables();

}
