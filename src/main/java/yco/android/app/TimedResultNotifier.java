package yco.android.app;

import app.lib.db.ATable;
import app.lib.db.QueryListener;

/** Internal timed results notifier class */
class TimedResultNotifier
	implements Runnable
{
	/** Owner task for this notifier   */
	final DatabaseTask owner;
	/** Query target object            */
	private final Object target;
	/** Query listener                 */
	private final QueryListener callback;
	/** Result state flag              */
	private final boolean success;
	/** Error raised                   */
	private final Exception error;
	/** Result table object            */
	private final ATable table;
	/** Time value                     */
	private final long timestamp;

	/** An instance of timed result notifier.
	@param owner the owner task
	@param target the associated target
	@param callback internal listener implementation
	@param success the result state flag
	@param error any error raised
	@param table the ATable object
	@param timestamp the time value */
	TimedResultNotifier(final DatabaseTask owner, final Object target, final QueryListener callback,
		final boolean success, final Exception error, final ATable table, final long timestamp) {
		// No argument is checked here; owner must be non-null, because run calls it
		// unconditionally.
		this.owner 	 	= owner;
		this.target 	= target;
		this.callback 	= callback;
		this.success 	= success;
		this.error 	 	= error;
		this.table 	 	= table;
		this.timestamp 	= timestamp;
	}

	/** Process the result to the target */
	public void run() {
		// The target's task entry is removed before the callback runs, so it is already gone even
		// if the listener throws. With a null callback, only the removal happens.
		owner.removeTask(target);

		// This class delivers through onTableRemoved, while LongResultNotifier passes the same
		// arguments to onTableTimed.
		if(callback != null) {
			// invoke the target listener
			callback.onTableRemoved(success, error, table, timestamp);
		}
	}

}
