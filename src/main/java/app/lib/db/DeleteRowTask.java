/*
 * Runs execUpdate on the executor's table and query and stores the returned count as a Long
 * result.
 */
package app.lib.db;

import app.lib.sys.Task;

class DeleteRowTask implements Task
{
    DeleteRowTask(TableExecutor executor)
    {
        this.executor = executor;
    }

    @Override
    public void run() throws Exception
    {
        long updateCount = executor.database.execUpdate(executor.table, executor.query);
        executor.setResult(Long.valueOf(updateCount));
    }

    final TableExecutor executor;
}//DeleteRowTask
