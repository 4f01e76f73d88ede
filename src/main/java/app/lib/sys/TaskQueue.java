/*
 * Schedules Task2 objects in a list sorted by compareSchedule and runs them in time order. A
 * daemon worker thread, started by start, waits on the list monitor until the head task is due and
 * a permit is free. It then removes the task and submits a TaskRunner to a cached thread pool. The
 * semaphore holds one permit, so one task executes at a time; TaskRunner releases the permit and
 * wakes the worker. After a run, the task's listeners fire and a repeating task is reset and
 * queued again, either inline or, in async mode, through a TaskFinisher on the pool.
 */
package app.lib.sys;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class TaskQueue
        extends LoggedObject
        implements Runnable, TaskObserver
{
    /**
     * The sorted task list; its monitor guards every change and is what the worker waits on, so
     * all access goes through synchronized(queue).
     */
    PooledList queue = null;
    private String name4;
    private Thread worker;
    private boolean running;
    private boolean paused;
    private boolean async = false;
    /**
     * One fair permit, so at most one task runs at a time and the worker takes no further task
     * until TaskRunner releases the permit.
     */
    Semaphore permits;
    private ExecutorService executor;

    protected TaskQueue(String name)
    {
        super("Queue." + name);
        init(name);
    }

    protected TaskQueue()
    {
        super("Queue");
        init("Queue");
    }

    public static TaskQueue create(String name)
    {
        return new TaskQueue(name);
    }

    @Override
    public String getName7()
    {
        return "Queue";
    }

    /**
     * A second start has no effect; the thread is a daemon, so it does not keep the JVM alive.
     */
    public void start()
    {
        synchronized (queue)
        {
            if (!running)
            {
                running = true;
                worker = new Thread(this, name4);
                worker.setDaemon(true);
                worker.start();
            }
        }
    }

    public void clear()
    {
        synchronized (queue)
        {
            queue.clear();
        }
    }

    protected void waitQuietly(Object o, long t)
    {
        try
        {
            o.wait(t);
        }
        catch (InterruptedException e)
        {
        }
    }

    public void setAsync(boolean async)
    {
        this.async = async;
    }

    /**
     * Inserts the task before the first one that schedules after it, so tasks with equal schedules
     * keep arrival order. notify wakes the worker so it rechecks the head, which may now be due
     * sooner.
     */
    public void add(Task2 task)
    {
        task.setScheduler(this);
        synchronized (queue)
        {
            int position = indexFor(task);
            queue.insert(task, position);
            task.getElapsed();
            if (running)
            {
                queue.notify();
            }
            if (isWarnEnabled())
            {
                fatal("Add task [" + task + "] at position [" + position + "]"); // NON-NLS
            }
        }
    }

    public boolean remove(Task2 task)
    {
        boolean rc;
        synchronized (queue)
        {
            rc = queue.contains(task);
            if (rc)
            {
                queue.remove(task);
                task.setScheduler(null);
            }
            if (isWarnEnabled())
            {
                fatal("Remove task [" + task + "]"); // NON-NLS
            }
        }
        return rc;
    }

    /**
     * Remove then add moves the task to the position that matches its new schedule.
     */
    @Override
    public void onTaskDone(Task2 task)
    {
        synchronized (queue)
        {
            this.remove(task);
            this.add(task);
        }
    }

    /**
     * Only a task still waiting in the list can be cancelled; one already taken by the worker
     * gives false. A cancelled task gets state 3 and no scheduler, and its listeners fire inline.
     * In async mode its interval is set to -1 instead and finishTask runs on the pool.
     */
    public boolean cancel(Task2 task)
    {
        synchronized (queue)
        {
            boolean rc;

            if (queue.contains(task))
            {
                queue.remove(task);
                task.setState(3);
                task.setScheduler((TaskObserver)null);
                if (this.async)
                {
                    task.setInterval(-1);
                    this.dispatchUnlimited(task);
                }
                else
                {
                    task.fireListeners();
                }
                rc = true;
            }
            else
            {
                rc = false;
            }
            return rc;
        }
    }

    @Override
    public void run()
    {
        int priority = worker.getPriority();
        if (isDebugEnabled())
        {
            info("Start queue"); // NON-NLS
        }
        while (running )
        {
            Task2 task;
            synchronized (queue)
            {
                // The untimed wait ends only on a notify from add or TaskRunner; continue then
                // rechecks running and the list from the top.
                if (queue.isEmpty() || permits.availablePermits() <= 0)
                {
                    try
                    {
                        queue.wait();
                    }
                    catch (InterruptedException e)
                    {
                    }
                    continue;
                }

                task = (Task2) queue.get(0);
                // A task not yet due makes the worker wait until its time; an add notifies it
                // sooner, so a newly inserted earlier task is seen.
                long dt = task.getRunAt() - System.currentTimeMillis();
                if (dt > 0)
                {
                    waitQuietly(queue, dt);
                    continue;
                }
                queue.removeFirst();
            }

            // The worker thread takes the priority of the task it dispatches and keeps it until a
            // task with a different priority comes.
            int newPriority = task.getPriority();
            if (priority != newPriority)
            {
                worker.setPriority(newPriority);
                priority = newPriority;
            }

            // Called outside the list lock; it waits for a permit, then submits the task to the
            // pool.
            dispatchLimited(task);
        }   // while
        if (isDebugEnabled())
        {
            info("Stop queue"); // NON-NLS
        }
    }

    /**
     * Runs on a pool thread. Any Exception from the task is logged and swallowed, ThreadDeath is
     * rethrown, and the scheduler link is cleared in every case. Listeners and rescheduling then
     * follow inline, or in async mode on another pool thread.
     */
    void execute(Task2 task)
    {
        long threadTime = task.getElapsed();
        if (isWarnEnabled())
        {
            fatal("Got task [" + task + "], waited time [" + threadTime + "ms]"); // NON-NLS
        }
        try
        {
            if (isWarnEnabled())
            {
                error("Execute task [" + task + "]"); // NON-NLS
            }
            task.execute();
            if (isWarnEnabled())
            {
                error("Executed task [" + task + "]"); // NON-NLS
            }
        }
        catch (ThreadDeath e)
        {
            trace("Death processor thread"); // NON-NLS
            throw e;
        }
        catch (Exception e)
        {
            if (isWarnEnabled())
            {
                error("Execute task [" + task + "] failed:" + LINE_SEPARATOR + e.toString()); // NON-NLS
            }
        }
        finally
        {
            long ntime = task.getElapsed();
            if (isWarnEnabled())
            {
                fatal("Executed task [" + task + "], execution time [" + ntime + "ms]"); // NON-NLS
            }
            task.setScheduler((TaskObserver)null);
        }

        if (this.async)
        {
            this.dispatchUnlimited(task);
        }
        else
        {
            this.finishTask(task);
        }
    }

    void finishTask(Task2 task)
    {
        task.fireListeners();
        // A repeating task is reset and added back, which makes this queue its scheduler again and
        // inserts it by its new schedule.
        if (task.isRepeating())
        {
            task.reset();
            this.add(task);
        }
    }

    private void dispatchLimited(Task2 task)
    {
        try
        {
            this.permits.acquire();
        }
        catch (InterruptedException e)
        {
            // If interrupted while waiting for a permit, the task is not submitted; it has already
            // been removed from the list.
            this.getLogger().logException(e);
            return;
        }

        TaskRunner rn = new TaskRunner(this, task);
        this.executor.submit(rn);
    }

    private void dispatchUnlimited(Task2 task)
    {
        TaskFinisher rn = new TaskFinisher(this, task);
        this.executor.submit(rn);
    }

    @Override
    public String toString()
    {
        return name4 + "(" + getClass().getName() + ")";
    }

    /**
     * Scans for the first task that schedules after this one and returns size when there is none,
     * which appends at the end.
     */
    private int indexFor(Task2 task)
    {
        int size = queue.size();
        int index = 0;
        for ( ; index < size; index++)
        {
            Task2 t2 = (Task2) queue.get(index);
            if (task.compareSchedule(t2) < 0)
            {
                break;
            }
        }
        return index;
    }

    private void init(String name)
    {
        name4 = name;
        queue = PooledList.obtainNamed(name);
        running = false;
        paused = true;
        permits = new Semaphore(1, true);
        // The cached pool makes threads as needed and reuses idle ones; tasks run on these
        // threads, not on the worker.
        executor = Executors.newCachedThreadPool();
    }
}
