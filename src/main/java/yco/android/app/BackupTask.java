/*
 * Long-running task whose run performs the fragment's backup and hands the resulting 1 or -1 back
 * through postResult.
 */
package yco.android.app;

import android.content.Context;

class BackupTask
    extends LongRunningTask {

    // Members
    final BackupNewFragment fragment;

    BackupTask(BackupNewFragment fragment, Context context) {
	super(context);
	this.fragment = fragment;
    }

    @Override
    public void run() throws Exception {
	int result = fragment.performBackup();
	fragment.postResult(result);
    }
}
