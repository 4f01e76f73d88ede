package app.lib.sys;

/**
 * Defines a traceable object (through an instance of
 * the class <code>TraceManager</code>).
 *
 * Traceable objects have their own trace manager named
 * after the name each object returns.
 *
 * @see app.lib.sys.TraceManager
 */
public abstract class Traceable implements SystemConstants {

  /** My trace manager */
  private TraceManager2 traceManager;

  /**
   * Returns the traceable's trace manager, created on first
   * use from the traceable's name.
   * @return a trace manager for this instance.
   */
  public final TraceManager2 getTraceManager() {
    // Built on first call and cached, so getTraceName() is read only once; its value serves as
    // both the class and trace name.
    if (traceManager != null)
      return traceManager;
    String cls = getTraceName();
    traceManager = TraceManager2.createManager(
      cls, cls);
    return traceManager;
  }

  /**
   * Returns the unique name for this traceable object.
   * It will be used as a trace namespace for this object.
   * @return a string.
   */
  public abstract String getTraceName();

}
