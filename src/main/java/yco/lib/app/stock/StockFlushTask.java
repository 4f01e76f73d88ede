/*
 * Task that StockManager registers with the exit handler. When run, it calls pumpScheduler, which
 * clears the manager's task queue.
 */
package yco.lib.app.stock;

import app.lib.sys.Task2;

/** StockFlushTask
 * 
 */
class StockFlushTask
	extends Task2
{
//-----------------------------------------------------------------------------
	final StockManager manager;
 
	/** constructor
	 * 
	 */
	StockFlushTask(
		StockManager manager)
	{
		super();
		this.manager = manager;
	}
	
	
	/** run
	 * @throws Exception
	 */
	@Override
	public void run()
		throws Exception
	{
		manager.pumpScheduler();
	}
}
