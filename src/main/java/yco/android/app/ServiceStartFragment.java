/*
 * Shows a password screen in a fragment and checks the password against the database's password
 * store before starting the background service. OK validates and submits, cancel finishes the host
 * activity with RESULT_CANCELED, and tapping the start text clears the field.
 * ServiceStartResultCallback receives the store's answer and either launches the service and
 * finishes with RESULT_OK or shows an alert. A dismiss broadcast handled by ServiceStartReceiver
 * finishes the activity with the code it carries.
 */
package yco.android.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import app.lib.db.Database;
import app.lib.db.DbLoader;

public class ServiceStartFragment extends BaseFragment implements View.OnClickListener {
	private TextView titleView;
	private TextView startView;
	private EditText passwordField;

	private Button okButton, cancelButton;	// action buttons

	/**
	 * Looked up from the database and shared by every instance; a null lookup is tried again on
	 * the next validation.
	 */
	private static DbLoader passwordStore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.yco_service_start, null);
		setContentView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Views are found once the activity exists; a missing button or start text simply gets no
		// listener.
		titleView = (TextView)findViewById(IdRes.yco_sy_service_title);
		startView = (TextView)findViewById(IdRes.yco_sy_service_start);
		if (startView != null) {
			startView.setOnClickListener(this);
		}
		passwordField = (EditText)findViewById(IdRes.yco_sy_service_password);

		okButton = (Button)findViewById(IdRes.yco_ok_button);
		if (okButton != null) {
			okButton.setOnClickListener(this);
		}
		cancelButton = (Button)findViewById(IdRes.yco_cancel_button);
		if (cancelButton != null) {
			cancelButton.setOnClickListener(this);
		}
		showTitle();
	}

	@Override
	public String getDisplayName() {
		return "ServiceStartFragment";
	}

	@Override
	protected TabActionReceiver createReceiver() {
		return new ServiceStartReceiver(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		// The buttons are matched by id, the start text by identity.
		if (id == IdRes.yco_ok_button) {
			if (validatePassword()) {
				submitPassword();
			}
		} else if (id == IdRes.yco_cancel_button) {
			finishWithResult2(Activity.RESULT_CANCELED);
		} else if (view == startView) {	// clear content
			passwordField.setText("");
		}
	}

// Shows alert message if an error occurred
	private boolean validatePassword() {
		String password = passwordField.getText().toString();
		String message = null;

		// A missing store is reported before an empty password.
		if (getPasswordStore() == null) {
			message = getString(ResourceIds.yco_sy_err_no_password_store);
		} else if (password == null || password.length() == 0) {
			message = getString(ResourceIds.yco_sy_err_no_password);
		}
		if (message != null) {
			showAlertMessage(message);
			return false;
		}
		return true;
	}

// Password validation submission with the database's password store
	private void submitPassword() {
		String password = passwordField.getText().toString();

		Database db = getDatabase();
		// Uses the store cached during validation, which has already rejected a null store.
		passwordStore.load(db, password, new ServiceStartResultCallback(this));
	}

	private void showTitle() {
		String appName = getAppConfig().getLaunchName();
		titleView.setText(appName);
	}

	/**
	 * Sets the result on the host activity together with its own intent, then finishes it.
	 */
	final void finishWithResult2(int resultCode) {
		Activity activity = getBaseActivity();
		activity.setResult(resultCode, activity.getIntent());
		activity.finish();
	}

	final void finishWithCode(int resultCode) {
		Activity activity = getBaseActivity();
		activity.setResult(resultCode, activity.getIntent());
		activity.finish();
	}

	/**
	 * Checks the cache again under the class lock, so callers that both pass the first check do
	 * not both query the database.
	 */
	private DbLoader getPasswordStore() {
		if (passwordStore != null) return passwordStore;

		synchronized (ServiceStartFragment.class) {
			if (passwordStore != null) return passwordStore;
			passwordStore = getDatabase().findPasswordStore();
			return passwordStore;
		}
	}
}
