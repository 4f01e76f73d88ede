/*
 * Fallback manager used when none is configured: it reports version 0 and rejects every
 * openDatabase call with a DbException.
 */
package app.lib.db;

/**
 * Default manager.
 *
 */
final class DefaultDbManager extends DbManager
{

    public DefaultDbManager()
    {
    }

    @Override
    public int getVersion()
    {
        return 0;
    }

    @Override
    public DbConnection openDatabase(final String name, final DbMarker cursorFactory, final int mode) throws DbException
    {
        throw new DbException(getName()+": No database manager defined");
    }
}
