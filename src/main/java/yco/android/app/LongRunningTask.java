/*
 * Runs a subclass's run() on one queue shared by all instances, optionally behind a progress
 * dialog. Showing a dialog defers the start until its show listener fires; with no dialog the task
 * is queued at once. The queued TaskRunnable calls runWithWakeLock, which holds a dim-screen wake
 * lock around run(). When the task reports back, onTask dismisses the dialog and drops the task
 * reference.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import yco.android.session.ProgressStyle;
import app.lib.sys.Task;
import app.lib.sys.Task2;
import app.lib.sys.TaskListener;
import app.lib.sys.TaskQueue;

public abstract class LongRunningTask implements Task, TaskListener {

	private static volatile TaskQueue sharedQueue;

	private DialogFactory2 dialogManager;
	private Context context;
	private Dialog dialog;
	private Handler handler;
	private Task2 task;

	public LongRunningTask(Context context) {

		this(context, null);
	}

	public LongRunningTask(Context context, Dialog dialog) {

		this.context = context;
		this.dialogManager = DialogFactory2.create(context);
		this.dialog = dialog;
		this.handler = null;
	}

	public String getTaskName() {

		return "LongTask";
	}

	public void showProgress(ProgressStyle style,
			String message, boolean cancel) {

		showDialog(dialogManager.createDialog(style, message, cancel));
	}

	public void showProgress(ProgressStyle style,
			int resId, boolean cancelable) {

		showDialog(dialogManager.createDialogForResource(style, resId, cancelable));
	}

	public void showSpinner() {

		showProgress(ProgressStyle.SPINNING_WHEEL, null, false);
	}

	public void showProgressBar(int resId) {

		showProgress(ProgressStyle.HORIZONTAL_BAR, resId, false);
	}

	public void showDialog(Dialog dialog) {

		// Any earlier dialog is dismissed first, so an instance shows at most one dialog of its
		// own.
		dismissDialog();
		this.dialog = dialog;

		if (dialog != null) {

			dialog.setOnShowListener(new TaskShowListener(this));
			dialog.show();
		} else

			startTask();
	}

	public void cancelTask() {

		if (task != null) {

			TaskQueue queue = getTaskQueue();
			queue.cancel(task);

			task.removeListener(this);
			task = null;
		}
	}

	public void dismissDialog() {

		if (dialog != null) {

			dialog.dismiss();
			dialog = null;
		}
	}

	public void stop() {

		cancelTask();
		dismissDialog();
	}

	@Override
	public void onTask(Task2 task) {

		dismissDialog();

		// The reference is cleared only for this instance's current task. A callback from another
		// task still dismisses the dialog but leaves the current task alone.
		if (this.task != null && this.task == task) {

			this.task.removeListener(this);
			this.task = null;
		}
	}

	final void runWithWakeLock() throws Exception {

		PowerManager pm = (PowerManager)context.
				getSystemService(Context.POWER_SERVICE);

		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | 
				PowerManager.ON_AFTER_RELEASE, getTaskName());

		wl.acquire();

		try {

			run();
		} finally {

			// The wake lock is released even when run throws.
			wl.release();
		}
	}

	final void startTask() {

		// An instance queues at most one task until onTask or cancelTask clears the reference.
		if (task == null) {

			Task2 task = createTask();
			TaskQueue queue = getTaskQueue();
			queue.add(task);
		}
	}

	private Task2 createTask() {

		this.task = new TaskRunnable(this);
		this.task.addListener(this);
		return this.task;
	}

	private static final TaskQueue getTaskQueue() {

		// Double-checked locking on a volatile field, so the queue is created and started once
		// across threads.
		if (sharedQueue != null)
			return sharedQueue;
		else {

			synchronized(LongRunningTask.class) {

				if (sharedQueue != null)
					return sharedQueue;
				else { // Lazily create

					TaskQueue queue = TaskQueue.create("LongTask");
					queue.start(); sharedQueue = queue; return queue;
				}
			}
		}
	}
}
