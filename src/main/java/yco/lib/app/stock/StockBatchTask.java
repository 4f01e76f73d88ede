/*
 * Repeating task built with a delay and an interval. Each run flushes the manager's active quotes
 * while holding taskLock, the same lock the poll and single tasks take.
 */
package yco.lib.app.stock;

import app.lib.sys.Task2;

/** StockBatchTask
 * 
 */
class StockBatchTask
	extends Task2
{
//-----------------------------------------------------------------------------
	final StockManager manager;
	
	/** constructor
	 * @param delay
	 * @param interval
	 */
	StockBatchTask(
		StockManager manager, long delay, int interval)
	{
		super(delay,interval);
		this.manager = manager;
	}


	/** run
	 * @throws Exception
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
