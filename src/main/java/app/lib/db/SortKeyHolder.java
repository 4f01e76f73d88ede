/*
 * Exposes a key column through KeyProvider, together with an enabled flag.
 */
package app.lib.db;

public class SortKeyHolder implements KeyProvider
{
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public Column getKey()
    {
        return key;
    }

    private Column key;
    private boolean enabled;
}//SortKeyHolder
