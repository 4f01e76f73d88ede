/*
 * Stores text in a growable char array with a read cursor. position marks the next char to read
 * and limit marks the end of the content, so the unread text lies between them. Appends write at
 * limit and never move position, while the read, peek and skip methods inspect or move position.
 * toString, comparison and equality look only at the unread part. Instances come from an object
 * pool when one is registered, and release2 empties them before returning them. The class also
 * carries static string helpers for sorting, wildcard matching, class-name shortening and bit
 * rotation.
 */
package app.lib.sys;

import java.io.Serializable;
import java.util.StringTokenizer;

public final class TextBuffer extends ParmBase
	implements Serializable, Comparable, Recyclable, SystemConstants
{
	private static int growthFactor = 2;
	private static int defaultCapacity = 20;
	private static int unusedCounter = 0;
	private static double[] cachedArray = null;
	
	private static ObjectPool pool = null;
	
	private char[] buffer;
	/**
	 * End of the stored content; chars from limit up to buffer.length are spare capacity.
	 */
	private int limit;
	/**
	 * Read cursor. skip and setPosition move it without any bounds check.
	 */
	private int position;
	
	TextBuffer() 
	{
		super();
		allocate(0);
	}
	
	protected void finalize() throws Throwable 
	{
		dispose();
	}
	
	public static TextBuffer getInstance() 
	{
		if (pool == null) 
		{
			synchronized (TextBuffer.class) 
			{
				if ((pool = PoolManager.getInstance().getDefaultPool(TextBuffer.class)) == null)
				{
					return new TextBuffer();
				}
			}
		}
		
		return (TextBuffer)pool.borrow();
	}

	public static TextBuffer of(String text) 
	{
		TextBuffer tb = TextBuffer.getInstance();
		
		if (text != null) 
		{
			tb.setText(text);
		}
		
		return tb;
	}
	
	public void skip(int chars) 
	{
		this.position += chars;
	}
	
	public int getPosition() 
	{
		return position;
	}
	
	public void setPosition(int newval) 
	{
		position = newval;
	}
	
	public int getRemaining() 
	{
		return limit - position;
	}
	
	/**
	 * offset counts from the read position, and the exception reports that relative offset.
	 */
	public char charAt(int offset)
	{
		int idx = position + offset;
		
		if (idx < position || idx >= limit) 
		{
			throw new StringIndexOutOfBoundsException(idx-position);
		}
		
		return buffer[idx];
	}
	
	public char peek() 
	{
		if (position >= limit) 
		{
			throw new StringIndexOutOfBoundsException(position);
		}
		
		return buffer[position];
	}
	
	public char read() 
	{
		char ret = peek();
		skip(1);
		return ret;
	}
	
	public char peekSafe()
	{
		return getRemaining() == 0 ? 0 : peek();
	}
	
	/**
	 * Returns the char after the next one, or 0 when fewer than two remain.
	 */
	public char peekNext() 
	{
		return getRemaining() <= 1 ? 0 : charAt(1);
	}
	
	/**
	 * begin and end are relative to position. begin must point at an unread char, so a zero-length
	 * copy at the very end still throws.
	 */
	public void getChars(int begin, int end, char[] dest, int destBegin)
	{
		begin += position;
		end += position;
		
		if (begin < position || begin >= limit) 
		{
			throw new StringIndexOutOfBoundsException(begin-position);
		}
		
		if (end < position || end > limit) 
		{
			throw new StringIndexOutOfBoundsException(end-position);
		}
		
		if (begin > end) 
		{
			throw new StringIndexOutOfBoundsException("begin > end");
		}
		
		if (begin < end) 
		{
			System.arraycopy(buffer, begin, dest, destBegin, end-begin);
		}
	}
	
	public TextBuffer appendString(String str)
	{
		int len;
		
		// String.valueOf turns null into the text null, and those four chars are appended.
		if (str == null) 
		{
			str = String.valueOf(str);
		}
		
		len = str.length();
		int newLen = limit + len;
		
		if (newLen > buffer.length) 
		{
			grow(newLen);
		}
		
		str.getChars(0, len, buffer, limit);
		limit = newLen;
		
		return this;
	}
	
	public TextBuffer appendChar(char ch)
	{
		int newLen = limit + 1;
		
		if (newLen > buffer.length) 
		{
			grow(newLen);
		}
		
		buffer[limit++] = ch;
		return this;
	}
	
	/**
	 * Each char of token is a separate delimiter, and empty pieces are dropped: "a,,b" split on
	 * "," gives two entries, a and b.
	 */
	public String[] split(String token) 
	{
		StringTokenizer st = new StringTokenizer(toString(), token);
		int len = st.countTokens();
		String[] res = new String[len];
		int idx = 0;
		
		while (st.hasMoreTokens()) 
		{
			res[idx] = st.nextToken();
			idx++;
		}
		
		return res;
	}
	
	public int compareToBuffer(TextBuffer tb)
	{
		return toString().compareTo(tb.toString());
	}
	
	public boolean contentEquals(TextBuffer tb)
	{
		return compareToBuffer(tb) == 0;
	}
	
	public int compareTo(Object o)
	{
		return compareToBuffer((TextBuffer)o);
	}
	
	/**
	 * Insertion sort into a new array, leaving vals untouched. Each value goes before the first
	 * sorted entry it does not exceed. For b, a, c: a lands at index 0 ahead of b, then c passes
	 * both and lands at index 2.
	 */
	public static String[] sortStrings(String[] vals)
	{
		String tmp, other;
		
		int len = vals.length, ix, count, j;
		String[] vals2 = new String[len];
		
		if (len != 0) 
		{
			vals2[0] = vals[0];
			
			for (ix = 1; ix < len; ix++) 
			{
				tmp = vals[ix];
				
				for (count = 0; count < ix; count++) 
				{
					other = vals2[count];
					
					if (tmp.compareTo(other) > 0)
					{
						continue;
					}
					
					break;
				}
				
				for (j = ix; j > count; j--) 
				{
					vals2[j] = vals2[j-1];
				}
				
				vals2[count] = tmp;
			}
		}
		
		return vals2;
	}
	
	public TextBuffer setText(String text) 
	{
		reset4();
		
		if (text != null) 
		{
			appendString(text);
		}
		
		return this;
	}
	
	public boolean isReusable() 
	{
		return true;
	}
	
	public void reset() 
	{
	}
	
	public void release2() 
	{
		if (isReusable()) 
		{
			// Emptied before pooling so the next borrower starts with no text; the array capacity
			// is kept.
			reset4();
			
			if (pool != null) 
			{
				pool.release(this);
			}
		}
	}
	
	public static boolean isSpaceChar(char ch)
	{
		return CharSet.QUOTE.contains(ch);
	}
	
	/**
	 * On failure, the buffer is emptied and the stream is rewound to the position saved at the
	 * start.
	 */
	public boolean parse(TokenReader stream)
	{
		int idx;
		boolean ok;
		String val;
		
		idx = stream.readInt();
		stream.mark();
		val = stream.readWord();
		ok = val != null;
		
		if (ok) 
		{
			setText(val);
		}
		else 
		{
			reset4();
			stream.skipCount(idx);
		}
		
		return ok;
	}
	
	public TextAppender format(TextAppender out)
	{
		// Quoted, with embedded quotes doubled, as parse reads it back with readWord.
		out.appendQuoted(toString());
		return out;
	}
	
	/**
	 * An empty pattern matches anything, and otherwise empty text matches nothing. A pattern with
	 * no char from CharSet.DATE_CHARS is a plain prefix test. Otherwise the pattern is walked with
	 * a window of text start offsets from matchEnd to starEnd. An ESCAPE_CHARS char widens the
	 * window to the last text offset, and a HEX_CHARS char consumes one text char. Any other run,
	 * up to the next DATE_CHARS char, must appear in full at some start inside the window; the
	 * window then closes onto the end of that match.
	 */
	public static boolean wildcardMatch(String text, String pattern) 
	{
		boolean match;
		
		if (pattern == null || pattern.length() == 0) 
		{
			match = true;
		}
		else if (text == null || text.length() == 0) 
		{
			match = false;
		}
		else if (!CharSet.DATE_CHARS.containsAnyChar(pattern)) 
		{
			match = text.startsWith(pattern);
		}
		else 
		{
			int txLen = text.length(), patLen = pattern.length();
			int i = 0, j, segPos, lastLen, starEnd = 0, matchEnd = 0;
			match = true;
			
			while (i < patLen) 
			{
				char ch = pattern.charAt(i);
				
				if (CharSet.ESCAPE_CHARS.contains(ch)) 
				{
					if (starEnd < txLen - 1) 
					{
						starEnd = txLen - 1;
					}
				}
				else if (CharSet.HEX_CHARS.contains(ch)) 
				{
					matchEnd++;
					
					if (starEnd < matchEnd) 
					{
						starEnd = matchEnd;
					}
				}
				else 
				{
					for (j = i+1; j < patLen; j++) 
					{
						ch = pattern.charAt(j);
						
						if (CharSet.DATE_CHARS.contains(ch)) 
						{
							break;
						}
					}
					
					lastLen = j - i;
					
					for (j = matchEnd; j <= starEnd; j++) 
					{
						for (segPos = 0; segPos < lastLen; segPos++) 
						{
							if (j+segPos >= txLen || text.charAt(j+segPos) != pattern.charAt(i+segPos)) 
							{
								break;
							}
						}
						
						if (segPos >= lastLen) 
						{
							matchEnd = j+lastLen;
							break;
						}
					}
					
					if (j > starEnd) 
					{
						match = false;
						break;
					}
					else 
					{
						i += lastLen-1;
						starEnd = matchEnd;
					}
				}
				
				i++;
			}
			
			// The matched part may not run past the text, and the window must reach the last text
			// offset, so leftover trailing text fails.
			if (match && (matchEnd > txLen || starEnd < txLen - 1)) 
			{
				match = false;
			}
		}
		
		return match;
	}
	
	public static String simpleName(Object obj) 
	{
		String cls;
		
		if (obj instanceof String) 
		{
			cls = (String)obj;
		}
		else 
		{
			Class c = obj.getClass();
			cls = c.getName();
		}
		
		// Cuts after the last '$' if there is one, else after the last '.': a.b.Outer$Inner gives
		// Inner, and a.b.C gives C.
		int idx = cls.lastIndexOf('$');
		
		if (idx < 0) 
		{
			idx = cls.lastIndexOf('.');
		}
		
		if (idx >= 0) 
		{
			cls = cls.substring(idx+1, cls.length());
		}
		
		return cls;
	}

	public static String shortName(Object obj) 
	{
		String cls;
		
		if (obj instanceof String) 
		{
			cls = (String)obj;
		}
		else 
		{
			Class c = obj.getClass();
			cls = c.getName();
		}
		
		// Drops a leading com. and then everything up to the first dot: com.app.lib.Foo becomes
		// app.lib.Foo, then lib.Foo. A name whose first dot is its last char is kept whole.
		if (cls.startsWith("com.")) 
		{
			cls = cls.substring(4);
		}
		
		int idx;
		int len = cls.length();
		
		if ((((idx = cls.indexOf('.')) > 0) && idx+1 < len)) 
		{
			cls = cls.substring(idx+1);
		}
		
		return cls;
	}

	public void reset4() 
	{
		position = 0;
		limit = 0;
	}
	
	public boolean isEmpty() 
	{
		return getRemaining() == 0;
	}
	
	public static final boolean isNullOrEmpty(final String str) 
	{
		return str == null || str.length() == 0;
	}
	
	public static final boolean equalsNullable(String str1, String str2) 
	{
		// True for two nulls or for two equal strings.
		return str1 == str2 || (str1 != null && str1.equals(str2)) || (str2 != null && str2.equals(str1));
	}
	
	public static final String stringOr(Object obj, String dflt) 
	{
		return obj != null && obj instanceof String ? (String)obj : dflt;
	}
	
	public TextBuffer skipFirst() 
	{
		if (!isEmpty()) 
		{
			skip(1);
		}
		
		return this;
	}
	
	public static final String rotateChars(String str, int n, boolean dir) 
	{
		// Rotates each 16-bit char left by n; dir true rotates by 16 - n, which equals a right
		// rotation by n. With n 4, 0x1234 shifts to 0x12340, and the low bits 0x2340 are joined
		// with the carried 0x1 to give 0x2341. Empty strings, and n outside 1..15, are returned
		// unchanged.
		if (!isNullOrEmpty(str) && n >= 1 && n <= 15) 
		{
			if (dir) 
			{
				n = 16 - n;
			}
			
			StringBuilder sb = new StringBuilder();
			int len = str.length();
			int ch, m;
			
			for (int i = 0; i < len; i++) 
			{
				ch = (int)str.charAt(i);
				m = ch << n;
				ch = (m & 0x0FFFF) | ((m &~ 0x0FFFF) >>> 16);
				sb.append((char)ch);
			}
			
			str = sb.toString();
		}
		
		return str;
	}
	
	public boolean equals(Object o) 
	{
		return o == this ? true : !(o instanceof TextBuffer) ? false : contentEquals((TextBuffer)o);
	}
	
	public String toString() 
	{
		// Returns only the unread part.
		return limit == 0 ? "" : new String(buffer, position, getRemaining());
	}
	
	private void grow(int minCap) 
	{
		// Capacity roughly doubles: a 32-char array grows to 66, or to minCap if that is larger.
		// Only chars up to limit are copied.
		int newCap = (buffer.length+1)*growthFactor;
		char[] oldBuf = buffer;
		char[] newBuf = new char[minCap <= newCap ? newCap : minCap];
		System.arraycopy(oldBuf, 0, newBuf, 0, limit);
		buffer = newBuf;
	}
	
	private void allocate(int size)
	{
		// Never smaller than 32 chars.
		buffer = new char[size < 32 ? 32 : size];
		limit = position = 0;
	}
	
	private void dispose() 
	{
	}
}
