/*
 * Connection helper that calls back into its owning Database: on release it creates the owner's
 * tables and clears its opened flag, and on upgrade it runs the table upgrades and records the old
 * version so that Database.open can migrate data afterwards.
 */
package app.lib.db;

import app.lib.sys.Log;

/**
 *	Application database connection hooks.
 */
class DatabaseHooks extends DbOpenHelper
    {

        /**
         * Receives the callbacks; Database.open passes itself as both owner and database.
         */
        final Database owner;

        /**
         *  Controller callback.
         */
        public DatabaseHooks(Database owner, Database database, String path, DbMarker config, int version)
            {
            super(database, path, config, version);
            this.owner = owner;
        }

        @Override
        public void onCreate(DbConnection db)
            {
            if (!db.isClosed()) {
                db.setAutoCommit(true);
                Log log = getLogger();
                if (log.isDebugEnabled()) {
                    log.warn("Enabled foreign key constraints");
                }
            }
        }

        @Override
        public void release(DbConnection db)
            {
            this.owner.initTables(db);
            this.owner.opened = false;
        }

        @Override
        public void onOpen(DbConnection db)
            {
        }

        @Override
        public void upgrade(DbConnection db, int oldVer, int newVer)
            {
            this.owner.upgradeTables(db, oldVer, newVer);
            this.owner.upgradePending = true;
            this.owner.oldVersion = oldVer;
        }

    }
