package app.lib.sys;

/**
 * Background thread performing cleanup activities.
 */
class PoolCleaner

  extends   Thread

{

  /** Owner object. */
  final PoolManager owner;

  /**
   * Constructor.
   * @param pm The owner object.
   */
  PoolCleaner(PoolManager pm) {
    super();
    this.owner = pm;
  }

  /**
   * Runs the thread.
   */
  @Override
  public void run() {
    while (true) {
      try {
        // cleanInterval is reread on every round, so a change takes effect on the next sleep.
        // Interrupts are swallowed, so the loop never ends.
        Thread.sleep(this.owner.cleanInterval);
      } catch (InterruptedException ie) {}

      this.owner.cleanup();
    }
  }

}
