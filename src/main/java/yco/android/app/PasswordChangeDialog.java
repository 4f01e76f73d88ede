/*
 * Asks for the current password, a new one and its confirmation for the user of the active
 * session. After validation it sends an update with both passwords encoded, plus the session
 * manager's key and the account id. PasswordChangeCallback2 posts the reply to this dialog's
 * handler as a PasswordChangeResultRunnable, which hides the spinner and calls handleChangeResult
 * with the new password. A renewal code of zero launches the service, notifies the listener,
 * closes the dialog and shows a toast. Any other code shows a message and keeps the dialog open.
 * The user name comes from the session held by AppEnvironment, not from a field.
 */
package yco.android.app;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.android.AppEnvironment;
import app.android.BaseApplication;
import app.android.BaseService;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.LoadCallback;
import app.android.ResourceIds;
import app.android.SessionManager;
import yco.android.session.SessionResult;
import app.android.view.CLabeledEditText;
import yco.lib.crypto.CryptoHelper;
import yco.lib.crypto.CryptoManager;
import app.lib.db.Database;
import app.lib.db.DbAttributes;
import app.lib.db.Session;
import app.lib.db.SqlOption;
import app.lib.sys.TextBuffer;

/**
 * Provides the dialog for users to change their passwords for authentication.
 */
public class PasswordChangeDialog extends ActionDialog implements SqlOption {
	// Current user password input field
	private CLabeledEditText oldPasswordField;

	// New user password input field
	private CLabeledEditText newPasswordField;

	// Password confirmation input field
	private CLabeledEditText confirmPasswordField;

	private ProgressDialogHelper progressIndicator;
	private LoadCallback listener;
	private BaseActivity activity;

	/**
	 * Bound to the looper of the constructing thread; PasswordChangeCallback2 posts results here.
	 */
	Handler handler;

/**
 * Construct with the application's {@code BaseActivity} instance
 * @param activity
 */
	public PasswordChangeDialog(BaseActivity activity) {
		this(activity, 0);
	}

	public PasswordChangeDialog(BaseActivity activity, int theme) {
		super(activity, theme);
		this.activity = activity;

		handler = new Handler();
	}

/**
 * Dismisses any progress indicator and cancels the dialog
 */
	@Override
	public void dismiss2() {
		// Dismisses a pending spinner before cancelling so it does not outlive the dialog.
		if (progressIndicator != null) {
			progressIndicator.dismiss();
		}
		cancel();
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#onClick(android.view.View)
 */
	@Override
	public void onClick(View view) {
		if (view == positiveButton) {
			if (updateContentVisibility()) {
				submitChange();
			}
		} else if (view == negativeButton) {
			// Cancelling notifies the listener's onStart before closing.
			if (listener != null) listener.onStart();
			dismiss();
		} else if (view == oldPasswordField.getLabelView()) {
			// Tapping any field's label clears that field only.
			oldPasswordField.setValue(null);
		} else if (view == newPasswordField.getLabelView()) {
			newPasswordField.setValue(null);
		} else if (view == confirmPasswordField.getLabelView()) {
			confirmPasswordField.setValue(null);
		} else {
			super.onClick(view);
		}
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#getLayoutId()
 */
	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_service_user_password;
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#initViews()
 */
	@Override
	public void initViews() {
		super.initViews();

		oldPasswordField = (CLabeledEditText)findViewById(IdRes.yco_password_old_password);
		newPasswordField = (CLabeledEditText)findViewById(IdRes.yco_password_new_password);
		confirmPasswordField = (CLabeledEditText)findViewById(IdRes.yco_password_new_password2);

		if (oldPasswordField != null) {
			oldPasswordField.getLabelView().setOnClickListener(this);
		}
		if (newPasswordField != null) {
			newPasswordField.getLabelView().setOnClickListener(this);
		}
		if (confirmPasswordField != null) {
			confirmPasswordField.getLabelView().setOnClickListener(this);
		}

		// Use user name as subtitle if session is active
		String title = getContext().getString(ResourceIds.yco_sy_user_password_title);
		// With a session held, the user name is added to the title as a subtitle; without one the
		// plain title stays.
		Session session = (Session)AppEnvironment.getInstance().getHandleSupplement();
		if (session != null) {
			title = getContext().getString(ResourceIds.yco_title_subtitle, title, session.getUsername());
		}
		setTitleText(title);
		// Not cancelable, so only the buttons or code close it.
		setCancelable(false);
	}

// Validates the input, showing the message on error
	private boolean updateContentVisibility() {
		// Checks run in order and the first failure wins: session user, old password, new
		// password, matching confirmation, new differing from old, then minimum length. For
		// example, with old "abc", new and confirm "abcdef" and a minimum of 8, every check passes
		// until the length check, which fails because 6 < 8; its message carries the 8.
		String oldPassword = oldPasswordField.getText(), newPassword = newPasswordField.getText();
		String confirmPassword = confirmPasswordField.getText();
		String message = null;

		Context context = getContext();

		if (TextBuffer.isNullOrEmpty(getUsername())) {
			message = context.getString(ResourceIds.yco_sy_err_no_user_login);
		} else if (TextBuffer.isNullOrEmpty(oldPassword)) {
			message = context.getString(ResourceIds.yco_sy_err_no_old_password);
		} else if (TextBuffer.isNullOrEmpty(newPassword)) {
			message = context.getString(ResourceIds.yco_sy_err_no_new_password);
		} else if (TextBuffer.isNullOrEmpty(confirmPassword) || !confirmPassword.equals(newPassword)) {
			message = context.getString(ResourceIds.yco_sy_err_passwords_unmatched);
		} else if (newPassword.equals(oldPassword)) {
			  message = context.getString(ResourceIds.yco_sy_err_new_old_passwords_same);
		} else {
			int minPasswordLength = activity.getAppConfig().getMinPasswordLength();
			if (newPassword.length() < minPasswordLength) {
				message = context.getString(ResourceIds.yco_sy_err_new_password_length, minPasswordLength);
			}
		}
		if (message != null) {
			activity.showMessage(message);
			return false;
		}
		return true;
	}

// Password change submission to database server
	private void submitChange() {
		String username = getUsername();
		String oldPassword = oldPasswordField.getText(), newPassword = newPasswordField.getText();
		String authId = SessionManager.getInstance().getKey();

		Database db = activity.getDatabase();
		DbAttributes params = new DbAttributes();
		CryptoManager crypto = CryptoManager.getInstance();
		params.setValue("username", username);
		// The current password goes under the same key the login uses, and the new one goes under
		// pwd_new; both are encoded.
		params.setValue("password", crypto.encodeText(oldPassword));
		params.setValue("pwd_new", crypto.encodeText(newPassword));
		params.setValue("auth_id", authId);
		params.setValue("app_id", BaseApplication.getInstance().getAccountId());

		// The new password in plain text rides in the callback so that renewSession can use it.
		Session.update(db, params, new PasswordChangeCallback2(this, username, newPassword));
		showProgress();
	}

	void handleChangeResult(Session newSession, String username, String newPassword) {
		// Renews the session with the new password; zero means success.
		int resultCode = SessionManager.getInstance().renewSession(newSession, username, newPassword);

		if (resultCode == 0) {
			// Launches service and notify callback
			BaseService.launchService(getContext(), getTag());
			if (listener != null) {
				listener.onResult(CryptoHelper.getInstance());
			}
			dismiss();

			Context context = getContext();
			// The toast is shown after dismiss, using the dialog's context.
			Toast.makeText(context, context.getString(ResourceIds.yco_sy_user_password_changed), Toast.LENGTH_SHORT).show();
		} else {
			String message = SessionResult.fromCode(resultCode).getMessage(getContext());
			activity.showMessage(message);
		}
	}

// Shows progress indicator to indicate the password change result being processed
	private void showProgress() {
		// Replaces any earlier spinner, so repeated submits keep one referenced.
		if (progressIndicator != null) {
			progressIndicator.dismiss();
		}

		progressIndicator = ProgressDialogHelper.createSpinningWheel(activity);
		progressIndicator.showDialog();
	}

// Hides progress indicator upon GUI thread
	final void hideProgress() {
		// Only hides the spinner; dismiss2 or the next submit dismisses it.
		if (progressIndicator != null) {
			progressIndicator.hideDialog();
		}
	}

// Returns current authenticated user login name
	private String getUsername() {
		// Null when no session is held, which validation reports as no user login.
		Session session = (Session)AppEnvironment.getInstance().getHandleSupplement();
		return (session != null) ? session.getUsername() : null;
	}
}
