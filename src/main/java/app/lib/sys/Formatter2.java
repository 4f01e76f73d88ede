/*
 * Builds text on the TextAppender primitives appendChar, appendText and appendChars, layering
 * number, padding, quoting, hex and printf-style formatting on them, and implements
 * java.io.Appendable so java.util.Formatter can write straight into the instance. Instances come
 * from a pool through getDefault and must be handed back with release2 once their text is read, as
 * formatString shows. Each instance owns one DecimalFormat whose pattern is replaced on every
 * pattern call.
 */
package app.lib.sys;

import java.text.DecimalFormat;
import java.util.Formatter;

public abstract class Formatter2 implements TextAppender, SystemConstants 
{
	// List of factors: 1e0..1e6
	private static final double[] POWERS_OF_TEN = new double[] 
	{
	  1e0, 1e1, 1e2, 1e3, 1e4, 1e5, 1e6
	};
	
	public static final DecimalFormat INT_FORMAT = new DecimalFormat("#,##0");	
	public static final DecimalFormat INT_FORMAT_ALT = new DecimalFormat("#,##0");
	public static final DecimalFormat DECIMAL1_FORMAT = new DecimalFormat("#,##0.0");
	public static final DecimalFormat DECIMAL_FULL_FORMAT = new DecimalFormat("#,##0.0#######");
	public static final DecimalFormat PERCENT1_FORMAT = new DecimalFormat("#,##0.0#%");
	public static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("#,##0.#%");
	public static final DecimalFormat PERCENT2_FORMAT = new DecimalFormat("#,##0.00%");
	public static final DecimalFormat DECIMAL2_FULL_FORMAT = new DecimalFormat("#,##0.00##");
	public static final DecimalFormat DECIMAL2_FORMAT = new DecimalFormat("#,##0.00");

	private final DecimalFormat defaultFormat;
	/**
	 * Selects double rather than single quotes in appendQuoted; release2 sets it back to false so
	 * a pooled instance starts with single quotes.
	 */
	private boolean quoteStrings = false;

	{
		defaultFormat = new DecimalFormat();
	}
	
	public static Formatter2 getDefault() {
		// Callers own the returned instance until they call release2 on it.
		return PooledTextBuilder.obtain();
	}

	/**
	 * Obtain a formatted string using a default formatter.
	 * 
	 * @param format specifies output format
	 * @param args to be used in format
	 * @return String resulting from formatting arguments as defined by format.
	 */
	public final static String formatString(String format, Object... args) {
		TextAppender appender = Formatter2.getDefault();
		appender.appendFormat(format, args);

		String s = appender.getText();
		appender.release2();
		return s;
	}
	
	public void setQuoteStrings(boolean value) {
		quoteStrings = value;
	}
	
	/**
	 * A count of zero or less appends nothing.
	 */
	public TextAppender appendRepeat(char item, int count) {
		int i = 0;
		while (i < count) {
			appendChar(item);
			i++;
		}
		return this;
	}
	
	public TextAppender appendChars(char[] list) {
		return appendChars(list, 0, list.length);
	}
	
	public TextAppender separate() {
		return appendCharIfNotEmpty(' ');
	}
	
	public TextAppender appendBoolean(boolean value) {
		return appendText(String.valueOf(value));
	}
	
	public TextAppender appendInt(int value) {
		return appendText(String.valueOf(value));
	}
	
	public TextAppender appendLong(long value) {
		return appendText(String.valueOf(value));
	}
	
	public TextAppender appendFloat(float value) {
		return appendText(String.valueOf(value));
	}
	
	public TextAppender appendDouble(double value) {
		return appendText(String.valueOf(value));
	}

	public TextAppender appendFixed(double value, int precision) {
		return appendText(roundToString(value, precision));
	}

	public TextAppender appendObject(Object instance) {
		// A null object appends nothing, unlike append, which writes "null".
		return (instance != null) ? appendText(instance.toString()) : this;
	}
	
	public TextAppender appendByte(byte value) {
		return appendChars(Formatter2.hexByte(value));
	}
	
	public TextAppender appendLongPattern(long value, String pattern) {
		// The pattern stays applied after the call; the next pattern call replaces it.
		defaultFormat.applyPattern(pattern);
		return appendText(defaultFormat.format(value));
	}
	
	public TextAppender appendDoublePattern(double value, String pattern) {
		defaultFormat.applyPattern(pattern);
		return appendText(defaultFormat.format(value));
	}

 	public TextAppender appendQuoted(String value) {
 		return appendText(quote(value, quoteStrings));
 	}

 	public TextAppender appendNewline() {
 		return appendText(LINE_SEPARATOR);
 	}

 	public TextAppender appendIntPadded(int value, int width) {
 		return appendIntPadChar(value, width, ' ');  		
 	}
 	
 	public TextAppender appendPadded(int value, int width) {
 		return appendIntPadChar(value, width, '0');  
 	}
 	
 	public TextAppender appendIntPadChar(int value, int pwidth, char pad) 
 	{
 		return appendStringPadChar(String.valueOf(value), pwidth, pad);
 	}
 	
 	public TextAppender appendLongPadded(long value, int width) {
 		return appendLongPadChar(value, width, ' ');  		
 	}
 	
 	public TextAppender appendLongPadChar(long value, int pwidth, char pad) 
 	{
 		return appendStringPadChar(String.valueOf(value), pwidth, pad);
 	}
 	
 	public TextAppender appendDoublePadded(double value, int precision, int width) {
 		return appendDoublePadChar(value, precision, width, ' ');  
 	}
 	
 	public TextAppender appendDoublePadChar(double value, int precision, int pwidth, char pad) 
 	{
 		return appendStringPadChar(roundToString(value, precision), pwidth, pad);
 	}
 	
 	public TextAppender appendStringPadded(String value, int pwidth) {
 		return appendStringPadChar(value, pwidth, ' ');
 	}
 	
 	public TextAppender appendStringPadChar(String value, int pwidth, char pad) 
 	{
 		// Pads on the left; a width of zero or less means the value's own length. A value longer
 		// than the width is replaced by that many asterisks: "12345" at width 3 gives "***", while
 		// "42" at width 5 with pad '0' gives "00042".
 		int len = value.length();
 		TextAppender separator = this;
 		
 		if (pwidth <= 0) {
 			pwidth = len;
 		}
 		if (pwidth < len) {
 			separator = appendRepeat('*', pwidth);
 		} else {
 			if (pwidth > len) {
				appendRepeat(pad, pwidth - len);
			}
			separator = appendText(value);
 		}
 		
 		return separator;
 	}
 	
 	public TextAppender appendStringTruncated(String value, int pwidth) {
 		return appendStringTruncatedChar(value, pwidth, ' ');
 	}
 	
 	public TextAppender appendStringTruncatedChar(String value, int pwidth, char pad) 
 	{
 		// Same width rules as appendStringPadChar, but the pad goes after the value: "ab" at width
 		// 4 gives "ab" followed by two spaces.
 		int len = value.length();
 		TextAppender separator = this;
 		
 		if (pwidth <= 0) {
 			pwidth = len;
 		}
 		
 		if (pwidth < len) {
 			separator = appendRepeat('*', pwidth);
 		} else {
 			appendText(value);
			if (pwidth > len) {
				appendRepeat(pad, pwidth - len);
			}
 		}
 		
 		return separator;
 	}

	public TextAppender appendFormat(String fmt, Object... args) 
	{
		// A fresh Formatter per call writes through this object's append methods, so output lands
		// in this buffer rather than in a separate string.
		Formatter formatter = new Formatter(this); // (appendable)
		
		formatter.format(fmt, args);
		return this;
	}
	
 	public boolean isReusable() {
 		return true;
 	}
 
 	public void reset() {
 	}
 	
 	public void release2() {
 		// Only the quote flag is reset here; reset itself does nothing.
 		setQuoteStrings(false);
 	}

 	public static char[] hexByte(byte value) {
 		char[] list = new char[2];
 		return hexDigits(value, list, 0);
 	}
 	
 	private static char[] hexDigits(int value, char[] list, int offset) {
 		int v = value;
 		char digit, msd, lsd;

 		// The byte arrives sign-extended, but masking each nibble with 15 keeps only its four
 		// bits: (byte) 0xAF gives high 10 and low 15, written as "AF" with uppercase letters.
 		msd = (char) ((v >>> 4) & 15);
 		lsd = (char) (v & 15);

 		digit = (msd <= 9 ? (char) (msd + 48) : (char) (msd + 65 - 10));
 		list[offset] = digit;
 		digit = (lsd <= 9 ? (char) (lsd + 48) : (char) (lsd + 65 - 10));
 		list[offset + 1] = digit;
 		return list;
 	}
	
 	// Implementation of java.io.Appendable
 	
	public TextAppender append(CharSequence value) 
	{
		TextAppender a = this;
		
		// A null sequence appends the four characters "null", as Appendable specifies.
		if (value == null) {
			a = appendText("null");
		} else {
			int i, len = value.length();
			i = 0;
			while (i < len) {
				a.appendChar(value.charAt(i++));
			}
		}
		return a;
	}

	public TextAppender append(CharSequence value, int start, int end) 
	{
		TextAppender a = this;
		
		if (value == null) {
			a = appendText("null");
		} else {
			int v, len = value.length();
			// Bounds are checked before anything is appended, so a bad range leaves the buffer
			// unchanged.
			if (start < 0 || end < 0 || start > end || end > len) {
				throw new IndexOutOfBoundsException("Length [" + len + 
					"], Index (" + start + "," + end + ")");
			}
			v = start;
			while (v < end) {
				a.appendChar(value.charAt(v++));
			}
		}
		return a;
	}

	public TextAppender append(char c) {
		return appendChar(c);
	}
	
	@Override
	public String toString() {
		return "Formatter(" + getClass().getName() + ")";
	}
	
 	// Implementation Methods
 	
	/**
	 * Round a double value to an arbitrary degree of precision.
	 * 
	 * @param value to be rounded
	 * @param precision indicates number of digits after decimal point
	 * @return new String instance containing decimal representation rounded 
	 */
	private static String roundToString(double value, int precision) 
	{
		double factor, bias;
		int precounted, len, i;
		long limited;
		String digits;
		StringBuilder b = new StringBuilder();
		
		// Adding half in the value's own direction before truncating to long rounds halves away
		// from zero: -1.5 at precision 0 becomes (long) -2.0, printed "-2".
		bias = (value > 0) ? 0.5d : -0.5d;
		// Precisions 0 to 6 use the table; any other precision calls Math.pow.
		if (precision >= 0 && precision < POWERS_OF_TEN.length) {
			factor = POWERS_OF_TEN[precision];
		} else {
			factor = Math.pow(10, precision); 
		}
		// Example: 3.14159 at precision 2 gives 314, so digits is "314", three characters long.
		limited = (long) (factor * value + bias);
		digits = String.valueOf(limited);
		if (limited < 0) {
			b.append('-');
			digits = digits.substring(1);
		}
		len = digits.length();
		// precounted is the count of integer digits; for "314" at precision 2 it is 1, giving "3"
		// and then ".14".
		precounted = (len - precision);
		if (precounted <= 0) {
			b.append('0');
		} else {
			b.append(digits.substring(0, precounted));
		}
		if (precision > 0) {
			b.append('.');
			// For 0.05 at precision 2, limited is 5 and len 1, so precounted is -1: the integer
			// part is "0", one zero is inserted by this loop, and the digits follow, giving
			// "0.05".
			i = len;
			while (i < precision) { // Leading zeros of the fraction
				b.append('0');
				i++;
			}
			if (precounted > 0) {
				b.append(digits.substring(precounted));
			} else {
				b.append(digits);
			}
		}
		
		return b.toString();
	}

	/** Surround a string with quotes, doubling embedded quote characters.
	 * 
	 * @param value to be quoted
	 * @param isdouble indicates double quotes should be used
	 * @return String containing quotes for string
	 */
	private static String quote(String value, boolean isdouble) 
	{
		int ch, q, v, len;
		StringBuilder b;
		
		// Each occurrence of the chosen quote inside the value is doubled: it's in single quotes
		// becomes 'it''s'.
		q = (isdouble ? 34 /*"*/: 39 /*'*/);
		b = new StringBuilder();
		len = value.length();
		b.append((char) q);
		v = 0;
		while (v < len) {
			ch = value.charAt(v);
			b.append((char) ch);
			if (ch == q) {
				b.append((char) ch);
			}
			v++;
		}
		b.append((char) q);
		return b.toString();
	}
}
