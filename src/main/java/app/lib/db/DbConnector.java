/*
 * Holds the database name, connection descriptor and version given to the constructor, and
 * supplies defaults for the rest of DbConnection. Transaction and version calls throw
 * UnsupportedOperationException, isClosed reports false, setAutoCommit is ignored and prepare
 * returns null, so a subclass overrides whatever it supports.
 */
package app.lib.db;

/**
 * Database acceccor.
 *
 */
public abstract class DbConnector extends DbObject implements DbConnection
{

    private String name;
    private DbMarker marker;
    private int version;

    public DbConnector(String name, DbMarker marker, int version)
    {
        this.name = name;
        this.marker = marker;
        this.version = version;
    }

    @Override
    public String getName()
    {
        // Returns a fixed label, not the name field; getDatabaseName reports that field. The label
        // also prefixes the exception messages below.
        return "DbConnector";
    }

    /**
     * Return name field.
     * @return name
     */
    public String getDatabaseName()
    {
        return name;
    }

    /**
     * Return connection descriptor.
     * @return connection
     * @see DbMarker
     */
    public DbMarker getConnection()
    {
        return marker;
    }

    /**
     * Return database version.
     * @return version
     */
    public int getVersion()
    {
        return version;
    }

    @Override
    public void begin() {
        throw new UnsupportedOperationException(getName()+": Database transaction.");
    }

    @Override
    public void commit() {
        throw new UnsupportedOperationException(getName()+": Database transaction.");
    }

    @Override
    public void rollback() {
        throw new UnsupportedOperationException(getName()+": Database transaction.");
    }

    @Override
    public int getChanges() {
        // A caller that reads the stored version, such as DbOpenHelper.openDatabase, gets this
        // exception unless a subclass overrides it.
        throw new UnsupportedOperationException(getName()+": Database version.");
    }

    @Override
    public void setTimeout(final int oldVersion)
    {
        throw new UnsupportedOperationException(getName()+": Database version.");
    }

    @Override
    public boolean isClosed()
    {
        return false;
    }

    @Override
    public void setAutoCommit(boolean f)
    {
        // ignore
    }

    @Override
    public StatementBinder prepare(final String sql) {
        // A caller gets no binder from this class unless a subclass supplies one.
        return null;
    }
}
