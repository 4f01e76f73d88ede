/*
 * Runnable calling the fragment's onReady, posted by postReady.
 */
package yco.android.app;

class ReloadRunnable2 implements Runnable
{
	final BaseFragment fragment;

	ReloadRunnable2(BaseFragment t)
	{
		this.fragment = t;
	}

	@Override
	public void run()
	{
		fragment.onReady();
	}
}
