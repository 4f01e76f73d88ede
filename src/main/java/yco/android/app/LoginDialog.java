/*
 * Collects a user name and password and checks that neither is empty. It then sends a session
 * query carrying the encoded password, the session manager's key and the account id. The reply
 * comes through LoginCallback, which posts a LoginResultRunnable to this dialog's handler; that
 * runnable hides the spinner and calls handleLoginResult. A result code of zero launches the
 * service, gives the listener the crypto helper and closes the dialog. Any other code shows a
 * message and leaves the dialog open for another try.
 */
package yco.android.app;

import android.os.Handler;
import android.view.View;

import app.android.AppEnvironment;
import app.android.AppPrefs;
import app.android.BaseApplication;
import app.android.BaseService;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.LoadCallback;
import app.android.Panel;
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
 * Provides the dialog for users to enter credentials in order to log in the service.
 */
public class LoginDialog extends ActionDialog implements Panel, SqlOption {
	// Authentication user name input field
	private CLabeledEditText usernameField;

	// Authentication user password input field
	private CLabeledEditText passwordField;

	/**
	 * Spinner shown while a query is pending; it is replaced on each submit and hidden when the
	 * result arrives.
	 */
	private ProgressDialogHelper progressIndicator;
	private LoadCallback listener;
	private BaseActivity activity;

	/**
	 * Bound to the looper of the thread that builds the dialog, so results posted by LoginCallback
	 * are handled on that thread rather than on the one delivering the session.
	 */
	Handler handler;

/**
 * Construct with the application's {@code BaseActivity} instance
 * @param activity
 */
	public LoginDialog(BaseActivity activity) {
		this(activity, 0);
	}

	public LoginDialog(BaseActivity activity, int theme) {
		super(activity, theme);
		this.activity = activity;

		handler = new Handler();
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#onClick(android.view.View)
 */
	@Override
	public void onClick(View view) {
		if (view == positiveButton) {
			// A failed check shows its message and sends nothing.
			if (updateContentVisibility()) {
				submitLogin();
			}
		} else if (view == negativeButton) {
			// Cancelling still notifies the listener through onStart before closing.
			if (listener != null) listener.onStart();
			dismiss();
		} else if (view == usernameField.getLabelView()) {
			// Tapping a field's label clears that field.
			usernameField.setValue(null);
		} else if (view == passwordField.getLabelView()) {
			passwordField.setValue(null);
		} else {
			super.onClick(view);
		}
	}
	
/**
 * Sets the listener to be notified of the dialog result
 * @param listener
 */
	@Override
	public void setListener(LoadCallback listener) {
		this.listener = listener;
	}

/**
 * Dismisses any progress indicator and cancels the dialog
 */
	@Override
	public void dismiss2() {
		if (progressIndicator != null) {
			progressIndicator.dismiss();
		}
		cancel();
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#getLayoutId()
 */
	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_service_login;
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#initViews()
 */
	@Override
	public void initViews() {
		super.initViews();

		usernameField = (CLabeledEditText)findViewById(IdRes.yco_login_username);
		passwordField = (CLabeledEditText)findViewById(IdRes.yco_login_password);

		if (usernameField != null) {
			// Prefills the user name only when a stored string exists and is not empty.
			String storedUsername = AppPrefs.getInstance().getStoredString();
			if (!TextBuffer.isNullOrEmpty(storedUsername)) {
				usernameField.setValue(storedUsername);
			}
			usernameField.getLabelView().setOnClickListener(this);
		}
		if (passwordField != null) {
			passwordField.getLabelView().setOnClickListener(this);
		}

		String title = getContext().getString(ResourceIds.yco_sy_login_title);
		String appName = AppEnvironment.getInstance().getLaunchName();
		setTitleText(getContext().getString(ResourceIds.yco_title_subtitle, appName, title));
		// Not cancelable, so the dialog closes only through its buttons or code.
		setCancelable(false);
	}

// Validates the input, showing the message on error
	private boolean updateContentVisibility() {
		// The user name is checked first, so with both fields empty only the missing-name message
		// is shown.
		String username = usernameField.getText(), password = passwordField.getText();
		String message = null;

		if (TextBuffer.isNullOrEmpty(username)) {
			message = getContext().getString(ResourceIds.yco_sy_err_no_username);
		} else if (TextBuffer.isNullOrEmpty(password)) {
			message = getContext().getString(ResourceIds.yco_sy_err_no_password);
		}
		if (message != null) {
			activity.showMessage(message);
			return false;
		}
		return true;
	}

// Login submission
	private void submitLogin() {
		String username = usernameField.getText(), password = passwordField.getText();
		String authId = SessionManager.getInstance().getKey();

		Database db = activity.getDatabase();
		DbAttributes params = new DbAttributes();
		params.setValue("username", username);
		// Only the encoded password goes into the query; the plain text travels in the callback to
		// handleLoginResult.
		params.setValue("password", CryptoManager.getInstance().encodeText(password));
		params.setValue("auth_id", authId);
		params.setValue("app_id", BaseApplication.getInstance().getAccountId());

		// If the query answers on this thread, the posted runnable still waits until this method
		// returns, so hideProgress runs after showProgress.
		Session.query(db, params, new LoginCallback(this, username, password));
		showProgress();
	}

	void handleLoginResult(Session newSession, String username, String password) {
		// Zero means success; any other code is turned into a message through SessionResult.
		int resultCode = SessionManager.getInstance().authenticate(newSession, username, password);

		if (resultCode == 0) {
			// Launches service and notify callback
			BaseService.launchService(getContext(), getTag());
			if (listener != null) {
				listener.onResult(CryptoHelper.getInstance());
			}
			dismiss();
		} else {
			String message = SessionResult.fromCode(resultCode).getMessage(getContext());
			activity.showMessage(message);
		}
	}

// Shows progress indicator to indicate the login result being processed
	private void showProgress() {
		// Dismisses any earlier spinner before creating a new one, so repeated submits keep at
		// most one referenced.
		if (progressIndicator != null) {
			progressIndicator.dismiss();
		}

		progressIndicator = ProgressDialogHelper.createSpinningWheel(activity);
		progressIndicator.showDialog();
	}

// Hides progress indicator upon GUI thread
	final void hideProgress() {
		// Only hides the spinner; it stays referenced until the next submit or dismiss2 dismisses
		// it.
		if (progressIndicator != null) {
			progressIndicator.hideDialog();
		}
	}
}
