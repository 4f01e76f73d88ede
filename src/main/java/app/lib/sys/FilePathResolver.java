package app.lib.sys;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/////////////////////////////////////////////////////////////////////////////
// Process file paths.  Used to make a list of directories to
// search for files.  It is also used to find the full file name
// of a file that resides within one of the search paths.
/////////////////////////////////////////////////////////////////////////////
public final class FilePathResolver implements SystemConstants {
/** Singleton instance of this class. */
private static volatile FilePathResolver instance;
/** List of strings, each is a file path. */
private PooledList paths=null;
/** Trace manager used to log messages. */
private Log logger=null;

/////////////////////////////////////////////////////////////////////////////
//                              CONSTRUCTORS
/////////////////////////////////////////////////////////////////////////////
/**
 * Constructor designed to support create method, not be used by other methods.
 * Create list to hold path entries.
 */
private FilePathResolver() {
  // Each resolver owns a pooled list named "FilePath", which finalize returns to the pool.
  paths=PooledList.obtainNamed("FilePath");
}    

//////////////////////////////////////////////////////////////////////////////
// finalize
// Dispose of resources used by the object.
//////////////////////////////////////////////////////////////////////////////
@Override
protected void finalize() throws Throwable {
  if (paths != null) {
    paths.release2();
  }
}

/////////////////////////////////////////////////////////////////////////////
//                              CREATORS
/////////////////////////////////////////////////////////////////////////////
public static FilePathResolver create() {
  return new FilePathResolver();
}    

/**
 * Create finder immediately pointing to a specified set of paths.
 */
public static FilePathResolver createWithPath(String path) {
  FilePathResolver r=create();

  r.addPath(path);
  return r;
}    

/**
 * Return the default (single) instance of this class, creating
 * it if it has not been used yet.
 */
public static final FilePathResolver getInstance() {
  // Unlocked read as a fast path. The second check inside the lock keeps two threads from both
  // building an instance.
  if (instance != null) {
    return instance;
  }

  synchronized (FilePathResolver.class) {
    if (instance != null) return instance;
    // The default instance searches the directories of the configured full path, split on
    // PATH_SEPARATOR.
    instance = createWithPath(CSystem.getConfig().getFullPath());
    return instance;
  }
}

/**
 * Erase the current default instance.
 */
static final void resetInstance() {
  synchronized(FilePathResolver.class) {
  // The next getInstance call rebuilds the instance from the configuration.
  instance = null;    
  }
}

/**
 * Add a file path to the set of paths used to locate files.
 */
public void addPath(String path) { 
  addPathEntries(path, 1);
}    

/**
 * Try to find a full path for the specified file.
 */
public String findFullPath(String fileName) { 
  String fullPathName;
  Log logger=getLogger();
  
  try {
    // A name that exists as given, absolute or relative to the working directory, wins before any
    // search path is tried.
    File file=new File(fileName);
    if (file.exists()) { 
      return file.getAbsolutePath(); 
    }
  } 
  catch (Exception e) { 
    // Logged through fatal, but only when warnings are enabled.
    if (logger.isWarnEnabled())
      logger.fatal("Invalid file name [" + fileName + "]: " + e); 
    return null; 
  }

  // Try the local set of paths.
  fullPathName=findInPaths(this, fileName, logger);
  // Only a resolver other than the default falls back to the default instance's paths. The default
  // instance is not searched twice.
  if (fullPathName == null) {
    if (this == instance) {
      fullPathName=null;
    }
    else {
      // Goes through getInstance, so the default instance is built on first use.
      fullPathName=findInPaths(getInstance(), fileName, logger);
    }
  }
  return fullPathName;
}

/**
 * Return the number of paths in the finder.  This is
 * usually the number of strings in the original path name.
 */
public int getPathCount() { return paths.size(); }    

/**
 * Return a new finder holding the paths of this finder followed
 * by those of the default instance.
 */
public FilePathResolver copy() {
  FilePathResolver result=FilePathResolver.create();

  // This resolver's own paths come first, so they are searched before the default's. A copy of the
  // default instance gets its paths only once.
  result.paths.addAll(this.paths);
  if (this != instance) {
    result.paths.addAll(getInstance().paths);
  }
  return result;
}

/**
 * Return a resolved file path name (no check is made for existence of the file).
 */
public String resolveAt(String fileName, int index) {
  int count=paths.size();
  
  // An index at or past the end gives null.
  if (index >= count) {
    return(null);
  }
  else {
    String path=(String)paths.get(index);
    // A "." entry stands for the current directory, so the name is returned without a prefix.
    if (! ".".equals(path)) {
      // For example, path "conf" and name "app.cfg" give "conf" + FILE_SEPARATOR + "app.cfg".
      fileName=path + FILE_SEPARATOR + fileName; 
    }
    return(fileName);
  }
}

/**
 * Return TRUE if file exists.
 */
public boolean exists(String fullPathName) {
  boolean rc=true;
  InputStream in;
  Environment2 config=CSystem.getConfig();
  
  // A resource the configuration can open counts as existing. The file system is searched only
  // when it cannot.
  in=config.openResource(fullPathName);
  if (in != null) {
    try { 
      // The stream was opened only to test presence. A failure to close does not change the
      // answer.
      in.close(); 
    } 
    catch (Exception e) { }
  }
  else {
    if (findFullPath(fullPathName) == null) {
      rc=false;
    }
  }
  return rc;
}

/**
 * Find the first file in the list that exists.
 */
public InputStream openStream(String fullPathName) throws IOException {
  InputStream in=null;
  // Works on a copy so the search covers this resolver's paths and then the default's, without
  // changing either list.
  FilePathResolver paths=copy();
  int count=paths.getPathCount();
  Environment2 config=CSystem.getConfig();
  
  // Try each resolved path in turn.
  for (int i=0; i < count; ++i) {
    String resolvedPath=paths.resolveAt(fullPathName, i);
    in=config.openResource(resolvedPath);
    if (in != null) {
      break;
    }
  }
  // Null when no resolved path could be opened, so callers must check.
  return in;
}

//////////////////////////////////////////////////////////////////////////////
//                               RELEASER
//////////////////////////////////////////////////////////////////////////////
/**
 * Return TRUE if the object can be recycled for reuse.
 */
public boolean isReleasable() { return true; }    

/**
 * Clear the object.
 */
public void release() {
  if (isReleasable()) {
    // The default instance is never cleared, because every other resolver falls back on its paths.
    if (this == instance) {
      return;
    }

    paths.clear();
  }
}

/////////////////////////////////////////////////////////////////////////////
//                                FORMATTING
/////////////////////////////////////////////////////////////////////////////
@Override
public String toString() {
  TextAppender out=Formatter2.getDefault();
  int count=paths.size();

  for (int i=0; i < count; ++i) {
    String path=(String)paths.get(i);
    // A separator goes before each entry after the first, provided the formatter started empty.
    if (! out.isEmpty()) {
      out.append(PATH_SEPARATOR);
    }
  out.append(path);
  }
  String s=out.getText();
  // Released only after getText has produced the string.
  out.release2();
  return s;
}    

/////////////////////////////////////////////////////////////////////////////
//                          CLASS METHODS
/////////////////////////////////////////////////////////////////////////////
/**
 * Try finding a file in the set of paths for a specified finder.
 * If successful, returns the full path name, otherwise return null.
 */
private static String findInPaths(FilePathResolver paths, String fileName, Log logger) {
  String fullPathName;
  int count;
  
  // Insure we have a trace logger.
  if (logger == null) {
    // Callers may pass null, in which case a logger is built from system properties.
    logger=TraceManager2.readSystemProperties();
  }
  
  // Find out how many paths to search.
  count=paths.paths.size();
  
  // Try the list of paths available for this finder.
  for (int i=0; i < count; ++i) {
    String path=(String)paths.paths.get(i);
    try {
      // Unlike resolveAt, "." gets no special treatment here and is joined like any other entry.
      fullPathName=path + FILE_SEPARATOR + fileName;
      File file=new File(fullPathName);
      if (file.exists()) {
        return file.getAbsolutePath();
      }
    } 
    catch (Exception e) {
      // A failure on one entry is logged, and the search goes on with the next.
      if (logger.isWarnEnabled())
        logger.fatal("Get full path for [" + fileName + "] failed: [" + e + "]"); 
    }
  }

  // Still no luck.
  return null;
}

//////////////////////////////////////////////////////////////////////////////
// addPathEntries
// Add one or more path entries to the list of paths.
//////////////////////////////////////////////////////////////////////////////
private void addPathEntries(String paths, int mode) { 
  String[] entries;

  if (paths == null) return;
  // String.split treats PATH_SEPARATOR as a regular expression.
  entries=paths.split(PATH_SEPARATOR);
  if (entries == null)  {
    Log logger=getLogger();

    if (logger.isWarnEnabled())
      logger.fatal("Invalid file path [" + paths + "]");
    return;
  }
  // Empty entries, for example from doubled separators, are dropped in addEntries.
  addEntries(entries, mode);
}

//////////////////////////////////////////////////////////////////////////////
// addEntries
// Add array of entries to path list; mode 1 appends, any other mode
// inserts at the front.
//////////////////////////////////////////////////////////////////////////////
private void addEntries(String[] entries, int mode) {
  int length;
  
  if (entries == null) return;
  length=entries.length;
  
  // Locked on the list, so the entries of one call stay together when several threads add paths.
  synchronized (paths) {
    for (int i=0; i < length; ++i) {
      String entry=entries[i];
      if (entry != null && entry.length() > 0) {
        if (mode == 1) {
          paths.add(entry);
        }
        else {
          // Inserting each entry at index 0 reverses them: "a", "b", "c" end up at the front as c,
          // b, a.
          paths.insert(entry, 0);
        }
      }
    }
  }
}

//////////////////////////////////////////////////////////////////////////////
// getLogger
// Return the global trace logger, creating one if it does not exist.
//////////////////////////////////////////////////////////////////////////////
private Log getLogger() {
  if (logger != null) return logger;
  // Cached after the first call.
  logger=TraceManager.getInstance();
  return(logger);
}
}
