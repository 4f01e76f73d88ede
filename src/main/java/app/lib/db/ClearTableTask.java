/*
 * Loads the executor's table through its database and query without setting any result.
 */
package app.lib.db;

import app.lib.sys.Task;

class ClearTableTask implements Task
{
    ClearTableTask(TableExecutor executor)
    {
        this.executor = executor;
    }

    @Override
    public void run() throws Exception
    {
        ATable loaded = executor.database.execLoad(executor.table, executor.query);

        // A null or identical returned table needs no copyColumns call.
        if (loaded != null && loaded != executor.table)
        {
            loaded.copyColumns(executor.table, null);
        }
    }

    final TableExecutor executor;
}//ClearTableTask
