package app.lib.db;

import app.lib.sys.SystemConstants;

/**
 * This is a marker interface to distinguish SQL constant values from 
 * other constants. This interface does not define any SQL
 * options and is provided for marking purposes only.
 */
public interface SqlOption extends SystemConstants {
}
