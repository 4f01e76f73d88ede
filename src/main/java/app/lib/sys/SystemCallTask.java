package app.lib.sys;

/**
* Shutdown task. This call CSystem.stopSystem method. 
*/
class SystemCallTask extends Task2
{
	/**
	 * Any exception thrown by stopSystem passes on to whoever runs this task.
	 */
	@Override
	public void run() throws Exception
	{
		CSystem.stopSystem();
	}
}
