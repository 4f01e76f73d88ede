package yco.android.app;

import app.lib.db.ATable;
import app.lib.db.QueryListener;

/**
 * This class sends the result to the callback on the handler thread
 */
class DbResultNotifier implements Runnable {
    /**
     * Create an instance of {@link DbResultNotifier DbResultNotifier}.
     *
     * @param task  the operation posting this notifier
     * @param argument  the state of operation to dismiss
     * @param callback  the result callback to signal
     * @param success   the execution status flag
     * @param error the error raised or null
     * @param table the result table
     * @param lastId    the long value returned by the execution
     */
    DbResultNotifier(DatabaseTask task, Object argument, QueryListener callback, boolean success, Exception error, ATable table, long lastId) {
        this.task = task;
        this.argument = argument;
        this.callback = callback;
        this.success = success;
        this.error = error;
        this.table = table;
        // lastId is kept in the field named time and passed unchanged to onTableChanged.
        this.time = lastId;
    }

    /**
     * Trigger result signalling when the class instance is executed by a thread
     */
    @Override
    public void run() {
        // The progress helper is dismissed before the callback runs.
        task.removeTask(argument);
        // With a null callback the helper is still dismissed, but no result is delivered.
        if (callback != null) {
            callback.onTableChanged(success, error, table, time);
        }
    }

    /**
     * stores the object to dismiss
     */
    private final Object argument;
    /**
     * stores the result table
     */
    private final ATable table;
    /**
     * stores the execution status flag
     */
    private final boolean success;
    /**
     * stores the callback to get signalled when done
     */
    private final QueryListener callback;
    /**
     * this operation parent
     */
    final DatabaseTask task;
    /**
     * stores the error raised by the execution
     */
    private final Exception error;
    /**
     * stores the long value returned by the SQL statement execution
     */
    private final long time;
}
