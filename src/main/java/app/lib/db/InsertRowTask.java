/*
 * Runs execDelete on the executor's table and query and stores the returned count as a Long
 * result.
 */
package app.lib.db;

import app.lib.sys.Task;

class InsertRowTask implements Task
{
    InsertRowTask(TableExecutor executor)
    {
        this.executor = executor;
    }

    @Override
    public void run() throws Exception
    {
        long updateCount = executor.database.execDelete(executor.table, executor.query);
        executor.setResult(Long.valueOf(updateCount));
    }

    final TableExecutor executor;
}//InsertRowTask
