/*
 * Task posted by ServiceActionFragment that opens ServiceStartFragment in the hosting activity. It
 * does nothing when the activity is null or not a BaseFragmentActivity, because instanceof is
 * false for null.
 */
package yco.android.app;

class ServiceActionRunnable
    implements Runnable
{
  final ServiceActionFragment owner;

  /***************************************************
   * Constructor(s)
   ***************************************************/

  ServiceActionRunnable(ServiceActionFragment source)
  {
    owner = source;
    return;
  }


  /***************************************************
   * Interface Methods
   ***************************************************/

  @Override
  public void run()
  {
    BaseActivity activity;

    activity = owner.getBaseActivity();
    if (activity instanceof BaseFragmentActivity)
    {
      ((BaseFragmentActivity)activity)
        .showFragment(ServiceStartFragment.class);
    }

    return;
  }

}
