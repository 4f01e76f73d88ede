package yco.android.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.android.BaseApplication;
import yco.android.session.ProgressStyle;
import app.lib.db.ATable;
import app.lib.db.Database;
import app.lib.db.DbOperation;
import app.lib.db.QueryListener;

/**
 * Create a Database service manager
 *
 */
@SuppressWarnings("unchecked")
public final class DatabaseTask extends DbOperation {
    /**
     * Create an instance of {@link DatabaseTask DbOperation} for a database operation
     *
     * @param context current context
     * @param db    The database to work on or null if use default data source
     */
    private DatabaseTask(Context context, Database db, ProgressStyle progressStyle, int max) {
        // A null database falls back to the application's default database, opened here.
        super((db != null) ? db : BaseApplication.getInstance().openDatabase());

        // The super call must come first in Java, so the database is already opened when this
        // check fails.
        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }
        this.context = context;

        this.displayMode = progressStyle;
        this.maxProgress = max;

        // Progress helpers stay in this list until beforeRun or removeTask dismisses them.
        pendingTasks = new ArrayList();
		/* results are delivered on the main thread */
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Create an instance of {@link DatabaseTask DbOperation} to show title bar progress
     *
     * @param db    database to operate on
     */
    public static final DatabaseTask createTitleBarTask(Context context, Database db) {
        // max is -1 for this style. Only the progress-bar factory passes a real maximum.
        DatabaseTask task = new DatabaseTask(context, db, ProgressStyle.TITLE_BAR, -1);
        return task;
    }

    /**
     * Create an instance of {@link DatabaseTask DbOperation} to show spinner wheel progress
     *
     * @param db    database to operate on
     */
    public static final DatabaseTask createSpinnerTask(Context context, Database db) {
        DatabaseTask task = new DatabaseTask(context, db, ProgressStyle.SPINNING_WHEEL, -1);
        return task;
    }

    /**
     * Create an instance of {@link DatabaseTask DbOperation} to show progress bar
     *
     * @param db    database to operate on
     */
    public static final DatabaseTask createProgressTask(Context context, Database db, int max) {
        DatabaseTask task = new DatabaseTask(context, db, ProgressStyle.HORIZONTAL_BAR, max);
        return task;
    }
    public Context getContext() {
        return context;
    }
    /**
     * Set whether this operation can be cancelled.
     *
     * @param cancelable    true to make this operation cancelable
     * @return the same DbOperation object
     */
    @Override
    public DatabaseTask setCancelable(boolean cancelable) {
        // Returns this so the call can be chained after a factory method.
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public String getName() {
        return "DbTask";
    }
    /**
     * Dismiss all pending progress indicators
     */
    @Override
    public void beforeRun() {
        // Dismisses and drops every helper created so far. createTaskInstance and removeTask use
        // the same lock, so the list stays consistent across threads.
        synchronized (pendingTasks) {
            int cntTo = pendingTasks.size();
            for (int i = 0; i < cntTo; i++) {
                ProgressDialogHelper dialog = (ProgressDialogHelper)pendingTasks.get(i);
                dialog.dismiss();
            }
            pendingTasks.clear();
        }
    }
    @Override
    public void notifyComplete(QueryListener callback, Object arg, boolean success, Exception error, ATable table, long lastId) {
        // Every notify method posts to the main-thread handler, so helper dismissal and callbacks
        // run on the UI thread whatever thread finished the query.
        DbResultNotifier notifier = new DbResultNotifier(this, arg, callback, success, error, table, lastId);
        getHandler().post(notifier);
    }

    @Override
    public void notifyResult(QueryListener callback, Object arg, boolean success, Exception error, ATable table) {
        ResultNotifier notifier = new ResultNotifier(this, arg, callback, success, error, table);
        getHandler().post(notifier);
    }

    @Override
    public void notifyAffected(QueryListener callback, Object arg, boolean success, Exception error, ATable table, long affected) {
        TimedResultNotifier notifier = new TimedResultNotifier(this, arg, callback, success, error, table, affected);
        getHandler().post(notifier);
    }
    @Override
    public void notifyChanged(QueryListener callback, Object arg, boolean success, Exception error, ATable table, long millis) {
        LongResultNotifier notifier = new LongResultNotifier(this, arg, callback, success, error, table, millis);
        getHandler().post(notifier);
    }
    @Override
    public void notifyListComplete(QueryListener callback, Object arg, boolean success, Exception error, List result, long millis) {
        ListResultNotifier notifier = new ListResultNotifier(this, arg, callback, success, error, result, millis);
        getHandler().post(notifier);
    }
    /**
     * Create a progress state for this operation
     *
     * @return the progress helper or null if no progress display
     */
    @Override
    public Object createState() {
        // May return null when the style has no progress display. prepare() then posts nothing.
        return createTaskInstance();
    }
    /**
     * Post a progress state to the handler
     *
     * @param state the progress state
     */
    @Override
    public void prepare(Object state) {
        if (state != null) {
            // Handled on the main thread through the handler.
            ActionNotifier notifier = new ActionNotifier(this, state);
            getHandler().post(notifier);
        }
    }
    /**
     * Get the handler of the main thread that events are dispatched to.
     *
     * @return the handler of the main thread
     */
    private Handler getHandler() {
        return handler;
    }
    /**
     * Remove a task to complete
     *
     * @param task  the remove task
     */
    void removeTask(Object task) {
        synchronized (pendingTasks) {
            // Null means no helper was created, so there is nothing to dismiss. Any other value
            // must be a ProgressDialogHelper or the cast fails.
            if (task != null) {
                pendingTasks.remove(task);
                ProgressDialogHelper helper = (ProgressDialogHelper)task;
                helper.dismiss();
            }
        }
    }
    /**
     * Create a state holding object to update user construct in progress
     *
     * @return the update tracker object or null if no progress display
     */
    private ProgressDialogHelper createTaskInstance() {
        synchronized (pendingTasks) {
            // Created and added under the lock, so a concurrent beforeRun cannot miss it.
            ProgressDialogHelper instance = ProgressDialogHelper.createForStyle(
                context, displayMode, maxProgress);
            // A null helper is not tracked.
            if (instance != null) {
                pendingTasks.add(instance);
            }
            return instance;
        }
    }

    /**
     * Store the current context
     */
    private Context context;
    /**
     * Stores a list of construct state in progress
     */
    private List pendingTasks;
    /**
     * The maximum progress possible for this operation
     */
    private int maxProgress;
    /**
     * This value determines the type of progress indicator shown during this operation.
     */
    private ProgressStyle displayMode;
    /**
     * this object stores the handler for firing events to UI thread
     */
    private Handler handler;
	}
