package app.lib.sys;

/////////////////////////////////////////////////////////////////////////////
// PooledTextBuilder
// A text builder backed by a StringBuilder, with instances kept in a pool.
/////////////////////////////////////////////////////////////////////////////
public class PooledTextBuilder extends Formatter2
{
/**
 * Looked up on the first obtain. While it is null, each obtain builds a new builder and release2
 * only clears.
 */
private static ObjectPool pool=null;
private StringBuilder buffer;

private PooledTextBuilder()
{
  // Starts with room for 64 characters and grows as needed.
  buffer=new StringBuilder(64);
}
    
/**
 * Return a new instance of a pooled text builder.
 */
public static PooledTextBuilder obtain()
{
  if (pool == null)
  {
    Class className=PooledTextBuilder.class;
    synchronized(className)
    {
      pool=PoolManager.getInstance().getDefaultPool(className);
      if (pool == null) return new PooledTextBuilder();
    }
  }
  return (PooledTextBuilder)pool.borrow();
}

/**
 * Append a single character.
 */
@Override
public TextAppender appendChar(char c)
{
  buffer.append(c);
  return(this);
}

/**
 * Repeat the same character a specific number of times.
 */
@Override
public TextAppender appendRepeat(char c, int count)
{
  // A count of zero or less appends nothing.
  for (int i=0; i < count; ++i)
  {
    buffer.append(c);
  }
  return(this);
}

/**
 * Append text from a character array.
 */
@Override
public TextAppender appendChars(char[] chars, int startIndex, int count)
{
  buffer.append(chars, startIndex, count);
  return(this);
}

/**
 * Append a string.
 */
@Override
public TextAppender appendText(String s)
{
  // A null string is appended as the text "null", as StringBuilder does.
  buffer.append(s);
  return(this);
}

/**
 * Append a string only if something is already in the buffer.
 */
@Override
public TextAppender appendIfNotEmpty(String s)
{
  // Suited to separators: the first item goes in bare, and later ones are preceded by s.
  if (buffer.length() > 0)
  {
    buffer.append(s);
  }
  return(this);
}

/**
 * Append a char only if something is already in the buffer.
 */
@Override
public TextAppender appendCharIfNotEmpty(char c)
{
  if (buffer.length() > 0)
  {
    buffer.append(c);
  }
  return(this);
}

//////////////////////////////////////////////////////////////////////////////
//                              FORMATTING
//////////////////////////////////////////////////////////////////////////////
/**
 * Test if the buffer is empty.
 */
@Override
public boolean isEmpty()
{
  return buffer.length() == 0;
}    

/**
 * Empty the buffer.
 */
@Override
public void clear()
{
  buffer.setLength(0);
}    

/**
 * Return the string built so far.
 */
@Override
public String getText()
{
  return buffer.toString();
}    

///////////////////////////////////////////////////////////////////////////////
//                            RECYCLER
///////////////////////////////////////////////////////////////////////////////
/**
 * Release the builder back into the pool for reuse.
 */
@Override
public void release2()
{
  if (isReusable())
  {
    clear();
    // Trimmed after clearing, so a builder that grew large can drop its storage while pooled.
    buffer.trimToSize();
    if (pool != null)
    {
      pool.release(this);
    }
  }
}
}
