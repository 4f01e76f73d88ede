package app.lib.sys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class maintains a list of statistic data groups, looked up by name.
 */
public final class PoolRegistry {

  /** This singleton object */
  private static final PoolRegistry instance = new PoolRegistry();

  /** List of statistical data groups */
  private List groups = new ArrayList();

  /** -----------------------------------------------------------------------
    *           PoolRegistry - Creation and Finalization
    * -----------------------------------------------------------------------
  */

  /**
   * Private constructor
   * Use getInstance()
   */
  private PoolRegistry() {
  }

  /**
   * Clears the group list on finalization.
   */
  @Override
  protected void finalize() throws Throwable {
    // Drops group references when the registry is collected.
    groups.clear();
  }

  /**
   * Returns the statically existing object instance.
   */
  public static final PoolRegistry getInstance() {
    return instance;
  }

  /** -----------------------------------------------------------------------
    *           PoolRegistry - Access
    * -----------------------------------------------------------------------
  */

  /**
   * Find or creates a statistic data group by name and registers it.
   */
  public StatsGroup getGroup(String name) {
    int i,imax;
    StatsGroup group;
    // Search and insert share one lock, so concurrent requests for one name get the same group.
    synchronized(instance) {
      imax = groups.size();
      for (i=0;i<imax;i++) {
        group = (StatsGroup)groups.get(i);
        // The first registered group that matches wins.
        if (group.matchesName(name)) return group;
      }

      group = new StatsGroup(name);
      groups.add(group);

      return group;
    }
  }

  /**
   * @return the iterator for a list of all registered groups or null if there is none.
   */
  public Iterator groupIterator() {
    synchronized (instance) {
      // Returns null, not an empty iterator, when nothing is registered; callers must check.
      return groups.size() == 0 ? null : new ArrayList(groups).iterator();
    }
  }


  /** -----------------------------------------------------------------------
    *           PoolRegistry - Write Data
    * -----------------------------------------------------------------------
  */

  /**
   * Writes statistical data.
   * This method does <I>NOT</I> write any statistic data if no group has
   * been registered.
   */
  public TextAppender dump(TextAppender dst) {
    Iterator it = this.groupIterator();
    if (it != null) {
      while (it.hasNext()) {
        StatsGroup group = (StatsGroup)it.next();
        group.formatReport(dst);
      }
    }

    return dst;
  }

  /**
   * @return the statistical data as a string.
   */
  public String dumpAsString() {
    TextAppender dst = PooledTextBuilder.obtain();
    this.dump(dst);

    return dst.getText();
  }


}
