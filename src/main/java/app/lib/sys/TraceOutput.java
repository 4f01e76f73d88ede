package app.lib.sys;

/**
 * Defines the default trace output. Its parameters are read
 * from the configuration and the implementation class is
 * resolved at runtime.
 * 
 */
public abstract class TraceOutput implements
SystemConstants, Reporter {

  /** Frequency of output */
  private static String frequency;

  /** Console level */
  private static String console;

  /** Writing mode */
  private static String mode;

  /** Default trace output */
  private static Reporter defaultOutput;

  /** Shared output */
  private static Reporter sharedOutput;

  /** Output frequencies */
  private final static String[] frequencies =
  {"none", "monthly", "daily", "hourly"};

  /** Trace modes */
  private final static String[] modes =
    {"new", "append"};

  /**
   * Default initialization block
   */
  static {
    // frequency stays null here; loadDefaults() tests it and then overwrites mode and console with
    // configured values.
    mode           = "new";
    console        = "information";
  }

  /**
   * Prevent instantiation.
   */
  protected TraceOutput() {}

  /**
   * Creates the default output.
   * @return the default output.
   */
  public static Reporter getDefaultOutput() {
    if (defaultOutput != null)
      return defaultOutput;
    synchronized (TraceOutput.class) {
      defaultOutput = createOutputFor("sys");
    }
    return defaultOutput;
  }

  /**
   * Instantiates the output for the specified
   * parameters.
   * @param clazz the output class.
   * @param name the output name.
   * @param freq the output frequency index.
   * @param mode the output mode (append,new).
   * @param console the console print level.
   * @return a new trace output instance.
   */
  public static Reporter createOutput(String clazz,
    String name, int freq, int mode, int console) {
    // Once one output has been built, every later call returns it whatever the arguments, so all
    // names share the first output.
    if (sharedOutput != null)
      return sharedOutput;
    TraceOutput to = null;
    try {
      to = (TraceOutput)
        Class.forName(clazz).newInstance();
      to.setFrequency(freq);
      to.setMode(mode);
      // The console level is applied only when it is valid.
      if (TraceManager2.isLevelValid(console))
        to.setConsole(console);
      /*
       * Determine system configuration file.
       */
      String fname = name;
      if (fname == null)
        fname = CSystem.getConfig().getProductName();
      // The output name, or else the product name, when present, is passed to the output.
      if (fname != null)
        to.setFileName(fname);
      sharedOutput = to;
    }
    catch (Exception x) {
      // On failure sharedOutput stays unset, and null or the instance built before the error is
      // returned.
      TraceManager.getInstance().logException(x);
    }
    return to;
  }

  /**
   * Creates a trace output instance for the given name
   * from the to.class, to.name, to.freq, to.mode and
   * to.console parameters.
   * @param name the output name.
   * @return the trace output to use.
   * @see TraceOutput#createOutput
   */
  public static Reporter createOutputFor(String name) {
    // A shared output skips all configuration lookups.
    if (sharedOutput != null)
      return sharedOutput;
    Configurator cfg = Configurator.getInstance();
    loadDefaults();
    String output = cfg.getScoped(name, "to.class");
    if (output == null)
      output = CTraceOutput.class.getName();
    int freq = frequencyIndex(cfg.lookupHierarchical(
      name, "to.freq", frequency));
    int mode2 = modeIndex(cfg.lookupHierarchical(name,
      "to.mode", mode));
    int console2 = 
      TraceManager2.levelMask(cfg.lookupHierarchical(name,
        "to.console", console));
    return createOutput(output , cfg.getScoped(name,
      "to.name"), freq, mode2, console2);
  }

  /**
   * Returns the output frequency index.
   * @param freq the text frequency value.
   * @return the frequency index or 0.
   */
  public static int frequencyIndex(String freq) {
    for (int i = 0; i < frequencies.length; i++) {
      // Matching ignores case; an unknown or null value gives 0, "none".
      if (frequencies[i].equalsIgnoreCase(freq))
        return i;
    }
    return 0;
  }

  /**
   * Returns the trace mode index.
   * @param mode the test mode parameter.
   * @return the mode index.
   */
  public static int modeIndex(String mode) {
    for (int i = 0; i < modes.length; i++) {
      // An unknown or null mode gives 0, "new".
      if (modes[i].equalsIgnoreCase(mode))
        return i;
    }
    return 0;
  }

  /**
   * Reports the given string.
   * @param s the trace string.
   */
  public void warn(String s) {
    report(s, 511);
  }

  /**
   * Adds a message to the default trace output.
   * @param tm the trace message.
   */
  public void add(TraceMessage tm) {
  }

  /**
   * Sets the output name.
   * @param s the file name.
   */
  public void setFileName(String s) {
  }

  /**
   * Sets the default output frequency.
   * @param i a frequency value.
   */
  public void setFrequency(int i) {
  }

  /**
   * Sets the output mode.
   * @param i output mode.
   */
  public void setMode(int i) {
  }

  /**
   * Sets the default console level.
   * @param i the console level.
   */
  public void setConsole(int i) {
  }

  /**
   * Flushes output if any.
   */
  public void flush() {
  }

  /**
   * Closes trace output.
   */
  public void close() {
  }

  /**
   * Returns the string representation.
   * @return a string.
   */
  public String toString() {
    return "TraceOutput(" + getClass().getName() + ")";
  }

  /**
   * Initializes static parameters if not loaded.
   */
  private static void loadDefaults() {
    // frequency guards all three fields, which are loaded together once.
    if (frequency == null) {
      Configurator cfg = Configurator.getInstance();
      frequency     = cfg.getConfigOr("to.freq", "none");
      mode          = cfg.getConfigOr("to.mode", "new");
      console       = cfg.getConfigOr("to.console", "information");
    }
  }
}
