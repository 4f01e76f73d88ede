package app.lib.sys;

/**
 * ReferenceCounter keeps a count of references.
 */
public class ReferenceCounter
{
/**
 * Read under the instance lock. Zero or less counts as not in use.
 */
private int count;
    
public ReferenceCounter()
{
  count=0;
}

/**
 * Return TRUE if the count is above zero.
 */
public synchronized boolean isInUse()
{
  return count > 0;
}    

@Override
public String toString()
{
  return String.valueOf(count);
}    
}
