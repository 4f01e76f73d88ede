/*
 * Runs one database task on the shared executor queue and reports its outcome. getTaskLogger marks
 * the listener busy and queues the task. run lends the executor to its query while the task runs.
 * fireListeners maps any error to a DataStatus and calls the callback.
 */
package app.lib.db;

import java.net.ConnectException;

import yco.lib.data.DataStatus;
import app.lib.sys.Switchable;
import app.lib.sys.Task;
import app.lib.sys.Task2;

/**
 * Task base.
 *
 */
public class ExecutionTask extends Task2 {

    final DbExecutor executor;
    private Task task;
    private ResultCallback2 callback;
    private Switchable switchable;

    public ExecutionTask(DbExecutor executor, Task task, ResultCallback2 callback, Switchable listener) {
        this.executor = executor;
        this.task = task;
        this.callback = callback;
        this.switchable = listener;
    }

    /**
     * Queue this task on the shared executor queue.
     */
    public void getTaskLogger() {
        if (switchable != null) {
            switchable.setEnabled(true);
        }

        // Clears the previous error so a stale one is not reported. The queue's first use also
        // queues a task that opens the database ahead of this one.
        executor.setError(null);
        executor.getTaskQueue().add(this);
    }

    @Override
    public void run() throws Exception {
        try {
            executor.query.addOperation(executor.self);
            task.run();
        } catch (final Exception e) {
            executor.getLogger().logException(e);
            throw e;
        } finally {
            // Detached in the finally block, so the query keeps no reference to the operation
            // after a failure.
            executor.query.addOperation((Operation) null);
        }
    }

    @Override
    public void fireListeners() {
        Exception e = getError();
        executor.setError(e);

        DataStatus status = DataStatus.OK;
        if (e != null) {
            // ConnectException maps to TIMEOUT and any other exception to ERROR. The callback must
            // be non-null, since it is always called.
            if (e instanceof ConnectException) {
                status = DataStatus.TIMEOUT;
            } else {
                status = DataStatus.ERROR;
            }
        }

        String message = (e != null) ? e.getMessage() : null;
        if (switchable != null) {
            switchable.setEnabled(false);
        }
        callback.onResult(status, message);
    }
}
