package app.lib.db;

/**
 * A database operation that table listeners can be registered with.
 */
public interface TableCommand extends Operation
{
  /** 
   * Registers a listener with this command.
   * 
   * @param listener The listener to register
   */
  public int register(TableListener listener);

  public CursorChunk getStatement();

  /**
   * Ends this command; its owner (a list fragment) closes it when it is destroyed.
   */
  public void close();

}
