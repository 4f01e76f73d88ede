package app.lib.sys;

/**
* A task observer.
*/
public interface TaskObserver
{
	/**
	* Notification for the specified task.
	* @param task task
	*/
	public void onTaskDone(Task2 task);
}
