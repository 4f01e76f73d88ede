/*
 * Runs insert, select, update, delete and batch insert requests against a Database, either
 * directly on the calling thread or by queuing them through an ObservableTable query. In the
 * direct path each method calls the database, catches any exception as the failure, and hands the
 * outcome straight to the QueryListener. In the queued path it makes a state object with
 * createState, attaches the listener to the request, creates the query, wraps listener and state
 * in a per-operation callback object and calls prepare(state). It then returns 3, and that
 * callback reports later through the matching notify method. The async flag picks the path on
 * every call.
 */
package app.lib.db;

import java.util.List;

/**
 * A database operation is an abstraction of all database operations like insert, select, etc
 */
public class DbOperation extends DbObject {

    /**
     * Only the constructor assigns it, after the null check, so it is never null; every operation
     * reaches the database through getDatabase().
     */
    private Database database;
    /**
     * Decides between the queued and the direct path in each operation method, read through
     * isAsync, which subclasses may override.
     */
    private boolean async;

    protected DbOperation(Database database) {
        // A database is required. Async mode starts as the database's supportsBackup result and
        // can be changed with setCancelable.
        if (database == null) {
            throw new IllegalArgumentException("No database specified");
        }
        this.database = database;
        this.async = database.supportsBackup();
    }

    @Override public String getName() {
        return "DbOper";
    }
    
    /**
     * Passed as the first argument of createQuery in every queued path; null here, and subclasses
     * may override it to supply another value.
     */
    public Object getArgument() {
        return null;
    }

    /**
     * Get the database with which this operation is associated
     * @return the source database
     */
    public Database getDatabase() {
        return database;
    }

    /**
     * Determine whether or not the operation executes asynchronously as opposed to synchronously
     * @return <code>true</code> to execute asynchronously, <code>false</code> to execute
     * synchronously
     */
    public boolean isAsync() {
        return async;
    }

    /**
     * Sets the same flag that isAsync reads, so passing false sends later calls down the direct
     * path; returns this for chaining.
     */
    public DbOperation setCancelable(boolean async) {
        this.async = async;
        return this;
    }

    /**
     * Callback for an operation that is about to start
     */
    public void beforeRun() {
    }

    /**
     * Callback to notify a listener that an operation has completed.
     * @param listener the query listener to receive the notification
     * @param state the state object provided earlier from {@link #createState()}.
     * @param success indicates whether or not the operation was a success
     * @param failure indicates cause of failure if the operation failed, <code>null</code> otherwise
     * @param table the resulting data table
     * @param lastRowId the result value of the operation
     */
    public void notifyComplete(QueryListener listener, Object state, boolean success, Exception failure, ATable table, long lastRowId) {
        // Reached from InsertCallback for queued inserts only; the direct insert path calls
        // onTableChanged itself, so an override here does not affect it. A null listener is
        // ignored.
        if (listener != null) {
            listener.onTableChanged(success, failure, table, lastRowId);
        }
    }

    public void notifyResult(QueryListener listener, Object state, boolean success, Exception failure, ATable table) {
        // Reached from SelectCallback; the direct select path calls onTable without passing
        // through here.
        if (listener != null) {
            listener.onTable(success, failure, table);
        }
    }
    
    public void notifyAffected(QueryListener listener, Object state, boolean success, Exception failure, ATable key, long rowId) {
        // Reached from UpdateCallback, with the row id taken from the query's data, or -1 when
        // that data is not a Long.
        if (listener != null) {
            listener.onTableRemoved(success, failure, key, rowId);
        }
    }

    public void notifyChanged(QueryListener listener, Object state, boolean success, Exception failure, ATable key, long rowId) {
        // Reached from DeleteCallback, with the same row id rule: -1 whenever the data is not a
        // Long.
        if (listener != null) {
            listener.onTableTimed(success, failure, key, rowId);
        }
    }
    
    public void notifyListComplete(QueryListener listener, Object state, boolean success, Exception failure, List rows, long outResult) {
        // Reached from InsertAllCallback; rows is the same list that was given to insertAll.
        if (listener != null) {
            listener.onRows(success, failure, rows, outResult);
        }
    }

    /**
     * Create an optional state object that gets passed back to the notify() method
     * @return <code>null</code> by default
     */
    public Object createState() {
        return null;
    }
    
    /**
     * Hook called once per queued operation with the object from createState, after the callback
     * object holding that state is built; the direct path never calls it, and the base version
     * does nothing.
     */
    public void prepare(Object state) {
    }

    // Result codes: 1 when done, 3 when queued asynchronously, -1 on failure
    public int insert(final ATable table, QueryBuilder request, QueryListener callback) {
        boolean success = false;
        Exception failure = null;
        int result = 1;
        long outResult = -1;
        // Queued path: the listener is attached to the request and also kept by InsertCallback,
        // which reports later through notifyComplete.
        if (isAsync()) {
            Object state = createState();
            request.addListener(callback);
            ObservableTable observable = getDatabase().createQuery(getArgument(), table, request);
            InsertCallback observer = new InsertCallback(this, request, callback, state);
            prepare(state);
            observable.unregisterObserver(observer);
            // 3 means only that the request was handed off; success or failure arrives later
            // through the listener.
            result = 3;
        } else {
            try {
                outResult = getDatabase().execUpdate(table, request); 
                // Zero counts as success; a negative result, or an exception (outResult then stays
                // -1), gives -1.
                success = outResult >= 0;
            } catch (Exception ex) {
                failure = ex;
            }
            // The listener hears about failures too, with the caught exception, before -1 is
            // returned.
            if (callback != null) {
                callback.onTableChanged(success, failure, table, outResult);
            }
            if (!success) {
                result = -1;
            }
        }
        return result;
    }

    public int select(ATable table, QueryBuilder request, QueryListener callback) {
        boolean success = false;
        Exception failure = null;
        int result = 1;
        if (isAsync()) {
            Object state = createState();
            request.addListener(callback);
            ObservableTable observable = getDatabase().createQuery(getArgument(), table, request);
            SelectCallback observer = new SelectCallback(this, request, callback, state);
            prepare(state);
            observable.addObserver(observer);
            result = 3;
        } else {
            try {
                // The loaded table replaces the argument, so the listener receives the database's
                // result, and a null result counts as failure.
                table = getDatabase().execLoad(table, request);
                success = (table != null);
            } catch (Exception ex) {
                failure = ex;
            }
            if (callback != null) {
                callback.onTable(success, failure, table);
            }
            if (!success) {
                result = -1;
            }
        }
        return result;
    }

    public int update(ATable table, QueryBuilder request, QueryListener callback) {
        boolean success = false;
        Exception failure = null;
        int result = 1;
        long outResult = -1;
        // Set before the branch, so both the queued and the direct update see the change type; a
        // null table throws NullPointerException here.
        table.setSyncMode(ChangeType.UPDATE);
        if (isAsync()) {
            Object state = createState();
            request.addListener(callback);
            ObservableTable observable = getDatabase().createQuery(getArgument(), table, request);
            UpdateCallback observer = new UpdateCallback(this, request, callback, state);
            prepare(state);
            observable.registerObserver(observer);
            result = 3;
        } else {
            try {
                outResult = getDatabase().execInsert(table, request);
                // Unlike insert and delete, a result of 0 counts as failure here: success needs a
                // value above 0.
                success = outResult > 0;
            } catch (Exception ex) {
                failure = ex;
            }
            if (callback != null) {
                callback.onTableRemoved(success, failure, table, outResult);
            }
            if (!success) {
                result = -1;
            }
        }
        return result;

    }

    public int delete(ATable table, QueryBuilder request, QueryListener callback) {
        boolean success = false;
        Exception failure = null;
        int result = 1;
        long outResult = -1;
        // As in update, the mode is set for both paths before the branch, and a null table throws
        // here.
        table.setSyncMode(ChangeType.DELETE);
        if (isAsync()) {
            Object state = createState();
            request.addListener(callback);
            ObservableTable observable = getDatabase().createQuery(getArgument(), table, request);
            DeleteCallback observer = new DeleteCallback(this, request, callback, state);
            prepare(state);
            observable.removeObserver(observer);
            result = 3;
        } else {
            try {
                outResult = getDatabase().execDelete(table, request);
                // Zero is success; a negative result or an exception gives -1.
                success = (outResult >= 0);
            } catch (Exception ex) {
                failure = ex;
            }
            if (callback != null) {
                callback.onTableTimed(success, failure, table, outResult);
            }
            if (!success) {
                result = -1;
            }
        }
        return result;
    }
    
    public final int insertAll(List rows, QueryBuilder request, QueryListener callback) {
        boolean success = false;
        Exception failure = null;
        // Starts at -1, so a null or empty list returns -1 without touching the database or the
        // listener.
        int result = -1;
        long outResult = -1;
        ATable argTable = null;
        if (rows != null && rows.size() > 0) {
            // The first element must be an ATable or the cast throws; it serves as the table
            // argument for createQuery, and the other elements are not checked here.
            argTable = (ATable) rows.get(0);
        }
        if (argTable != null) {
            if (isAsync()) {
                Object state = createState();
                request.addListener(callback);
                ObservableTable observable = getDatabase().createQuery(getArgument(), argTable, request);
                // The batch runs inside InsertAllTask on the observable, with InsertAllCallback as
                // the observer that later reports through notifyListComplete.
                InsertAllTask worker = new InsertAllTask(this, observable, rows);
                InsertAllCallback observer = new InsertAllCallback(this, request, callback, state, rows);
                prepare(state);
                observable.runTask(worker, observer);
                result = 3;
            } else {
                try {
                    outResult = getDatabase().executeBatch(rows, request); 
                    success = outResult >= 0;
                } catch (Exception ex) {
                    failure = ex;
                }
                if (callback != null) {
                    callback.onRows(success, failure, rows, outResult);
                }
                result = success ? 1 : -1;
            }
        }
        return result;
    }
}
