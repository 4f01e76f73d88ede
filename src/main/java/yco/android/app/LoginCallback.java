/*
 * Receives the login query's session and posts it, with the entered credentials, to the login
 * dialog's handler so that the dialog processes it on the handler's thread.
 */
package yco.android.app;

import app.lib.db.Session;
import app.lib.db.SessionCallback;

// Asynchronously handles login results
class LoginCallback implements SessionCallback {
	final LoginDialog dialog;
	final private String username, password;

	LoginCallback(LoginDialog dialog, String username, String password) {
		this.dialog = dialog;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onSession(Session result) {
		dialog.handler.post(new LoginResultRunnable(this, result, username, password));
	}
}
