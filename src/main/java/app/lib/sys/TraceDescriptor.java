package app.lib.sys;

/**
 * Defines the sources of trace messages. It loads the trace
 * descriptor when first needed through the
 * "td.class" property.
 */
public abstract class TraceDescriptor implements
TextSource {

  /** Descriptor instance */
  private static volatile TraceDescriptor instance;

  /** Prevent instantiation */
  protected TraceDescriptor() {}

  /**
   * Returns the default descriptor, creating it if needed.
   * @return a trace descriptor.
   */
  public static TraceDescriptor getDefault() {
    // The field is read without locking; createDescriptor rechecks under the class lock, so only
    // one instance is created.
    return instance != null ?
      instance : createDescriptor(null);
  }

  /**
   * Creates a copy of a trace descriptor with the specified name.
   * @param name the trace name.
   * @return a named descriptor.
   */
  public abstract TraceDescriptor named(String name);

  /**
   * Sets the descriptor name.
   * @param name the name.
   */
  public abstract void setName(String name);

  /**
   * Gets the descriptor name.
   * @return a string.
   */
  public abstract String getName();

  /**
   * Returns the string representation of the descriptor.
   * @return a string.
   */
  public String toString() {
    return "TraceDescriptor(" + getClass().getName() + ")";
  }

  /**
   * Creates the default descriptor.
   * @param defns the descriptor implementation class.
   * @return a trace descriptor.
   */
  private static synchronized TraceDescriptor 
    createDescriptor(String defns) {
    if (instance != null)
      return instance;
    Configurator cfg = Configurator.getInstance();
    // The td.class setting wins over defns; a null defns falls back to CTraceDescriptor.
    String clazz = cfg.getConfigOr(
      "td.class", defns == null ?
      CTraceDescriptor.class.getName() : defns);
    TraceDescriptor td;
    try {
      td = (TraceDescriptor)
        Class.forName(clazz).newInstance();
    }
    catch (Exception x) {
      // On failure instance stays null, so a later call tries again.
      TraceManager.getInstance().logException(x);
      throw new CObjectException(x.getMessage());
    }
    String name = cfg.resolveOption("td.name");
    if (name != null)
      td.setName(name);
    instance = td;
    return td;
  }
}
