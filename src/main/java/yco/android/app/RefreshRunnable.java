/*
 * Runs the owner's refreshList later, when postRefresh posts it to a handler.
 */
package yco.android.app;

class RefreshRunnable implements Runnable
{
  final BaseListFragment owner;
  
  RefreshRunnable(BaseListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    owner.refreshList();
  }
}
