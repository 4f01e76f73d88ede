/*
 * Forwards a task's outcome to a table observer, logging the message first when the status is
 * ERROR.
 */
package app.lib.db;

import yco.lib.data.DataStatus;

class TableEventListener implements ResultCallback2
{
    TableEventListener(TableExecutor executor, TableObserver observer)
    {
        this.executor = executor;
        this.observer = observer;
    }

    @Override
    public void onResult(DataStatus code, String message)
    {
        if (code == DataStatus.ERROR)
        {
            executor.getLogger().trace((Object)("Got error [" + message + "]"));
        }

        // Assumes executor.source is an ObservableTable; the result is whatever the finished task
        // stored, or null if it stored none.
        ObservableTable table = (ObservableTable)executor.source;
        Object result = executor.getResult();
        observer.onChanged(table, code, result);
    }

    final TableExecutor executor;

    private final TableObserver observer;
}//TableEventListener
