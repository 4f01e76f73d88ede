/*
 * Runs on the login dialog's handler thread. It hides the spinner first, then passes the session
 * and credentials to handleLoginResult, so the spinner is gone before any message appears.
 */
package yco.android.app;

import app.lib.db.Session;

// Asynchronously handles login results
class LoginResultRunnable implements Runnable {
	final LoginCallback callback;
	final private Session result;
	final private String username, password;

	LoginResultRunnable(LoginCallback callback, Session result, String username, String password) {
		this.callback = callback;
		this.result = result;
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		callback.dialog.hideProgress();
		callback.dialog.handleLoginResult(result, username, password);
	}
}
