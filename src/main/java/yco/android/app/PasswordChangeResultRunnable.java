/*
 * Runs on the password dialog's handler thread. It hides the spinner before handing the session,
 * user name and new password to handleChangeResult, which may show a message or close the dialog.
 */
package yco.android.app;

import app.lib.db.Session;

// Asynchronously handles password change results
class PasswordChangeResultRunnable implements Runnable {
	final PasswordChangeCallback2 callback;
	final private Session result;
	final private String username, password;

	PasswordChangeResultRunnable(PasswordChangeCallback2 callback, Session result, String username, String password) {
		this.callback = callback;
		this.result = result;
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		callback.dialog.hideProgress();
		callback.dialog.handleChangeResult(result, username, password);
	}
}
