/*
 * Runs execInsert on the executor's table and query and stores the returned count as a Long
 * result.
 */
package app.lib.db;

import app.lib.sys.Task;

class UpdateRowTask implements Task
{
    UpdateRowTask(TableExecutor executor)
    {
        this.executor = executor;
    }

    @Override
    public void run() throws Exception
    {
        long updateCount = executor.database.execInsert(executor.table, executor.query);
        executor.setResult(Long.valueOf(updateCount));
    }

    final TableExecutor executor;
}//UpdateRowTask
