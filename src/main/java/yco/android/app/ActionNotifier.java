package yco.android.app;

/** Internal action notifier (internal class) */
class ActionNotifier
	implements Runnable
{
	/** Owner task for this notifier */
	final DatabaseTask owner;
	/** Pending action                 */
	private final Object action;

	/** An instance of action notifier.
	@param owner the owner task
	@param action the pending action */
	ActionNotifier(final DatabaseTask owner, final Object action) {
		// action must be a ProgressDialogHelper: run casts it, so any other type throws
		// ClassCastException and null throws NullPointerException.
		this.owner = owner;
		this.action = action;
	}

	/** Process the action to the target */
	@Override
	public void run() {
		((ProgressDialogHelper)action).showProgress();
	}

}
