package app.lib.sys;

import java.util.EventListener;

/**
* Task event listener.
*/
public interface TaskListener extends EventListener
{
   /**
   * Notification to handle event.
   * @param task task
   */
	public void onTask(Task2 task);
}
