package app.lib.sys;

import java.util.HashMap;

/**
 * Defines the default trace manager for all the application.
 * Trace managers are named and kept in a pool.
 * 
 * Some of the system parameters used are below :
 * * tm.class         : the manager class.
 * * tm.time          : the time mode.
 * * tm.trace         : the trace level.
 * 
 * @see app.lib.sys.CTraceManager
 */
public abstract class TraceManager2 extends TraceManager {

  /** Default trace level */
  private static String traceLevel;

  /** Default time format mode. */
  private static String timeFormat2;

  /** Default manager for all of us */
  private static volatile TraceManager2 defaultManager;

  /** Keeps in pool created trace managers */
  private final static HashMap pool;

  /** Static Initialization block */
  static {
    pool = new HashMap();
  }

  /**
   * Creates new instance.
   * @param mask the level mask.
   * @param output the trace reporter.
   */
  public TraceManager2(int mask,
    Reporter output) {
    // A null output is replaced by the default output.
    super(mask , output == null ?
      TraceOutput.getDefaultOutput() : output);
  }

  /**
   * Creates a new instance with the given level mask.
   * @param mask the level mask.
   * @param output the reporter instance.
   */  
  public TraceManager2(Integer mask, Reporter output) {
    // A null mask throws NullPointerException when unboxed.
    this(mask.intValue(), output);
  }

  /**
   * Creates a new instance (default mode).
   */
  public TraceManager2() {
    this(65543, null);
  }

  /**
   * Returns the trace manager for the given name. Tries
   * to retrieve it from the pool or creates it if it does 
   * not exist.
   * @param className the manager's name.
   * @return a trace manager instance.
   */
  public TraceManager2 getTraceManager(String className) {
    return lookupManager(className , true);
  }

  /**
   * Returns the default trace manager, creating it if needed.
   * @return the default trace manager to use.
   */
  public static final TraceManager2
    readSystemProperties() {
    return defaultManager != null ?
      defaultManager : createDefault(null);
  }  

  /**
   * Returns the trace manager for an object.
   * @param o the context object.
   * @return a trace manager instance.
   */
  public static TraceManager2 forObject(Object o) {
    // A Class is replaced by its name. With a simple name "CFoo", the trace name is "Foo" and
    // ".cfoo" is appended to the class name.
    if (o instanceof Class)
      o = ((Class) o).getName();

    String className = TextBuffer.shortName(o);
    String name = TextBuffer.simpleName(o);
    String traceName =
      name.length() > 1 ? name.substring(1) : name;
    className +=
      ("." + name.toLowerCase());
    TraceManager tm = lookupManager(className , false);
    if (tm != null)
      return (TraceManager2) tm;
    return createManager(className, traceName);
  }

  /**
   * Returns a trace manager for the given name.
   * @param shortName the trace name.
   * @return a trace manager.
   */
  public final static TraceManager2 forName(
    String shortName) {
    TraceManager tm = lookupManager(shortName , false);
    return (TraceManager2) (tm != null ?
      tm : createManager(shortName, shortName));
  }  
  
  /**
   * Returns a trace manager with the given names.
   * @param className the manager's class name.
   * @param traceName the manager's trace name.
   * @return a trace manager instance.
   */
  public static TraceManager2 createManager(
    String className, String traceName) {
    TraceManager2 tm = readSystemProperties();
    tm = tm.getTraceManager(className);
    // Every call replaces the namer, even on a pooled manager, so the latest traceName wins.
    tm.setNamer(TraceDescriptor.getDefault().
      named(traceName));
    return tm;
  }

  /**
   * Gets a string representation.
   * @return a string.
   */
  public String toString() {
    return "TraceManager(" + getClass().getName() + ")";
  }

  /**
   * Retrieves the trace manager for the given name. If it 
   * does not exists and instantiate is requested then
   * it is created.
   * @param shortName the trace manager's name.
   * @param instantiate a flag to instantiate if not found.
   * @return a trace manager or <code>null</code> if not
   * found.
   */
  private static TraceManager2 lookupManager(
    String shortName, boolean instantiate) {
    Configurator cfg = Configurator.getInstance();
    // Keys are lowercased on both get and put, so lookups ignore case.
    shortName = shortName.toLowerCase();
    synchronized (pool) {
      TraceManager2 manager = (TraceManager2)
        pool.get(shortName);
      // With instantiate false, a miss returns null and creates nothing.
      if (manager != null || !instantiate)
        return manager;
    }
    String clazz = cfg.getScoped(shortName , "tm.class");
    if (clazz == null)
      clazz = CTraceManager.class.getName();
    // Must run first so traceLevel and timeFormat2 are non-null defaults for the lookups below.
    loadSettings();
    String level = cfg.lookupHierarchical(shortName,
      "tm.trace", traceLevel);
    String timeMode2 = cfg.lookupHierarchical(shortName,
      "tm.time", timeFormat2);
    int mask = levelMask(level);
    int tmode = timeModeMask(timeMode2);
    Reporter console = TraceOutput.createOutputFor(shortName);
    // Time mode and level are ORed into one mask for the (Integer, Reporter) constructor.
    Object o = CSystem.createInstanceByName
      (clazz, new Object[] {new Integer((isTimeModeValid(tmode) ? tmode : 0)
        | (isLevelValid(mask) ? mask : 0)), console},
      readSystemProperties());
    // A result that is not a TraceManager2 yields the default manager, which is not put in the
    // pool.
    if (o == null || !(o instanceof TraceManager2)) {
      return readSystemProperties();
    }
    ((TraceManager2) o).setName(shortName);
    synchronized (pool) {
      TraceManager2 existing = (TraceManager2) pool.get(shortName);
      if (existing != null)
        return existing;
      pool.put(shortName, o);
    }
    return (TraceManager2) o;
  }

  /**
   * Clears the pool. Prints the pool size when not quiet
   * and statistics are enabled.
   * @param quiet a flag to skip the statistics.
   */
  void clearPool(boolean quiet) {
    // The count is printed before the pool is emptied.
    synchronized (pool) {
      if (!quiet && isStatsEnabled())
        stats("Number of trace managers created in pool [" +
          pool.size() + "]");
      pool.clear();
    }
  }

  /**
   * Creates the default manager.
   * @param defns the TraceManager implementation class.
   * @return a trace manager.
   */
  private static synchronized TraceManager2 
    createDefault(String defns) {
    // Rechecked under the class lock, so concurrent first callers get the same manager.
    if (defaultManager != null)
      return defaultManager;
    Configurator cfg = Configurator.getInstance();
    loadSettings();
    String clazz = cfg.getConfigOr(
      "tm.class", defns == null ?
      CTraceManager.class.getName() : defns);
    String level = cfg.resolveOptionOr("tm.trace",
      traceLevel);
    String timeMode2 = cfg.resolveOptionOr("tm.time", 
      timeFormat2);
    int mask = levelMask(level), tmode;
    tmode = timeModeMask(timeMode2);
    try {
      TraceManager2 manager = (TraceManager2)
        Class.forName(clazz).newInstance();
      // Level and time mode are set only when valid; otherwise the instance keeps its own.
      if (isLevelValid(mask))
        manager.setLevel(mask);
      if (isTimeModeValid(tmode))
        manager.setTimeMode(tmode);
      install(manager, TraceDescriptor.getDefault());
      defaultManager = manager;
    }
    catch (Exception x) {
      TraceManager tm = getInstance();
      tm.logException(x);
      throw new CObjectException(x.getMessage());
    }
    return defaultManager;
  }

  private static void loadSettings() {
    // traceLevel guards both fields, which are set together on the first call only.
    if (traceLevel == null) {
      Configurator cfg = Configurator.getInstance();
      traceLevel = cfg.getConfigOr("tm.trace", "information");
      timeFormat2 = cfg.getConfigOr("tm.time", "stamp");
    }
  }
}
