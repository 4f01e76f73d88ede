/*
 * Task that sends the manager's shared single quote to the source while holding taskLock, so
 * batches and polls wait for it.
 */
package yco.lib.app.stock;

import app.lib.sys.Task2;

/** StockSingleTask
 * 
 */
class StockSingleTask
	extends Task2
{
//-----------------------------------------------------------------------------
	final StockManager manager;
	
	
	/** default constructor
	 * 
	 */
	StockSingleTask(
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
			manager.submitSingle();
		}
	}
}
