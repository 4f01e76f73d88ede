/*
 * Queued task that runs its owning LongRunningTask under a wake lock.
 */
package yco.android.app;

import app.lib.sys.Task2;

class TaskRunnable extends Task2 {
	
	final LongRunningTask owner;
	
	TaskRunnable(LongRunningTask task) {
		
		owner = task;
	}
	
	@Override
	public void run() throws Exception {
		
		owner.runWithWakeLock();
	}
}
