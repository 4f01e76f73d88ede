/*
 * Show listener that queues the task once its progress dialog is on screen.
 */
package yco.android.app;

import android.content.DialogInterface;

class TaskShowListener implements DialogInterface.OnShowListener {
	
	final LongRunningTask task;
	
	TaskShowListener(LongRunningTask task) {
		
		this.task = task;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		
		task.startTask();
	}
}
