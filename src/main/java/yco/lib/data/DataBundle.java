/*
 * Turns the entries of a DataStore into one line of key=value text, tagging each value with a
 * one-letter type so its kind and, for strings, its exact length travel with it. serialize walks
 * keys(), fetches each value with get, and picks a writer by the value's runtime class. Any other
 * class goes to the overridable writeOther hook, and values nobody handles are skipped with an
 * optional warning. All output is built in one pooled text builder that is handed back when
 * serialize ends.
 */
package yco.lib.data;

import java.util.Iterator;

import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import app.lib.sys.Log;
import app.lib.sys.Traceable;

/**
 * Bundle of values that can be serialized to text.
 */
public abstract class DataBundle extends Traceable implements DataStore {
	public DataBundle() {}
	
	/*
	 * Writes a value of a type not handled by serialize; returns true when it was written.
	 */
	public boolean writeOther(TextAppender s, String key, Object value) throws Exception {
		// The base returns false, so unknown types are skipped; an override must append its own
		// key and '=' because serialize writes nothing before calling it.
		return false;
	}

	@Override
	public String getTraceName() {
		return "DataBundle";
	}
	
	/*
	 * Serialize all values as "<key>=<value>" separated by ','. Order of the values is undetermined!
	 * Format string for values:
	 *   IntType :  "I<int value>"
	 *   LongType :  "L<long value>"
	 *   BooleanType :  "B1" or "B0"
	 *   FloatType :  "F<float value>"
	 *   DoubleType :  "D<double value>"
	 *   StringType :  "S<len>:<string>" or "S0" for empty string
	 *   ArrayType :  "<type>{<item>,<item>,...}" -- items of single type
	 *   Other types are written by writeOther, or ignored.
	 */
	public final String serialize(Log log) throws Exception {
		// The builder comes from a pool and the finally block returns it, so the text must be read
		// with getText before release2 runs.
		TextAppender s = PooledTextBuilder.obtain();
		try {
			String key;
			Object value;
			// Despite its name, isfirst is true only when the current key produced output, and it
			// decides whether a ',' follows that entry.
			boolean isfirst = true;
			Iterator it = keys().iterator();
			while (it.hasNext()) {
				key = (String)it.next();
				value = get(key);
				// Reset for each key, so a null value writes nothing and adds no comma.
				isfirst = false;
				if (value != null) {
					if (value instanceof String)  {
						s.appendText(key).appendChar('=');
						// For example, key n with value "abc" gives n=S3:abc.
						writeString(s, (String)value);
						isfirst = true;
					}
					else if (value instanceof Integer)  {
						s.appendText(key).appendChar('=');
						s.appendChar('I').appendInt((Integer)value);
						isfirst = true;
					}
					else if (value instanceof Long)  {
						s.appendText(key).appendChar('=');
						s.appendChar('L').appendLong((Long)value);
						isfirst = true;
					}
					else if (value instanceof Boolean)  {
						s.appendText(key).appendChar('=');
						// Booleans are written as digits: true gives B1 and false gives B0.
						s.appendChar('B').appendInt(((Boolean)value)?1:0);
						isfirst = true;
					}
					else if (value instanceof Float)  {
						s.appendText(key).appendChar('=');
						s.appendChar('F').appendFloat((Float)value);
						isfirst = true;
					}
					else if (value instanceof Double)  {
						s.appendText(key).appendChar('=');
						s.appendChar('D').appendDouble((Double)value);
						isfirst = true;
					}
					else if (value instanceof String[])  {
						s.appendText(key).appendChar('=');
						writeStringArray(s, (String[])value);
						isfirst = true;
					}
					else if (value instanceof Integer[])  {
						s.appendText(key).appendChar('=');
						writeIntArray(s, (Integer[])value);
						isfirst = true;
					}
					else if (value instanceof Long[])  {
						s.appendText(key).appendChar('=');
						writeLongArray(s, (Long[])value);
						isfirst = true;
					}
					else if (value instanceof Boolean[])  {
						s.appendText(key).appendChar('=');
						writeBooleanArray(s, (Boolean[])value);
						isfirst = true;
					}
					else if (value instanceof Float[])  {
						s.appendText(key).appendChar('=');
						writeFloatArray(s, (Float[])value);
						isfirst = true;
					}
					else if (value instanceof Double[])  {
						s.appendText(key).appendChar('=');
						writeDoubleArray(s, (Double[])value);
						isfirst = true;
					}
					else if (writeOther(s, key, value)) {
						isfirst = true;
					}
					else {
						isfirst = false;
						// A null log falls back to this object's trace manager, and the warning
						// appears only when debug logging is on.
						if (log == null) log = getTraceManager();
						if (log.isDebugEnabled()) log.warn("Ignore parameter: "+key+"=["+value+"]");
					}
				}
				// Example with keys a=1, b=null, c=2L in that order: a gives a=I1 and a comma, b
				// adds nothing, c adds c=L2, so the result is a=I1,c=L2.
				if (it.hasNext() && isfirst) {
					s.appendChar(',');
				}
			}
			return s.getText();
		}
		finally {
			s.release2();
		}
	}
	
	@Override
	public String toString() {
		// Yields the trace name followed by the runtime class name in parentheses.
		return getTraceName()+"("+getClass().getName()+")";
	}
	
	private static TextAppender writeStringArray(TextAppender s, String[] a) throws Exception {
		// A null array is written like an empty one, e.g. S{}; the other array writers do the
		// same.
		int len = (a != null) ? a.length : 0;
		s.appendChar('S').appendChar('{');
		for (int i = 0; i < len; i++) {
			writeString(s, a[i]);
			// Commas go only between items, so {"a",""} becomes S{S1:a,S0}.
			if ((i+1) < len)
				s.appendChar(',');
		}
		s.appendChar('}');
		return s;
	}
	
	private static TextAppender writeIntArray(TextAppender s, Integer[] a) throws Exception {
		int len = (a != null) ? a.length : 0;
		s.appendChar('I').appendChar('{');
		for (int i = 0; i < len; i++) {
			// Each element is unboxed, so every element must be non-null.
			s.appendInt(a[i].intValue());
			if ((i+1) < len)
				s.appendChar(',');
		}
		s.appendChar('}');
		return s;
	}
	
	private static TextAppender writeLongArray(TextAppender s, Long[] a) throws Exception {
		int len = (a != null) ? a.length : 0;
		s.appendChar('L').appendChar('{');
		for (int i = 0; i < len; i++) {
			s.appendLong(a[i].longValue());
			if ((i+1) < len)
				s.appendChar(',');
		}
		s.appendChar('}');
		return s;
	}
	
	private static TextAppender writeBooleanArray(TextAppender s, Boolean[] a) throws Exception {
		int len = (a != null) ? a.length : 0;
		s.appendChar('B').appendChar('{');
		for (int i = 0; i < len; i++) {
			// Elements become 1 or 0 inside the braces, e.g. B{1,0}.
			s.appendInt(a[i].booleanValue()?1:0);
			if ((i+1) < len)
				s.appendChar(',');
		}
		s.appendChar('}');
		return s;
	}
	
	private static TextAppender writeFloatArray(TextAppender s, Float[] a) throws Exception {
		int len = (a != null) ? a.length : 0;
		s.appendChar('F').appendChar('{');
		for (int i = 0; i < len; i++) {
			s.appendFloat(a[i].floatValue());
			if ((i+1) < len)
				s.appendChar(',');
		}
		s.appendChar('}');
		return s;
	}
	
	private static TextAppender writeDoubleArray(TextAppender s, Double[] a) throws Exception {
		int len = (a != null) ? a.length : 0;
		s.appendChar('D').appendChar('{');
		for (int i = 0; i < len; i++) {
			s.appendDouble(a[i].doubleValue());
			if ((i+1) < len)
				s.appendChar(',');
		}
		s.appendChar('}');
		return s;
	}
	
	private static TextAppender writeString(TextAppender s, String v) throws Exception {
		// The length counts UTF-16 chars, and v must be non-null; the text is written raw, so the
		// prefix is what bounds it even when it contains ',' or '='.
		int vlen = v.length();
		s.appendChar('S').appendInt(vlen);
		if (vlen > 0) {
			s.appendChar(':').appendText(v);
		}
		return s;
	}
}
