/*
 * Runnable that hands a task back to its queue's finishTask on an executor thread; the queue
 * submits it in async mode.
 */
package app.lib.sys;

class TaskFinisher implements Runnable
{
    final TaskQueue queue;
    private final Task2 task;

    TaskFinisher(TaskQueue taskQueue, Task2 task)
    {
        queue = taskQueue;
        this.task = task;
    }

    @Override
    public void run()
    {
        queue.finishTask(task);
    }
}
