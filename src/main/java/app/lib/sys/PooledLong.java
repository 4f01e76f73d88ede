/*
 * Mutable long holder that can be recycled through an ObjectPool fetched lazily from PoolManager.
 * It also offers static helpers that turn strings and boxed numbers into primitives, falling back
 * to a default. acquire borrows from the pool, or makes a plain instance while no pool is
 * registered; release2 zeroes the value and returns the instance. Instances compare and test equal
 * by their long value.
 */
package app.lib.sys;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.List;

public class PooledLong implements Comparable, Recyclable
{
    private long value = 0;
    private static ObjectPool pool = null;
    /**
     * Shared formatter; parseLong works on a clone of it, since DecimalFormat is not thread-safe.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat();

    PooledLong() {}

    @Override
    protected void finalize() throws Throwable
    {
    }

    public static PooledLong acquire()
    {
        // The pool lookup is repeated on each call until PoolManager returns a pool; until then
        // every call gets a new instance.
        if (pool == null)
        {
            synchronized (PooledLong.class)
            {
                pool = PoolManager.getInstance().getDefaultPool(PooledLong.class);
                if (pool == null)
                {
                    return new PooledLong();
                }
            }
        }
        return (PooledLong) pool.borrow();
    }

    public static PooledLong acquire(long v)
    {
        PooledLong p = PooledLong.acquire();
        p.setValue(v);
        return p;
    }

    public long getValue()
    {
        return value;
    }

    public void setValue(long value)
    {
        this.value = value;
    }

    public boolean sameValue(PooledLong other)
    {
        return (value == other.getValue());
    }

    /**
     * Malformed or out-of-range text returns defaultValue instead of throwing.
     */
    public static long parseLong(String v, long defaultValue)
    {
        if (v != null)
        {
            try
            {
                defaultValue = Long.parseLong(v);
            } catch (Exception e)
            {
            }
        }
        return defaultValue;
    }

    /**
     * Parses from the start of the text, so trailing text is ignored: "12abc" gives 12. Fractions
     * are truncated by longValue: "3.9" gives 3. A null format means a copy of the shared static
     * DecimalFormat is used.
     */
    public static long parseLong(String v, long defaultValue,
                                 NumberFormat numberFormat)
    {
        if (v != null)
        {
            if (numberFormat == null)
            {
                numberFormat = (NumberFormat) decimalFormat.clone();
            }
            Number number = numberFormat.parse(v, new ParsePosition(0));
            if (number != null)
            {
                defaultValue = number.longValue();
            }
        }
        return defaultValue;
    }

    /**
     * Reads base 16 without a prefix: "ff" gives 255, and "0xff" gives the default.
     */
    public static long parseHexLong(String v, long defaultValue)
    {
        if (v != null)
        {
            try
            {
                defaultValue = Long.parseLong(v, 16);
            } catch (Exception e)
            {
            }
        }
        return defaultValue;
    }

    /**
     * Accepts Long, Integer and the two pooled wrappers; any other type, such as a Double, yields
     * defaultValue.
     */
    public static final long toLong(Object v, long defaultValue)
    {
        if (v != null)
        {
            if (v instanceof Long)
            {
                defaultValue = ((Long) v).longValue();
            } else if (v instanceof PooledLong)
            {
                defaultValue = ((PooledLong) v).getValue();
            } else if (v instanceof Integer)
            {
                defaultValue = ((Integer) v).longValue();
            } else if (v instanceof PooledInt)
            {
                PooledInt li = (PooledInt) v;
                defaultValue = (long) li.getValue();
            }
        }
        return defaultValue;
    }

    public static final int toInt(Object v, int defaultValue)
    {
        if (v != null)
        {
            if (v instanceof Integer)
            {
                defaultValue = ((Integer) v).intValue();
            } else if (v instanceof Long)
            {
                // A Long outside int range keeps only its low 32 bits: 4294967297L gives 1.
                defaultValue = ((Long) v).intValue();
            }
        }
        return defaultValue;
    }

    public static final boolean toBoolean(Object v, boolean defaultValue)
    {
        if (v != null)
        {
            if (v instanceof Boolean)
            {
                defaultValue = ((Boolean) v).booleanValue();
            }
        }
        return defaultValue;
    }

    public static final long toLongIntegral(Object v, long defaultValue)
    {
        if (v != null)
        {
            if (v instanceof Long)
            {
                defaultValue = ((Long) v).longValue();
            } else if (v instanceof Integer)
            {
                defaultValue = ((Integer) v).longValue();
            }
        }
        return defaultValue;
    }

    /**
     * Each element must be a non-null Long, or the cast or unboxing throws; a null list gives an
     * empty array.
     */
    public static final long[] toLongArray(List list)
    {
        int n = (list != null) ? list.size() : 0;
        long[] result = new long[n];
        for (int i = 0; i < n; i++)
        {
            Long l = (Long) list.get(i);
            result[i] = l.longValue();
        }
        return result;
    }

    @Override
    public boolean isReusable()
    {
        return Boolean.TRUE;
    }

    @Override
    public void reset()
    {
    }

    @Override
    public void release2()
    {
        if (this.isReusable())
        {
            this.value = 0;
            if (pool != null)
            {
                pool.release(this);
            }
        }
    }

    /**
     * Throws ClassCastException for other types; comparing instead of subtracting keeps extreme
     * values from overflowing.
     */
    @Override
    public int compareTo(Object o)
    {
        long ovalue = ((PooledLong) o).getValue();
        return (value < ovalue) ? -1 : ((value == ovalue) ? 0 : 1);
    }

    /**
     * Only Long and Integer parameters can match; null or any other type gives false.
     */
    public static final boolean matchesValue(long value, Object parm)
    {
        boolean rc = false;

        if (parm instanceof Long)
        {
            rc = (value == ((Long) parm).longValue());
        } else if (parm instanceof Integer)
        {
            rc = (value == ((Integer) parm).intValue());
        }

        return rc;
    }

    @Override
    public String toString()
    {
        return String.valueOf(value);
    }

    @Override
    public boolean equals(Object v)
    {
        return (v == this) || (v instanceof PooledLong) ? (sameValue((PooledLong) v)) : false;
    }

    @Override
    public int hashCode()
    {
        // Folds the high half into the low half the same way Long.hashCode does, so equal values
        // hash equally.
        return (int) (value ^ (value >>> 32));
    }
}
