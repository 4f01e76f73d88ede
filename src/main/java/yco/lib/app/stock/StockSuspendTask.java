/*
 * Task built with a delay. When run, it suspends the manager's batch requests while holding
 * queueLock; suspend takes that lock again.
 */
package yco.lib.app.stock;

import app.lib.sys.Task2;

/** StockSuspendTask
 * 
 */
class StockSuspendTask
	extends Task2
{
//-----------------------------------------------------------------------------
	final StockManager manager;
	
	/** constructor
	 * @param delay
	 */
	StockSuspendTask(
		StockManager manager, long delay)
	{
		super(delay);
		this.manager = manager;
	}


	/** run
	 */
	@Override
	public void run()
		throws Exception
	{
		synchronized(manager.queueLock)
		{
			manager.suspend();
		}
	}
}
