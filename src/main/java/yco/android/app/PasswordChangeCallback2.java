/*
 * Receives the session from the password update and posts it, with the user name and new password,
 * to the dialog's handler for processing there.
 */
package yco.android.app;

import app.lib.db.Session;
import app.lib.db.SessionCallback;

// Asynchronously handles password change results
class PasswordChangeCallback2 implements SessionCallback {
	final PasswordChangeDialog dialog;
	final private String username, password;

	PasswordChangeCallback2(PasswordChangeDialog dialog, String username, String password) {
		this.dialog = dialog;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onSession(Session result) {
		dialog.handler.post(new PasswordChangeResultRunnable(this, result, username, password));
	}
}
