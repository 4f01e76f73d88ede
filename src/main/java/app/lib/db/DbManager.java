/*
 * Supplies one process-wide database factory. getManager resolves the singleton, while the
 * concrete manager provides openDatabase and getVersion. The create methods return a default
 * config, a TableExecutor and a ContentValues2 built from the manager's version. The class comes
 * from the configuration key, and DefaultDbManager is the fallback.
 */
package app.lib.db;

import java.util.regex.Pattern;

import app.lib.sys.Configurator;
import app.lib.sys.TraceManager2;

/**
 * Creator of database access classes.
 * This is the database instance factory.
 *
 * <p>
 * The manager class is read from the configuration key {@code db.manager.class}.
 */
public abstract class DbManager extends DbObject
{

    /**
     * Set only after construction and the optional Runnable step. It is volatile so the unlocked
     * first check in resolveInstance sees a fully built manager.
     */
    private static volatile DbManager instance;

    private static final Pattern RANGE_PATTERN = Pattern.compile("\\s*\\d+\\s*(,\\s*\\d+\\s*)?");

    public DbManager()
    {
        init();
    }

    public static final DbManager getManager()
    {
        return resolveInstance(null);
    }

    @Override
    public String getName()
    {
        return "DbManager";
    }

    public abstract DbConnection openDatabase(String name, DbMarker db, int mode) throws DbException;

    public abstract int getVersion();

    public DbConnection openInMemory(final DbMarker db)
    {
        // DbOpenHelper calls this when its fileName is null, so such helpers need a manager that
        // overrides it.
        throw new UnsupportedOperationException(getName()+": In-memory database not supported.");
    }

    public DbMarker createConfig()
    {
        return new CursorFactory();
    }

    public ObservableTable createExecutor(final Object source, final Database database, final ATable table, final QueryBuilder query)
    {
        return new TableExecutor(source, database, table, query);
    }

    public ColumnValues createStatementFactory()
    {
        return new ContentValues2(getVersion());
    }

    private void init()
    {
        // nothing
    }

    /**
     * Uses double-checked locking: the second check under the lock keeps two threads from both
     * creating a manager. getManager passes null, so the fallback is DefaultDbManager.
     */
    private static DbManager resolveInstance(String className)
    {
        if (instance != null)
        {
            return instance;
        }

        synchronized(DbManager.class)
        {
            if (instance != null)
            {
                return instance;
            }

            if (className == null)
            {
                className = DefaultDbManager.class.getName();
            }

            Configurator config = Configurator.getInstance();
            String name = config.getConfigOr("db.manager.class", className);

            DbManager created;
            try
            {
                Class type = Class.forName(name);
                created = (DbManager) type.newInstance();
            }
            catch(final Exception e)
            {
                String s = "Initialize database manager failed:"+LINE_SEPARATOR+e.toString();
                TraceManager2.readSystemProperties().trace(s);
                throw new InternalError(e.toString());
            }

            // Runs once, under the lock, before the instance is published.
            if (created instanceof Runnable)
            {
                ((Runnable) created).run();
            }

            instance = created;
            return instance;
        }
    }
}
