package app.lib.sys;

import java.text.DecimalFormat;

/// <summary>
/// PooledInt manages an integer value in a reusable form.
/// The obtain/release methods use an ObjectPool to recycle instances
/// for reuse, reducing memory allocation overhead.
/// </summary>
public class PooledInt implements Comparable, Recyclable
{
  private static final DecimalFormat decimalFormat=new DecimalFormat();
  private static ObjectPool pool=null;
  private int value;

  // <summary>
  // Create an instance of PooledInt.
  // This constructor is intentionally package-private and should not be used
  // by user code.  Instances should be created using the obtain
  // method as follows:  PooledInt d = PooledInt.obtain();
  // </summary>
  PooledInt()
  {
    value=0;
  }

  /// <summary>
  /// Create a new PooledInt instance.  This method should be used
  /// as the standard method for creating a PooledInt object.</summary>
  /// 
  /// <returns>the PooledInt instance</returns>
  public static PooledInt obtain()
  {
    if (pool == null)
    {
      Class className=PooledInt.class;
      synchronized(className)
      {
        pool=PoolManager.getInstance().getDefaultPool(className);
        if (pool == null) return (new PooledInt());
      }
    }
    return (PooledInt)pool.borrow();
  }

  /// <summary>
  /// Create a new PooledInt instance with a specified value.</summary>
  /// 
  /// <param name="value">The value to set the object to.</param>
  public static PooledInt obtainWithValue(int value)
  {
    PooledInt v=obtain();
    v.setValue(value);
    return v;
  }

  /// <summary>
  /// Retrieve the value stored in the object.</summary>
  /// 
  /// <returns>Value</returns>
  public int getValue()
  {
    return value;
  }

  /// <summary>
  /// Set the value in the object.</summary>
  /// 
  /// <param name="value">The value to set the object to.</param>
  public void setValue(int value)
  {
    this.value=value;
  }

  /// <summary>
  /// Return true if this value is the same as another value.</summary>
  /// 
  /// <param name="compare">The value to compare with.</param>
  /// 
  /// <returns>True if values are the same</returns>
  public boolean hasSameValue(PooledInt compare)
  {
    return (value == compare.getValue());
  }

  /// <summary>
  /// Parse a string to an integer.</summary>
  /// 
  /// <param name="s">String to parse</param>
  /// <param name="d">Default value</param>
  /// 
  /// <returns>Integer value of string, if the string is null or any errors occur, default value is returned</returns>
  public static int parseIntOr(String s, int d)
  {
    int r=d;

    if (s != null)
    {
      try
      {
        // Accepts plain base-10 text with an optional sign. "12.0", " 12" and out-of-range text
        // such as "3000000000" all give the default.
        r=Integer.parseInt(s);
      }
      catch (Exception ignore)
      {
      }
    }
    return r;
  }

  /// <summary>
  /// Supports the Recyclable interface.</summary>
  /// 
  /// <returns>control flag</returns>
  @Override
  public boolean isReusable()
  {
    return true;
  }

  /// <summary>
  /// Supports the Recyclable interface.</summary>
  @Override
  public void reset()
  {
  }

  /// <summary>
  /// Release the object for reuse with the object pool.
  /// Once this method is called, the object should not be used.</summary>
  @Override
  public void release2()
  {
    if (isReusable())
    {
      // Zeroed before going back to the pool, so a reused instance starts from 0 like a new one.
      value=0;
      if (pool != null)
      {
        pool.release(this);
      }
    }
  }

  /// <summary>
  /// Compare this PooledInt object with another field object.</summary>
  /// <param name="other"> the field object</param>
  /// <returns> -1 if less, 1 if greater, and 0 if equal to this value</returns>
  @Override
  public int compareTo(Object o)
  {
    int retval;
    // Cast without a type check: a non-PooledInt throws ClassCastException and null throws
    // NullPointerException.
    final int other=((PooledInt)o).getValue();

    // Compares instead of subtracting, so Integer.MIN_VALUE against 1 still gives -1 rather than
    // overflowing.
    if (value < other)
    {
      retval=-1;
    }
    else if (value == other)
    {
      retval=0;
    }
    else
    {
      retval=1;
    }
    return retval;
  }

  /// <summary>
  /// Convert the contents of this class to a string.</summary>
  /// 
  /// <returns>The value stored in the object as a string.</returns>
  @Override
  public String toString()
  {
    return String.valueOf(value);
  }

  /// <summary>
  /// Compare one object to another</summary>
  /// 
  /// <param name="o">Object value to compare with this one</param>
  /// 
  /// <returns>true if object passed in has the same value as this object.</returns>
  @Override
  public boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    else if (!(o instanceof PooledInt))
    {
      return false;
    }
    return hasSameValue((PooledInt)o);
  }

  @Override
  public int hashCode()
  {
    return value;
  }

}
