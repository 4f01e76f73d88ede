package app.lib.sys;

import java.util.HashMap;

/**
 * The PoolManager is a singleton which manages the object pools for a certain
 * scope respectively a certain JVM.
 */
public class PoolManager
  implements SystemConstants
{

  /** This object instance */
  private static volatile PoolManager instance;

  /** Runtime class provided by JVM */
  protected static final Runtime runtime = Runtime.getRuntime();
  /** Handle handed back to the agent on release */
  protected EventMarker handle;
  /** Statistic data group */
  private StatsGroup group;

  /** Cleanup interval in milliseconds */
  long cleanInterval = 10000;

  /** Object pool registry keyed by object type */
  private HashMap pools = new HashMap();

  /** Cleaner thread */
  private PoolCleaner cleaner = new PoolCleaner(this);

  /** ---------------------------------------------------------------------- */
  /*                      PoolManager - Creation                              */
  /** ---------------------------------------------------------------------- */

  /**
   * Private constructor.
   */
  private PoolManager() {
  }

  /**
   * Releases the handle on finalization.
   */
  @Override
  protected void finalize() throws Throwable {
    // Hands any remaining handle back when the manager is collected.
    release();
  }

  /**
   * Returns the statically existing object instance, created on demand.
   */
  public static final PoolManager getInstance() {
    PoolManager result;
    if (instance != null) {
      result = instance;
    }
    else {
      // The lock is taken only while no instance exists; creation and init() happen inside it.
      synchronized (PoolManager.class) {
        if (instance != null) {
          result = instance;
        }
        else {
          result = new PoolManager();
          result.init();
          instance = result;
        }
      }
    }

    return result;
  }


  /** ---------------------------------------------------------------------- */
  /*                        PoolManager - Setup/Init                          */
  /** ---------------------------------------------------------------------- */

  /**
   * Returns the registered factory.
   */
  protected TraceManager getFactory() {
    return TraceManager.getInstance();
  }

  /** ---------------------------------------------------------------------- */
  /*                        PoolManager - Action                            */
  /** ---------------------------------------------------------------------- */

  /**
   * Returns the pool for the specified object type. The pool is created and
   * registered on first request.
   */
  @SuppressWarnings("rawtypes")
  public final ObjectPool getPool(Class objectType, Class itemClass)
    throws CPoolException {
    ObjectPool pool;
    // Lookup and creation share one lock, so concurrent callers for one type get a single pool.
    synchronized (pools) {
      pool = (ObjectPool)pools.get(objectType);
      if (pool == null) {
        // Pools are keyed by objectType only. itemClass matters on first creation; later calls
        // with another itemClass get the existing pool.
        pool = ObjectPool.create(objectType, itemClass);
        pools.put(objectType,pool);

        Log logger = getFactory();
        if (logger.isInfoEnabled()) { logger.error("Created object pool [" + pool + "]"); }
      }
    }

    return pool;
  }

  /**
   * Returns the pool for the specified object type using the default pool class.
   */
  @SuppressWarnings("rawtypes")
  public final ObjectPool getDefaultPool(Class objectType)
    throws CPoolException {
    return this.getPool(objectType,ClassObjectPool.class);
  }


  /**
   * @return the localized statistic data group.
   */
  public StatsGroup getGroup() {
    return group;
  }

  /**
   * Writes the memory/object pool configuration parameters and statistic data.
   * @return the buffer specified with <I>dst</I>.
   */
  public TextAppender dump(TextAppender dst) {
    writeMemory(dst);
   
    int i,imax;

    // Keys are sorted by class name so the dump order is stable.
    synchronized (pools) {
    Object[] keys = pools.keySet().toArray();
    Object[] skeys = sortByName(keys);
    boolean firstWriting = true;
    int maxTlen = 0;
    ObjectPool pool;
    // First pass finds the widest type name, so the columns written by describe() line up.
    for (i = 0,imax = keys.length; i < imax; i++) {
      pool = (ObjectPool)pools.get(skeys[i]);
      if (pool != null) {
        String s = pool.getType().getName();
        if (maxTlen < s.length()) maxTlen = s.length();
      }
    }
    for (i = 0,imax = keys.length; i < imax; i++) {
      pool = (ObjectPool)pools.get(skeys[i]);
      if (pool != null) {
        // The header is written once, and only if at least one pool exists.
        if (firstWriting) {
          firstWriting = false;
          ObjectPool.describeHeader(dst,maxTlen);
        }
        pool.describe(dst, maxTlen);
      }
    }
    }
    
    return dst;
  }

  /**
   * @return the dump as a string.
   */
  public String dumpAsString() {
    TextAppender dst = PooledTextBuilder.obtain();
    dump(dst);
    // Text is taken before the pooled builder is released.
    String result = dst.getText();
    dst.release2();
    return result;
  }


  /** ---------------------------------------------------------------------- */
  /*                           PoolManager - Debugging                       */
  /** ---------------------------------------------------------------------- */

  /**
   * @return a descriptive string describing the current state of the object.
   */
  @Override
  public String toString()
  {
    return "PoolManager(" + this.getClass().getName() + ")";
  }


  /** ----------------------------------------------------------------------- */
  /*                         PoolManager.Destruction                           */
  /** ----------------------------------------------------------------------- */

  /**
   * Hands the handle to the agent and clears it.
   */
  public void release() {
    // The handle is cleared under the lock, so release() and finalize() together register it at
    // most once.
    synchronized (this) {
      if (handle != null) {
        MAgent.getAgent().register(handle);
        handle = null;
      }
    }
  }

  /** ----------------------------------------------------------------------- */
  /**                          Class internal methods                         */
  /** ----------------------------------------------------------------------- */

  /**
   * Initialization of the instance.
   */
  private void init() {
    group = PoolRegistry.getInstance().getGroup("PoolManager");
  }

  /**
   * Writes total, used and free memory of the JVM.
   */
  private void writeMemory(TextAppender dst) {
    long rt = runtime.totalMemory();
    long rf = runtime.freeMemory();
    // Used memory is derived: 300 MB total minus 120 MB free gives 180 MB used.
    long rbu = rt - rf;

    dst.appendNewline().appendText("Memory:");

    dst.appendText(" Total ");
    // Above 1 MiB the value is shown in MB with 2 decimals, otherwise in whole KB. Exactly 1048576
    // bytes gives "1024KB"; 524288 gives "512KB".
    if (rt > 1048576L) dst.appendFixed(((double)rt)/1048576.0,2).appendText("MB");
    else                    dst.appendLong(rt/1024).appendText("KB");

    dst.appendText(" Used ");
    if (rbu > 1048576L) dst.appendFixed(((double)rbu)/1048576.0,2).appendText("MB");
    else                     dst.appendLong(rbu/1024).appendText("KB");

    dst.appendText(" Free ");
    if (rf > 1048576L) dst.appendFixed(((double)rf)/1048576.0,2).appendText("MB");
    else                    dst.appendLong(rf/1024).appendText("KB");
  }

  /**
   * Invoked periodically by the cleaner thread.
   */
  void cleanup() {
  }

  /**
   * Sorts the class objects by class name (insertion sort).
   */
  @SuppressWarnings("rawtypes")
  private static Object[] sortByName(Object[] o) {
    // Insertion sort by Class name, quadratic in the number of pools. Keys must be Class objects,
    // or the cast fails.
    int n,i,j,k;
    n = o.length;
    Class[] sorted = new Class[n];

    if (n != 0) {
      sorted[0] = (Class)o[0];
      for (i=1; i < n; i++) {
        Class type = (Class)o[i];
        for (j=0; j < i; j++) {
          Class other = sorted[j];
          // Skips sorted entries whose name orders before the new one; equal names insert before
          // the existing entry.
          if (type.getName().compareTo(other.getName()) > 0) continue;

        // Entries from position 'j' on are moved up by one.
          for (k = i; k > j; k--) { sorted[k] = sorted[k-1]; }
          break;
        }
        // When no larger name was found, j equals i and the type is appended at the end.
        sorted[j] = type;
      }
    }

    return sorted;
  }

}
