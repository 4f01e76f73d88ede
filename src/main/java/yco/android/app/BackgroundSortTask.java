package yco.android.app;

import android.content.Context;

/**
 * Calls the owner's showEmptyMessage with the mode fixed at creation. startSortTask starts and
 * replaces it.
 */
class BackgroundSortTask extends LongRunningTask {
  final ItemListFragment owner;
  /**
   * The mode passed back to the owner when the task runs.
   */
  private final int mode;

  /**
   * Instantiates a new background sort task.
   *
   * @param c the context.
   * @param m the mode.
   */
  BackgroundSortTask(ItemListFragment owner, Context c, int m) {
    super(c);
    this.owner = owner;
    this.mode = m;
  }

  @Override
  public void run() throws Exception {
    this.owner.showEmptyMessage(mode);
  }
}
