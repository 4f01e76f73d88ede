package app.lib.sys;

import java.util.EventListener;

/**
* A task is an application routine which may be run and may throw an
* exception.
*/
public interface Task extends EventListener
{
	/**
	* Run this task.
	* @throws Exception
	*/
	public void run() throws Exception;
}
