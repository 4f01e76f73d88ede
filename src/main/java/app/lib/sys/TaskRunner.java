/*
 * Runnable that executes one task on a pool thread, then frees the queue's permit and wakes its
 * worker so the next due task can be dispatched.
 */
package app.lib.sys;

class TaskRunner implements Runnable
{
    final TaskQueue queue;
    private final Task2 task;

    TaskRunner(TaskQueue taskQueue, Task2 task)
    {
        queue = taskQueue;
        this.task = task;
    }

    @Override
    public void run()
    {
        queue.execute(task);

        // Releasing and notifying under the list monitor lets a worker waiting for a permit wake
        // and find it free.
        synchronized (queue.queue)
        {
            queue.permits.release();
            queue.queue.notify();
        }
    }
}
