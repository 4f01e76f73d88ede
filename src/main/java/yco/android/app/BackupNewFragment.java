/*
 * Asks for a backup name, prefilled with the shared database's timestamp name, and starts a
 * BackupTask when OK is pressed with a non-empty name. The task calls performBackup, which writes
 * the database copy into the configured backup directory and announces the new file with a tab
 * intent. postResult then queues a BackupResultRunnable on the handler, which either shows an
 * error alert or finishes the screen. Results use 1 for success and -1 for failure throughout. The
 * task is created once and stopped in onDestroy.
 */
package yco.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.android.BaseApplication;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.PrefKeys;
import app.android.ResourceIds;
import app.lib.db.Database;
import app.lib.sys.Log;

/**
 * Backup new fragment.
 */
public final class BackupNewFragment
    extends BaseFragment
    implements
	View.OnClickListener,
	PrefKeys {

    // Members
    private String appAction;
    private TextView titleView;
    private EditText nameField;
    private Button okButton;
    private Button cancelButton;

    /**
     * Created lazily on the first OK click and reused on later clicks; onDestroy stops it if it
     * exists.
     */
    private LongRunningTask backupTask;

    /**
     * Instantiates a new backup new.
     */
    public BackupNewFragment() {
	super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	super.onCreateView(inflater, container, savedInstanceState);
	View view = inflater.inflate(LayoutIds.yco_backup_new, null);
	setContentView(view);
	return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	setTitleRes(ResourceIds.yco_backup_new_title);

	Bundle bundle = getArgs();
	// APP_ACTION is later appended to the package name to form the action of the intent sent after
	// a successful backup.
	appAction = bundle.getString("APP_ACTION");
	// Views must be bound before fillDefaultName, which writes into nameField without a null
	// check.
	initViews();
	fillDefaultName();
    }

    @Override
    public void onDestroy() {
	if (backupTask != null) {
	    backupTask.stop();
	}
	super.onDestroy();
    }

    @Override
    public void onClick(View view) {
	Log logger = getLogger();
	if (logger.isWarnEnabled()) {
	    logger.warn("View [" + view + "] clicked");
	}
	int id = view.getId();
	if (id == IdRes.yco_ok_button) {
	    // Check name
	    int result = validateName();
	    // An empty name has already raised an alert inside validateName, so the click ends here
	    // and no backup starts.
	    if (result == -1) {
		return;
	    }

	    // Backup
	    refresh2();
	    startBackup();

	} else if (id == IdRes.yco_cancel_button) {
	    finishWithCancel();
	}
    }

    @Override
    public String getDisplayName() {
	return "BackupNewFragment";
    }

    protected String getBackupPath() {
	return getAppConfig().getBackupDirectory();
    }

    private void initViews() {
	titleView = (TextView) findViewById(IdRes.yco_backup_new_title);
	nameField = (EditText) findViewById(IdRes.yco_backup_name);
	if (titleView != null) {
	    titleView.setText(ResourceIds.yco_backup_new_title);
	}
	okButton = (Button) findViewById(IdRes.yco_ok_button);
	if (okButton != null) {
	    okButton.setOnClickListener(this);
	}
	cancelButton = (Button) findViewById(IdRes.yco_cancel_button);
	if (cancelButton != null) {
	    cancelButton.setOnClickListener(this);
	}
    }

    private void fillDefaultName() {
	BaseApplication base = BaseApplication.getInstance();
	Database database = base.getSharedDatabase();
	nameField.setText(database.createTimestampName());
    }

    private int validateName() {
	String name = nameField.getText().toString();
	String message = null;
	int result = -1;
	if (name != null && name.length() != 0) {
	    result = 1;
	} else {
	    message = getString(ResourceIds.yco_err_no_backup_name);
	}
	if (message != null) {
	    showAlertMessage(message);
	}
	return result;
    }

    private void startBackup() {
	if (backupTask == null) {
	    backupTask = new BackupTask(this, getContext());
	}
	backupTask.showProgressBar(ResourceIds.yco_gen_backup_wait);
    }

    /**
     * Returns 1 on success and -1 if any exception is thrown, by backupTo or while sending the
     * intent, so a file that was written but whose intent failed still reports failure.
     */
    final int performBackup() {
	Log logger = getLogger();
	String userName = nameField.getText().toString();
	BaseApplication base = BaseApplication.getInstance();
	Database database = base.getSharedDatabase();
	String directory = getBackupPath();
	String backupName = database.getBackupName(userName);
	StringBuilder sb = new StringBuilder();
	// The path is the directory, FILE_SEPARATOR, then the database's file name for the user's
	// label; directory "/backups" and name "b1.db" give "/backups", the separator, then "b1.db".
	sb.append(directory).append(FILE_SEPARATOR).append(backupName);
	String path = sb.toString();
	int result = 1;

	try {
	    database.backupTo(path);
	    if (logger.isDebugEnabled()) {
		logger.warn("Backup file [" + backupName + "] created");
	    }
	    // The builder is reused for the intent action, which is the package name followed by
	    // appAction, such as "com.example" plus ".action.BACKUP".
	    sb.setLength(0);
	    String packageName = getPackageName();
	    sb.append(packageName).append(appAction);
	    Intent intent = new Intent(sb.toString());
	    // Setting the package limits resolution of the intent to components of this application's
	    // package.
	    intent.setPackage(packageName);
	    intent.putExtra("APP_TYPE", 0);
	    intent.putExtra("FULL_PATH", path);
	    intent.putExtra("NAME", userName);
	    startTabIntent(intent);
	} catch (Exception ex) {
	    logger.trace("Backup error: " + ex);
	    result = -1;
	}
	return result;
    }

    /**
     * The result is posted rather than applied directly, so the alert or finish runs on the
     * handler's thread, not on the thread that ran the task.
     */
    final void postResult(int result) {
	getHandler().post(new BackupResultRunnable(this, result));
    }
}
