package yco.android.app;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.android.AppEnvironment;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.LoadCallback;
import app.android.Panel;
import app.android.ResourceIds;
import app.lib.db.Database;
import app.lib.db.DbLoader;
import app.lib.sys.TextBuffer;

/**
 * Provides the dialog for users to enter credentials in order to authenticated and launch a background service.
 */
public class ServiceStartDialog extends ActionDialog implements Panel {
	// Authentication service account password in EditText
	private EditText passwordField;
	private TextView messageView;
	LoadCallback listener;
	BaseActivity activity;

	/**
	 * Static, so one store is shared by every instance for the life of the process. A null lookup
	 * is not cached and is retried on the next validation.
	 */
	private static DbLoader passwordStore;

/**
 * Construct with the application's {@code BaseActivity} instance
 * @param activity
 */
	public ServiceStartDialog(BaseActivity activity) {
		this(activity, 0);
	}

	public ServiceStartDialog(BaseActivity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#onClick(android.view.View)
 */
	@Override
	public void onClick(View view) {
		if (view == positiveButton) {
			// Submits only after the store and password checks pass.
			if (updateContentVisibility()) {
				submitPassword();
			}
		} else if (view == negativeButton) {
			if (listener != null) listener.onStart();
			dismiss();
		} else if (view == messageView) {
			// Tapping the message view clears the password.
			passwordField.setText("");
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
 * Cancels the dialog
 */
	@Override
	public void dismiss2() {
		cancel();
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#getLayoutId()
 */
	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_service_start;
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#initViews()
 */
	@Override
	public void initViews() {
		super.initViews();

		messageView = (TextView)findViewById(IdRes.yco_service_message);
		passwordField = (EditText)findViewById(IdRes.yco_service_password);

		if (messageView != null) {
			messageView.setOnClickListener(this);
		}

		setTitleText(AppEnvironment.getInstance().getLaunchName());
		setCancelable(false);
	}

// Validates the input, showing the message on error
	private boolean updateContentVisibility() {
		String password = passwordField.getText().toString();
		String message = null;

		// A missing password store is reported before an empty password.
		if (getPasswordStore() == null) {
			message = getContext().getString(ResourceIds.yco_sy_err_no_password_store);
		} else if (TextBuffer.isNullOrEmpty(password)) {
			message = getContext().getString(ResourceIds.yco_sy_err_no_password);
		}
		if (message != null) {
			activity.showMessage(message);
			return false;
		}
		return true;
	}

// Password submission
	private void submitPassword() {
		String password = passwordField.getText().toString();
		Database db = activity.getDatabase();

		// passwordStore is non-null here because validation has just looked it up and succeeded.
		passwordStore.load(db, password, new ServiceStartCallback(this));
	}

	private DbLoader getPasswordStore() {
		// A non-null store returns without locking; the class lock covers only the first lookup.
		if (passwordStore != null) return passwordStore;

		synchronized (ServiceStartDialog.class) {
			if (passwordStore != null) return passwordStore;
			passwordStore = activity.getDatabase().findPasswordStore();
			return passwordStore;
		}
	}
}
