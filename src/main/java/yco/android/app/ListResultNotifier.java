package yco.android.app;

import app.lib.db.QueryListener;

import java.util.List;

/** Internal list results notifier (internal class) */
class ListResultNotifier
	implements Runnable
{
	/** Owner task for this notifier */
	final DatabaseTask owner;
	/** Query target object            */
	private final Object target;
	/** Query listener                 */
	private final QueryListener callback;
	/** Result state flag              */
	private final boolean success;
	/** Error raised                   */
	private final Exception error;
	/** Result list object             */
	private final List results;
	/** Time value                     */
	private final long timestamp;

	/** An instance of list result notifier.
	@param owner the owner task
	@param target the associated target
	@param callback internal listener implementation
	@param success the result state flag
	@param error any error raised
	@param results list of result objects
	@param timestamp the time value */
	ListResultNotifier(final DatabaseTask owner, final Object target, final QueryListener callback,
		final boolean success, final Exception error, final List results, final long timestamp) {
		// No argument is checked here; owner must be non-null, because run calls it
		// unconditionally.
		this.owner 	 	= owner;
		this.target 	= target;
		this.callback 	= callback;
		this.success 	= success;
		this.error 		= error;
		this.results 	= results;
		this.timestamp 	= timestamp;
	}

	/** Process the result to the target */
	public void run() {
		// The target's task entry is removed before the callback runs, so it is already gone even
		// if the listener throws. With a null callback, only the removal happens.
		owner.removeTask(target);

		// results is passed on as given, so a null or empty list reaches onRows unchanged.
		if(callback != null) {
			// invoke the target listener
			callback.onRows(success, error, results, timestamp);
		}
	}

}
