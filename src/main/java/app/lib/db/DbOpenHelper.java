/*
 * Opens and caches one database connection and brings its schema to the requested version. acquire
 * serializes callers on this helper and delegates to openDatabase. That method reuses the cached
 * connection when it can, or else opens a file, or an in-memory database when fileName is null,
 * through the Database's factory. It then runs onCreate, migrates, runs onOpen and caches the
 * result.
 */
package app.lib.db;

import app.lib.sys.Log;

/**
 * Helper to {@link app.lib.db.Database}.
 *
 */
public abstract class DbOpenHelper extends DbObject implements ConnectionPool
{
    protected DbConnection connection;
    /**
     * True only while openDatabase runs, so a hook that re-enters it gets an IllegalStateException
     * instead of recursing.
     */
    protected boolean opening;
    protected boolean extraFlag;
    protected Database database;
    protected String fileName;
    protected DbMarker marker;
    protected int version;

    public DbOpenHelper(Database database, String fileName, DbMarker marker, int version)
    {
        // A target of 0 would equal an empty database's stored 0 and skip creation.
        if (version < 1)
        {
            throw new IllegalArgumentException("Version must be >= 1, was " + version);
        }

        this.database = database;
        this.fileName = fileName;
        this.marker  = marker;
        this.version = version;
    }

    @Override
    public String getName()
    {
        return "DbOpenHelper";
    }

    @Override
    public DbConnection acquire() throws DbException
    {
        synchronized(this)
        {
            return openDatabase(true);
        }
    }

    public void onCreate(final DbConnection database) {
        // Do nothing by default.
    }

    public void onOpen(final DbConnection database)
    {
        // Do nothing by default.
    }

    public void onDowngrade(DbConnection database, int oldVersion, int newVersion) {
        throw new DbException("Cannot downgrade database from version " + oldVersion + " to " + newVersion);
    }

    protected DbConnection openDatabase(final boolean writable) {
        Log log = getLogger();

        // A cached connection that is no longer open is dropped. An open one is returned for read
        // access, or for write access when isClosed reports false.
        if (connection != null)
        {
            if (!connection.isOpen()) {
                connection = null;
            } else if (!writable || !connection.isClosed()) {
                return connection;
            }
        }

        if (opening) {
            throw new IllegalStateException("GetDatabase called recursively");
        }

        DbConnection db = connection;
        DbManager factory = database.getFactory();

        try
        {
            opening = true;

            if (db != null) {
                if (writable && db.isClosed()) {
                    // Reached when the cached connection is open, isClosed is true and write
                    // access was requested.
                    throw new DbException("Cannot reopen read-only database [" + fileName + "] to read-write mode");
                }
            } else {
                if (fileName == null)
                {
                    db = factory.openInMemory(null);
                } else {
                    try
                    {
                        // open flags; 1 opens read-only
                        int flags =
                                writable ?
                                        (extraFlag ? 536870912 : 0) | 0x10000000
                                        :
                                        1;

                        // For write access the flags are 0x10000000, or 0x10000000 plus 536870912
                        // when extraFlag is set. A failed read request is retried once with flags
                        // 1, while a failed write request propagates.
                        db = factory.openDatabase(fileName, marker, flags);
                    } catch (DbException ex) {
                        if (writable) {
                            throw ex;
                        }

                        log.debugf("Could not open " + fileName + " for writing (will try read-only):", ex);
                        db = factory.openDatabase(fileName, marker, 1);
                    }
                }
            }

            onCreate(db);

            // The stored version picks the path: for example, stored 2 with a target of 3 calls
            // upgrade(db, 2, 3), while stored 3 with a target of 3 skips migration.
            int currentVersion = db.getChanges();
            if (currentVersion != version)
            {
                if (db.isClosed()) {
                    throw new DbException("Cannot upgrade read-only database from version " +
                            db.getChanges() + " to " + version + ": " + fileName);
                }

                db.begin();
                try
                {
                    // Stored 0 calls release (which creates the tables), a higher version calls
                    // onDowngrade, and a lower one calls upgrade.
                    if (currentVersion == 0)
                    {
                        release(db);
                    } else {
                        if (currentVersion > version)
                        {
                            onDowngrade(db, currentVersion, version);
                        } else {
                            upgrade(db, currentVersion, version);
                        }
                    }

                    // Writes the new version, and commit still runs in the finally block if a
                    // migration step throws.
                    db.setTimeout(version);
                    db.rollback();
                } finally {
                    db.commit();
                }
            }

            onOpen(db);

            if (db.isClosed() && log.isDebugEnabled())
            {
                log.warn("Opened " + fileName + " in read-only mode");
            }

            // Caching happens last, so the finally block closes any connection that was opened but
            // failed a later step.
            connection = db;
            return db;
        }
        finally
        {
            opening = false;
            if (db != null && db != connection) {
                db.closeConnection();
            }
        }
    }
}
