package yco.android.app;

/**
 * Runnable to compute section visibility
 */
class SectionVisibilityTask implements Runnable {
	SectionVisibilityTask(TimeZoneSelectorFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Entry for this task
	 */
	@Override
	public void run() {
		// Runs on the handler's thread when the posted message is handled, not when the task is
		// created.
		fragment.updateSectionVisibility();
	}

	/**
	 * Host of this task
	 *
	 */
	final TimeZoneSelectorFragment fragment;
}
