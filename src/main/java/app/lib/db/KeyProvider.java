/*
 * Supplies the column that serves as a key.
 */
package app.lib.db;

public interface KeyProvider
{
    Column getKey();
}//KeyProvider
