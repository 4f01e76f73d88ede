package app.lib.db;

import app.lib.sys.TraceManager2;

/**
 * Base for all database accessing classes.
 */
public abstract class DbObject implements SqlOption
{

    /** Logger. */
    private TraceManager2 logger = null;

    /**
     * Return name of object.
     *
     * @return database-object
     */
    public String getName()
    {
        return "DbObject";
    }

    /**
     * Return logging manager for this object, created on first use.
     */
    public TraceManager2 getLogger()
    {
        // Created once per object on first use, named after getName().
        if (logger != null) {
            return logger;
        }

        String name = getName();
        logger = TraceManager2.createManager(name, name);
        return logger;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Gives "name(class)", e.g. "DbManager(app.lib.db.DefaultDbManager)".
        return new StringBuilder(getName()).append("(").append(getClass().getName()).append(")").toString();
    }

}
