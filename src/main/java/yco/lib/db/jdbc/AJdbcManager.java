package yco.lib.db.jdbc;

import app.lib.db.DbManager;

/**
 * Abstract base for the JDBC driver managers.
 */
public abstract class AJdbcManager extends DbManager
{

} // class AJdbcManager
