/*
 * Database object whose only behaviour is reporting the fixed name CursorFactory.
 */
package app.lib.db;

public class CursorFactory extends DbObject implements DbMarker
{
    @Override
    public String getName()
    {
        return "CursorFactory";
    }
}//CursorFactory
