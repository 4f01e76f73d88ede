package app.lib.db;

import app.lib.sys.Task2;

/**
 * Task that opens the executor's database.
 *
 */
class ExecutorTask extends Task2
{
    final DbExecutor executor;

    /**
     * Constructor.
     *
     * @param executor the owning executor
     */
    ExecutorTask(final DbExecutor executor)
    {
        this.executor = executor;
    }

    @Override
    public void run() throws Exception
    {
        // Throws if the executor's database is null.
        executor.getDatabase().open();
    }
}
