package app.lib.sys;

import java.text.DecimalFormat;
import java.text.ParsePosition;

/// <summary>
/// PooledDouble manages a double value in a reusable form.
/// The obtain/release methods use an ObjectPool to recycle instances
/// for reuse, reducing memory allocation overhead.
/// </summary>
public class PooledDouble implements Comparable, Recyclable {
  // Powers of ten
  private static final long[] powersOfTen
    = {1L, 10L, 100L, 1000L, 10000L, 100000L, 1000000L, 10000000L, 100000000L };
  /**
   * Format used by parseDoubleWith when the caller passes null. It parses with the default
   * locale's symbols.
   */
  private static final DecimalFormat decimalFormat = new DecimalFormat();
  /**
   * Looked up on the first obtain. While it is null, obtain builds a new instance each time and
   * release2 keeps nothing.
   */
  private static ObjectPool pool = null;

  private double value;

  // <summary>
  // Create an instance of PooledDouble.
  // This constructor is intentionally package-private and should not be used
  // by user code.  Instances should be created using the obtain
  // method as follows:  PooledDouble d = PooledDouble.obtain();
  // </summary>
  PooledDouble() {
    value = 0.0;
  }

  @Override
  protected void finalize() throws Throwable {
  }

  /// <summary>
  /// Create a new PooledDouble instance.  This method should be used
  /// as the standard method for creating a PooledDouble object.</summary>
  /// 
  /// <returns>the PooledDouble instance</returns>
  public static PooledDouble obtain() {
    if (pool == null) {
      Class className = PooledDouble.class;

      // Every caller that sees a null pool asks the pool manager again under the class lock. So
      // while no default pool exists, each call repeats the lookup.
      synchronized (className) {
        pool = PoolManager.getInstance().getDefaultPool(className);
  
        if (pool == null) {
          return new PooledDouble();
        }
      }
    }
    return (PooledDouble)pool.borrow();
  }

  /// <summary>
  /// Create a new PooledDouble instance with a specified value.</summary>
  /// 
  /// <param name="value">The value to set the object to.</param>
  public static PooledDouble obtainWithValue(double value) {
    PooledDouble v = obtain();
    v.setValue(value);
    return v;
  }

  /// <summary>
  /// Retrieve the value stored in the object.</summary>
  /// 
  /// <returns>Value</returns>
  public double getValue() {
    return value;
  }

  /// <summary>
  /// Set the value in the object.</summary>
  /// 
  /// <param name="value">The value to set the object to.</param>
  public void setValue(double value) {
    this.value = value;
  }

  /// <summary>
  /// Return true if this value is the same as another value.</summary>
  /// 
  /// <param name="compare">The value to compare with.</param>
  /// 
  /// <returns>True if values are the same</returns>
  public boolean hasSameValue(PooledDouble compare) {
    // Compares with ==, so NaN never matches anything, itself included, while 0.0 and -0.0 do
    // match.
    return (value == compare.getValue());
  }

  /// <summary>
  /// Parse a string to a double.</summary>
  /// 
  /// <param name="s">String to parse</param>
  /// <param name="d">Default value</param>
  /// 
  /// <returns>Double value of string, if the string is null or any errors occur, default value is returned</returns>
  public static double parseDoubleOr(String s, double d) {
    // The default comes back for null and for any text Double.parseDouble rejects, such as "1,5".
    double r = d;

    if (s != null) {
      try {
        r = Double.parseDouble(s);
      } catch (Exception e) {
      }
    }
    return r;
  }

  /// <summary>
  /// Parse a string to a double using a decimal format object.</summary>
  /// 
  /// <param name="s">String to parse</param>
  /// <param name="d">Default value</param>
  /// <param name="f">Decimal format to use for parse or null to use default</param>
  /// 
  /// <returns>Double value of string, if the string is null or cannot be parsed, default value is returned</returns>
  public static double parseDoubleWith(String s, double d, DecimalFormat f) {
    double r = d;

    if (s != null) {
      Number value;

      if (f == null) {
        f = (DecimalFormat)decimalFormat.clone();
      }

      // Parsing starts at index 0 and stops at the first character the format cannot use, so
      // "12.5kg" yields 12.5. The result is null, and the default is kept, only when no leading
      // number is found.
      value = f.parse(s, new ParsePosition(0));

      if (value != null) {
        // The parsed Number may be a Long or a Double, and doubleValue handles both.
        r = value.doubleValue();
      }
    }
    return r;
  }

  /// <summary>
  /// Supports the Recyclable interface.</summary>
  /// 
  /// <returns>control flag</returns>
  @Override
  public boolean isReusable() {
    return true;
  }

  /// <summary>
  /// Supports the Recyclable interface.</summary>
  @Override
  public void reset() {
  }

  /// <summary>
  /// Release the object for reuse with the object pool.
  /// Once this method is called, the object should not be used.</summary>
  @Override
  public void release2() {
    if (isReusable()) {
      // Zeroed before going back to the pool, so a reused instance starts from 0.0 like a new one.
      value = 0.0;

      if (pool != null) {
        pool.release(this);
      }
    }
  }

  /// <summary>
  /// Compare this PooledDouble object with another field object.</summary>
  /// <param name="other"> the field object</param>
  /// <returns> -1 if less, 1 if greater, and 0 if equal to this value</returns>
  /// <exception cref="CArgumentException"> if argument is not from PooledDouble.class</exception>
  @Override
  public int compareTo(Object o) {
    // A foreign type is rejected with CArgumentException rather than a ClassCastException.
    if (!(o instanceof PooledDouble)) {
      throw new CArgumentException("Not a " + PooledDouble.class.getName() + " object");
    }
    final double other = ((PooledDouble)o).getValue();
    int retval;

    // NaN compares greater than every other value and equal to NaN.
    if (value < other) {
      retval = -1;
    }
    else if (value == other || (Double.isNaN(value) && Double.isNaN(other))) {
      retval = 0;
    }
    else if (value > other || Double.isNaN(value)) {
      retval = 1;
    }
    else {
      retval = -1;
    }
    return retval;
  }

  /// <summary>
  /// Returns an indication of whether two double values are equal.  This
  /// method is intended to support PooledDouble within the system.</summary>
  /// <param name="thisValue">Double number to compare.</param>
  /// <param name="other">Object other value compare with.</param>
  /// 
  /// <returns>
  /// true if this double value and other are equal; otherwise false.
  /// </returns>
  public static final boolean valueEquals(double thisValue, Object other) {
    // Only Double and Float arguments can match. Any other type, null included, gives false.
    boolean rc = true;
  
    if (other instanceof Double) {
      if (thisValue != ((Double)other).doubleValue()) {
        rc = false;
      }
    }
    else if (other instanceof Float) {
      // The float widens to double before the comparison, so 0.1f does not equal 0.1.
      if (thisValue != ((Float)other).floatValue()) {
        rc = false;
      }
    }
    else {
      rc = false;
    }
    return rc;
  }

  /// <summary>
  /// Convert the contents of this class to a string.</summary>
  /// 
  /// <returns>The value stored in the object as a string.</returns>
  @Override
  public String toString() {
    return String.valueOf(value);
  }

  /// <summary>
  /// Compare one object to another</summary>
  /// 
  /// <param name="o">Object value to compare with this one</param>
  /// 
  /// <returns>true if object passed in has the same value as this object.</returns>
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    else if (!(o instanceof PooledDouble)) {
      return false;
    }
    return hasSameValue((PooledDouble)o);
  }

  @Override
  public int hashCode() {
    long bits = Double.doubleToLongBits(value == 0.0 ? 0.0 : value);
    return (int)(bits ^ (bits >>> 32));
  }
}
