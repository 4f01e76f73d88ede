package app.lib.sys;

import yco.lib.crypto.CryptoManager;

////////////////////////////////////////////////////////////////////////////////////////////
// Configurator
//
// Maintain configuration settings and command line options.  Configuration settings are
// looked up under the "config." prefix and command line options under the "cmdopt." prefix.
//
//  Hierarchical configuration lookups are supported:
//
//    Look for a variable using a namespace string.  If not found, then drop the last
//    part of the namespace and try again until no parts are left, and finally try
//    the plain name.  For example, with namespace "a.b" and name "share.path", try
//    "a.b.share.path" then "a.share.path" and finally "share.path".  As each string
//    is tried, it will be prefaced with the string "config.".
////////////////////////////////////////////////////////////////////////////////////////////
public abstract class Configurator extends ParmManager implements SystemConstants
{
/**
 * Set only by createInstance, which getInstance calls on first use.
 */
private static volatile Configurator instance;
/**
 * Holds the check code once it has been validated. A failed check leaves it null, so the next call
 * hashes again.
 */
private String checkCode;
  
//////////////////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////////////////////
protected Configurator()
{
  super();
  checkCode=null;
}

/**
 * Return the global setup manager to be used by the entire application.
 */
public static Configurator getInstance()
{
  return instance != null? instance : createInstance(null);
}

//////////////////////////////////////////////////////////////////////////////
//                             CONFIG SETTINGS
//////////////////////////////////////////////////////////////////////////////
/**
 * Read a default string setting.
 */
public String getConfigOr(String config, String defValue)
{
  // Names are stored under "config.", so getConfigOr("share.path", d) looks up
  // "config.share.path".
  return lookup ("config." + config, defValue);
}

/**
 * Return the value of a string setting without a default.
 */
public String getConfig(String config)
{
  return getConfigOr(config, null);
}

/**
 * Read a string setting as an integer.
 */
public int getConfigInt(String config, int defValue) {
  // A missing or non-integer setting gives defValue.
  return PooledInt.parseIntOr(getConfigOr(config, null), defValue);
}

/**
 * Perform a hierarchical lookup on a configuration name.
 * Look for "namespace.name", then strip the last part of the namespace and try
 * again until the namespace is used up, and finally look for the plain name.
 */
public String lookupHierarchical(String namespace, String name, String defValue) {
  String value;
  int pos;

  for (;;) {
    // Try just the given name as defined for a namespace.
    value=getConfigOr(namespace + '.' + name, null);
    if (value != null) return value;
    
    // Seek to parent namespace and try again.  Quit when looked up parent namespace.
    pos=namespace.lastIndexOf('.');
    // A namespace with no dot has just been tried, so the namespaced search is over.
    if (pos < 0) break;
    namespace=namespace.substring(0, pos);
  }

  // Choose a special low-level value if nothing else.
  value=getConfigOr(name, defValue);
  return value;
}

/**
 * Perform a hierarchical lookup using 2 strings.
 */
public String getScoped(String namespace, String name)
{
  return lookupHierarchical(namespace, name, null);
}

//////////////////////////////////////////////////////////////////////////////
//                             COMMAND LINE OPTIONS
//////////////////////////////////////////////////////////////////////////////
/**
 * Read a string command line option setting.
 */
public String getCmdOptOr(String option, String defValue)
{
  return lookup("cmdopt." + option, defValue);
}

/**
 * Return the value of a string command line option without a default.
 */
public String getCmdOpt(String option) {
  return(getCmdOptOr(option, null));
}

/**
 * Look up a command line option or system property or configuration (in that order).
 * Returns default value if not found.
 */
public String resolveOptionOr(String option, String defValue)
{
  String value=getCmdOpt(option);

  if (value == null) {
    // Order is command line, then system property, then the "config." setting, then the bare key.
    // Only the last step applies defValue.
    value=System.getProperty(option);
    if (value == null) {
      value=getConfig(option);
      if (value == null) {
        value=lookup(option, defValue);
      }
    }
  }
  return value;
}

/**
 * Resolve an option with a null default.
 */
public String resolveOption(String option)
{
  return(resolveOptionOr(option, null));
}

//////////////////////////////////////////////////////////////////////////////
//                             CONFIGURATION CHECKS
//////////////////////////////////////////////////////////////////////////////
/**
 * Return true if the configuration check code is correct.
 * The check code is built from the "config." settings, excluding
 * config.checkcode, config.class and config.conf.
 */
public final boolean isCheckCodeValid()
{
  String hash;
  boolean result=true;
  
  // A valid code is remembered so later calls skip hashing. An invalid one is checked again on
  // every call.
  if (checkCode == null)
  {
    hash=getString("config.checkcode");
    if (hash == null)
    {
      result=false;
    }
    else if (hash.equals(buildCheckCode()))
    {
      checkCode=hash;
    }
    else
    {
      result=false;
    }
  }
  return result;
}

//////////////////////////////////////////////////////////////////////////////
//                             MISCELLANEOUS
//////////////////////////////////////////////////////////////////////////////
/**
 * Return an array of strings containing all of the command line options given.
 */
public String[] listCmdKeys()
{
  return listCmdKeysWithPrefix(null);
}

/**
 * Return an array of strings containing all of the config options given.
 */
public String[] listConfigKeys()
{
  return listConfigKeysWithPrefix(null);
}

/**
 * Return an array of strings containing all of the setups given.
 * Just redirects to listCmdKeys.
 */
@Override
public String[] getKeys()
{
  return listCmdKeys();
}

/**
 * Return an array of strings for all config entries.
 * Just redirects to listConfigKeys.
 */
@Override
public String[] getKeys2() { return listConfigKeys(); }

//////////////////////////////////////////////////////////////////////////////
//                             ABSTRACT METHODS
//////////////////////////////////////////////////////////////////////////////
protected abstract void initialize();
public abstract String[] listCmdKeysWithPrefix(String keyPrefix);
public abstract String[] listConfigKeysWithPrefix(String keyPrefix);

//////////////////////////////////////////////////////////////////////////////
//                           PARSEABLE & FORMATTABLE
////////////////////////////////////////////////////////////////////////////
/**
 * Parse <param>=<value> pairs until the end of input.  On failure the
 * parser is returned to where it started.
 */
@Override
public boolean parse(TokenReader parser)
{
  int mark;
  String key, value;
  boolean result=true;

  // Saved before any pair is read and passed to skipCount if a pair fails.
  mark=parser.readInt();
  while (!parser.peekToken().atEnd())
  {
    key=parser.readString(CharSet.NAME);
    if (key == null)
    {
      result=false;
      break;
    }
    // Each pair needs a key, '=', and a value before end of input. A failure stops the parse, but
    // pairs already stored by putString remain.
    if (parser.expectChar('=') != '=')
    {
      result=false;
      break;
    }
    if (parser.peekToken().atEnd())
    {
      result=false;
      break;
    }
    value=parser.readRest();
    if (value == null)
    {
      result=false;
      break;
    }
    putString(key, value);
  }
  if (!result)
  {
    parser.skipCount(mark);
  }    
  return result;
}

/**
 * Format current configuration key-value pair strings.
 */
@Override
public TextAppender format(TextAppender out)
{
  String[] list;
  int count;
  String key;

  list=listConfigKeys();
  count=list.length;

  for (int i=0; i < count; ++i)
  {
    key=list[i];
    // Separators go only between pairs.
    if (i > 0)
    {
      out.separate();
    }
    out.append(key).appendChar('=').appendQuoted(getString(key));
  }
  return out;
}    

//////////////////////////////////////////////////////////////////////////////
//                               CLASS-LEVEL
//////////////////////////////////////////////////////////////////////////////
@Override
public String toString()
{
  return "Configurator(" + getClass().getName() + ")";
}

//////////////////////////////////////////////////////////////////////////////
// createInstance
// If this is the first time, then create an instance from the class specified in the property.
// Throws exception if class could not be loaded or initialized.
//////////////////////////////////////////////////////////////////////////////
protected static Configurator createInstance(String className)
{
  Configurator setup;
  
  if (instance != null)
  {
    setup=instance;
  }
  else
  {
    synchronized(Configurator.class)
    {
      if (instance != null)
      {
        setup=instance;
      }
      else
      {
        // The config.class system property overrides both the argument and the SystemConfig
        // default.
        if (className == null) className=SystemConfig.class.getName();
        className=System.getProperty("config.class", className);

        try
        {
          // Class.newInstance needs an accessible no-argument constructor. initialize runs before
          // the instance is returned.
          setup=(Configurator)Class.forName(className).newInstance();
          setup.initialize();
          instance=setup;
        }
        catch (Exception e)
        {
          TraceManager.getInstance().logException(e);
          // Any load or initialization failure is logged, then rethrown as CObjectException
          // carrying only the message.
          throw new CObjectException(e.getMessage());
        }
        setup=instance;
      }
    }
  }
  return setup;
}

//////////////////////////////////////////////////////////////////////////////
//                               PRIVATE METHODS
//////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////
// buildCheckCode
// Construct a check code from the "config." settings, excluding
// config.checkcode, config.class and config.conf.  Returns null if there
// are no such settings.
//////////////////////////////////////////////////////////////////////////////
private final String buildCheckCode() {
  String[] params;
  int paramCount;
  String name;
  String value;
  StringBuilder string;
  CryptoManager crypto;
  String result=null;
  
  // Get every configuration setting starting with "config.", excluding those itemized below.
  params=listConfigKeysWithPrefix("config.");
  paramCount=params.length;
  if (paramCount != 0) {
    string=new StringBuilder();
    
    for (int i=0; i < paramCount; ++i) {
      name=params[i];
      // Compared case-insensitively. The check code cannot cover itself, and config.class and
      // config.conf are also left out of the hash.
      if ("config.checkcode".equalsIgnoreCase(name) ||
              "config.class".equalsIgnoreCase(name) ||
              "config.conf".equalsIgnoreCase(name))
        continue;
      value=getString(name);
      // Each setting adds "<name><value>", for example "<config.a><1>". The text follows the order
      // of listConfigKeysWithPrefix, so a different key order gives a different hash.
      string.append('<').append(name).append("><").append(value).append('>');
    }
    crypto=CryptoManager.getInstance();
    result=crypto.hashObject(null, string.toString());
  }
  return result;
}
}
