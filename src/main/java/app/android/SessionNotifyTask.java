package app.android;

/**
 * Task to notify subscribers when session has been acquired or released.
 */
class SessionNotifyTask implements Runnable {

  final SessionManager outer;

  SessionNotifyTask(final SessionManager mgr) {
    this.outer = mgr;
  }//init

  /**
   * {@inheritDoc}
   */
  @Override
  public void run() {
    final SessionManager m = outer;
    // Runs on the main looper. Listeners are called in list order while the list lock is held, and
    // null entries are skipped.
    synchronized (m.listeners) {
      final int count = m.listeners.size();
      for (int i = 0; i < count; i++) {
        final SessionListener l =
                          (SessionListener) m.listeners.get(i);
        if (l != null) {
          l.onSessionChanged();
        }
      }//for
    }
  }//run

}//SessionNotifyTask
