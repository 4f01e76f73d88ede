/*
 * Runs table tasks for observers: each observer method picks one task, and runTask wires it into
 * an ExecutionTask with a TableEventListener that reports back. The task, listener and result live
 * on the executor, so each run replaces those of the one before.
 */
package app.lib.db;

import java.util.EventListener;

import app.lib.sys.Task;

public class TableExecutor extends DbExecutor implements ObservableTable
{
    public TableExecutor(Object ref, Database db, ATable table, QueryBuilder query)
    {
        super(ref, db, table, query);
    }

    @Override
    public String getName()
    {
        return "TableExecutor";
    }

    @Override
    public void addObserver(TableObserver observer)
    {
        setListener((EventListener)observer);
        runTask(new ClearTableTask(this), observer);
    }

    @Override
    public void removeObserver(TableObserver observer)
    {
        runTask(new InsertRowTask(this), observer);
    }

    @Override
    public void registerObserver(TableObserver observer)
    {
        runTask(new UpdateRowTask(this), observer);
    }

    @Override
    public void unregisterObserver(TableObserver observer)
    {
        runTask(new DeleteRowTask(this), observer);
    }

    @Override
    public void runTask(Task action, TableObserver observer)
    {
        setTask(action);
        setListener((EventListener)observer);
        // Clearing the result first means a task that sets none, like ClearTableTask, is reported
        // with null rather than an earlier run's count.
        setResult(null);

        TableEventListener listener = new TableEventListener(this, observer);
        new ExecutionTask(this, action, listener, observer).getTaskLogger();
    }
}//TableExecutor
