package app.lib.sys;

/**
 * Keep track of a bitmask of flags.
 */
public class BitFlags
{
private int flags=0;

public BitFlags() { }

/**
 * Add flag(s) to the set of flags.
 */
public void addFlags(int value)
{
  // The value may hold several bits, and all of them are set.
  flags |= value;
}

/**
 * Remove flag(s) from the set of flags.
 */
public void removeFlags(int value)
{
  // Clears every bit that is set in value and leaves the other bits untouched.
  flags &= ~value;
}

/**
 * Set some flags.
 */
public void setFlag(int value, boolean set)
{
  if (set)
  {
    addFlags(value);
  }
  else
  {
    removeFlags(value);
  }
}

/**
 * Return true if specified flag is set.
 */
public boolean hasFlag(int flag)
{
  // True if any bit of flag is set. With only bit 1 set, hasFlag(3) is true.
  return (flags & flag) != 0;
}	      

@Override
public String toString()
{
  return String.valueOf(flags);
}    

@Override
public boolean equals(Object o)
{
  if (o == this)
  {
    return true;
  }
  else if (!(o instanceof BitFlags))
  {
    return false;
  }
  else
  {
    BitFlags b=(BitFlags)o;
    return flags == b.flags;
  }
}    
}
