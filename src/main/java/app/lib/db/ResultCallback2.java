/*
 * Receives a task's final status and its error message, or null.
 */
package app.lib.db;

import yco.lib.data.DataStatus;

/**
 * Result callback object.
 *
 */
public interface ResultCallback2
{
    public void onResult(DataStatus result, String value);
}
