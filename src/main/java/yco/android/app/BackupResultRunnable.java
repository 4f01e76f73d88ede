/*
 * Delivers a backup result to its fragment: any value other than 1 shows the backup error alert
 * and leaves the screen open, while 1 finishes it as successful.
 */
package yco.android.app;

import app.android.ResourceIds;

class BackupResultRunnable
    implements Runnable {

    // Members
    final BackupNewFragment fragment;
    private final int result;

    BackupResultRunnable(BackupNewFragment fragment, int result) {
	this.fragment = fragment;
	this.result = result;
    }

    @Override
    public void run() {
	if (result != 1) {
	    fragment.showAlertResource(ResourceIds.yco_err_backup);
	    return;
	}
	fragment.finishOk();
    }
}
