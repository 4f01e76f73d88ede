package app.lib.db;

import java.util.EventListener;

import app.lib.sys.Task;
import app.lib.sys.TaskQueue;

/**
 * Operation executor.
 *
 */
public abstract class DbExecutor extends DbObject implements Operation
{

    /** Database access object. */
    protected Database database;

    /** Source for executor. */
    protected Object source;

    /** For database operations. */
    protected QueryBuilder query;

    /** For database operations. */
    protected ATable table;

    /**
     * Shared by all executors and created lazily in getTaskQueue.
     */
    private static volatile TaskQueue sharedQueue;

    /**
     * Result object of the operation.
     */
    protected Object result;

    /**
     * Reference to this operation, handed to the query while a task runs.
     */
    protected Operation self;

    /**
     * Constructor.
     *
     * @param source the source object
     * @param database the database
     * @param table the table
     * @param query the query
     */
    public DbExecutor(Object source, Database database, ATable table, QueryBuilder query)
    {
        // self is handed to the query by ExecutionTask while a task runs.
        this.self       = this;
        this.source     = source;
        this.database   = database;
        this.table      = table;
        this.query      = query;
        this.error      = null;
    }

    /**
     * Constructor without references.
     *
     * @see DbExecutor#DbExecutor(Object, Database, ATable, QueryBuilder)
     */
    public DbExecutor()
    {
        // All references stay null, so getDatabase, getTable and getQuery return null.
        this(null, null, null, null);
    }

    @Override
    public String getName()
    {
        return "DbExecutor";
    }

    public Database getDatabase()
    {
        return database;
    }

    @Override
    public ATable getTable()
    {
        return table;
    }

    @Override
    public QueryBuilder getQuery()
    {
        return query;
    }

    public Object getResult()
    {
        return result;
    }

    @Override
    public void setResult(final Object result)
    {
        this.result = result;
    }

    /**
     * Exception thrown by operation.
     */
    protected Exception error;

    @Override
    public Exception getError()
    {
        return error;
    }

    /**
     * {@inheritDoc}
     *
     * Here: This is a "no-op" of operation.
     */
    @Override
    public void run() {
        // nothing
    }

    /**
     * Check if task is present.
     */
    protected void setTask(final Task task)
    {
        if (task == null) {
            // The message is prefixed with getName().
            throw new DbException(getName()+": No executable");
        }
    }

    /**
     * Check if listener is present.
     */
    protected void setListener(final EventListener listener)
    {
        if (listener == null) {
            throw new DbException(getName()+": No listener");
        }
    }

    /**
     * Set exception thrown by operation.
     */
    void setError(final Exception error)
    {
        this.error = error;
    }

    /**
     * Return the shared task queue, creating and starting it on first use.
     *
     * @return task queue
     */
    final TaskQueue getTaskQueue()
    {
        // The first check runs without the lock. The second, inside it, lets only one thread
        // create the queue.
        if (sharedQueue != null)
        {
            return sharedQueue;
        }

        synchronized (DbExecutor.class)
        {
            if (sharedQueue != null)
            {
                return sharedQueue;
            }

            // The queue is made async and started before the first task is added.
            final TaskQueue queue = TaskQueue.create("DbExecutor");
            queue.setAsync(true);
            queue.start();
            sharedQueue = queue;

            // This runs only on creation, so only the executor that created the queue queues a
            // database-open task.
            attachTo(sharedQueue);
            return sharedQueue;
        }
    }

    /**
     * Queue a task that opens the database.
     *
     * @param queue the task queue
     */
    private void attachTo(final TaskQueue queue)
    {
        // The task calls open() on this executor's database, which must be non-null when it runs.
        queue.add(new ExecutorTask(this));
    }
}
