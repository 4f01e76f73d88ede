/*
 * Task that flushes the manager's active quotes while holding taskLock, so it cannot run during a
 * batch or single request.
 */
package yco.lib.app.stock;

import app.lib.sys.Task2;

/** StockPollTask
 * 
 */
class StockPollTask
	extends Task2
{
//-----------------------------------------------------------------------------
	final StockManager manager;
	
	
	/** default constructor
	 * 
	 */
	StockPollTask(
		StockManager manager)
	{
		super();
		this.manager = manager;
	}


	/** run
	 */
	@Override
	public void run()
		throws Exception
	{
		synchronized(manager.taskLock)
		{
			manager.flushQueue();
		}
	}
}
