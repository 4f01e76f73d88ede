/*
 * Unchecked exception for database errors, with or without a message.
 */
package app.lib.db;

public class DbException extends RuntimeException
{
    public DbException(String message) 
    {
        super(message);
    }

    public DbException() 
    {
        super();
    }
}//DbException
