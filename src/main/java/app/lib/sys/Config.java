/*
 * Holds named properties in a java.util.Properties, with an optional parent Config consulted when
 * a lookup misses, and loads them from a file. SYSTEM wraps the JVM system properties and is the
 * parent of configs made by acquire, so their string lookups fall back to system properties.
 * Loading tries, in order, the resource opened through CSystem.getConfig(), a file on disk located
 * by FilePathResolver, and the class path through ClassPathManager. Every instance except SYSTEM
 * is reusable: release2 empties it and returns it to the pool when one is set.
 */
package app.lib.sys;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public class Config
        extends ParmManager
        implements Recyclable, SystemConstants
{
    public static final Config SYSTEM;
    private static ObjectPool pool = null;
    private static ClassPathManager fallbackLoader = null;
    private Properties properties = null;
    private String name = null;
    private Config parent = null;
    private boolean fromFallback = false;

    protected Config(Properties properties)
    {
        this(null, properties);
    }

    protected Config(String name, Properties defaults)
    {
        // Non-null defaults become Properties defaults, which Properties.getProperty and
        // propertyNames see but Properties.get does not.
        this.properties = (defaults == null) ? new Properties() : new Properties(defaults);
        this.name = name;
    }

    Config()
    {
        this(null, null);
        // Package-level instances get SYSTEM as parent, so string lookups fall through to system
        // properties.
        this.parent = SYSTEM;
    }

    public static Config acquire()
    {
        // With no pool set, each call makes a fresh Config.
        return (pool == null) ? new Config() : (Config) pool.borrow();
    }

    public static Config acquire(String fullPath)
    {
        Config config = Config.acquire();
        // The path is stored as name so that later load calls reread the same file.
        config.name = fullPath;
        config.load();
        return config;
    }

    void setParent(Config parent)
    {
        this.parent = parent;
    }

    /**
     * Looks in the own properties first, defaults included, then walks the parent chain;
     * defaultValue comes back only when no level has the name. For example, with x=1 only in
     * SYSTEM, getProperty("x","0") on an acquired config gives "1".
     */
    public String getProperty(String name, String defaultValue)
    {
        String rc = properties.getProperty(name);
        if (rc != null)
        {
            defaultValue = rc;
        }
        else if (parent != null)
        {
            defaultValue = parent.getProperty(name, defaultValue);
        }
        return defaultValue;
    }

    public String getProperty2(String name)
    {
        return getProperty(name, null);
    }

    public void setProperty(String name, String value)
    {
        properties.setProperty(name, value);
    }

    public String[] propertyNames()
    {
        return propertyNames(null);
    }

    /**
     * Counts all names first, then fills up to that many that match the prefix and trims the array
     * to the matches. With names a.x, a.y, b.z and prefix "a.", a length-3 array gets two names
     * and is copied into a length-2 array.
     */
    public String[] propertyNames(String prefix)
    {
        int c = countProperties();
        String[] result = new String[c];
        Enumeration names = properties.propertyNames();
        int i = 0;
        while (names != null && names.hasMoreElements() && i < c)
        {
            String name = (String) names.nextElement();
            if (prefix == null || name.startsWith(prefix))
            {
                result[i++] = name;
            }
        }

        String[] nresult;
        if (i < c)
        {
            nresult = new String[i];
            System.arraycopy(result, 0, nresult, 0, i);
        }
        else
        {
            nresult = result;
        }

        return nresult;
    }

    public int countProperties()
    {
        int c = 0;
        Enumeration names = properties.propertyNames();
        if (names != null)
        {
            while (names.hasMoreElements())
            {
                names.nextElement();
                c++;
            }
        }
        return c;
    }


    /**
     * Stops at the first of the three sources that yields a stream; fromFallback ends false only
     * when the file on disk opened. It returns true only when Properties.load succeeds, and a
     * stream once opened is closed in every case.
     */
    public boolean loadFile(String fullPath)
    {
        if (fullPath == null)
        {
            return false;
        }

        Log log = TraceManager.getInstance();
        // the ".prop" extension is only used for the configured stream lookup
        String fileName = (fullPath.lastIndexOf('.') < 0) ? fullPath + ".prop" : fullPath;

        InputStream in = null;
        fromFallback = true;
        in = CSystem.getConfig().openResource(fileName);
        if (in == null)
        {
            String fullName = FilePathResolver.getInstance().findFullPath(fullPath);
            fromFallback = false;
            try
            {
                in = new FileInputStream(fullName);
            }
            catch (FileNotFoundException e)
            {
                fromFallback = true;
                if (fallbackLoader == null)
                {
                    fallbackLoader = ClassPathManager.getInstance();
                }
                in = fallbackLoader.findResource(fullPath);
            }
        }

        if (in == null)
        {
            if (log.isWarnEnabled())
            {
                log.fatal("Properties file [" + fullPath + "] not found"); // NON-NLS
            }
            return false;
        }
        else
        {
            try
            {
                // Loaded entries are added to the existing ones, replacing keys that repeat.
                properties.load(in);
                return true;
            }
            catch (Exception e)
            {
                log.debug("Load properties from file [" + fullPath + "] failed" + LINE_SEPARATOR + e.toString()); // NON-NLS
            }
            finally
            {
                try
                {
                    in.close();
                }
                catch (Exception e)
                {
                }
            }
        }
        return false;
    }

    public boolean load()
    {
        return loadFile(name);
    }

    @Override
    public Object getProperty(String name)
    {
        // Unlike getProperty(String,String), this looks only one level up, in the parent's own
        // map, and sees no Properties defaults.
        Object rc = properties.get(name);
        if (rc == null)
        {
            rc = (parent != null) ? parent.properties.get(name) : null;
        }
        return rc;
    }

    @Override
    public void setProperty(String name, Object value)
    {
        properties.put(name, value);
    }

    @Override
    public Object getValue(String name)
    {
        // Removes the entry it returns, so a second call for the same name yields null; the parent
        // is not consulted.
        Object rc = properties.get(name);
        if (rc != null)
        {
            properties.remove(name);
        }
        return rc;
    }

    public void clearProperties()
    {
        properties.clear();
    }

    @Override
    public String[] getKeys()
    {
        return propertyNames();
    }

    @Override
    public boolean parse(TokenReader reader)
    {
        return true;
    }

    @Override
    public TextAppender format(TextAppender appender)
    {
        return appender;
    }

    private static Properties loadSystemProperties()
    {
        Properties rc = null;
        try
        {
            rc = System.getProperties();
        }
        catch (Exception e)
        {
        }
        return rc;
    }

    @Override
    public boolean isReusable()
    {
        // Keeps SYSTEM out of release2, so it is never cleared or pooled.
        return (this != SYSTEM);
    }

    @Override
    public void reset()
    {
    }

    @Override
    public void release2()
    {
        if (this.isReusable())
        {
            this.clearProperties();
            if (pool != null)
            {
                pool.release(this);
            }
        }
    }

    static
    {
        // SYSTEM is built when the class loads; if reading system properties throws, it starts
        // with no defaults.
        SYSTEM = new Config(loadSystemProperties());
    }
}
