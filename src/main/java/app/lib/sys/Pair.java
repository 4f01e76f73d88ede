/*
 * Holds two objects set once at construction and matches a value against the second one, comparing
 * boxed numbers through the pooled number helpers.
 */
package app.lib.sys;

public class Pair
{
    private Object first;
    private Object second;

    public Object getFirst()
    {
        return first;
    }

    public Object getSecond()
    {
        return second;
    }

    public Pair(Object first, Object second)
    {
        this.first = first;
        this.second = second;
    }

    public static Pair of(Object first, Object second)
    {
        return new Pair(first, second);
    }

    /**
     * Two nulls match, and a null on only one side never does. A Long or Integer argument goes to
     * PooledLong.matchesValue, so Integer 5 matches a second of Long 5. Double and Float go to
     * PooledDouble.valueEquals, and any other type uses equals.
     */
    public boolean matches(Object other)
    {
        return (other == null && second == null)
               ? true
               : (other != null && second != null)
                 ? (
                    (other instanceof Long) ? PooledLong.matchesValue(((Long) other).longValue(), second)
                    : (other instanceof Integer) ? PooledLong.matchesValue((((Integer) other).intValue()), second)
                      : (other instanceof Double) ? PooledDouble.valueEquals(((Double) other).doubleValue(), second)
                        : (other instanceof Float) ? PooledDouble.valueEquals(((Float) other).floatValue(), second)
                          : other.equals(second))
                 : false;
    }

    @Override
    public String toString()
    {
        // Shows only the first element; a null first throws NullPointerException.
        return first.toString();
    }
}
