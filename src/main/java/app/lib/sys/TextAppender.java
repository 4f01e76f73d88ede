package app.lib.sys;

/**
* Text appender. A text appender is a string appender which appends raw data
* to a string representation.
*/
public interface TextAppender extends Appendable, Recyclable
{
	/**
	* Appends byte data to this text appender.
	*/
	public TextAppender appendByte(byte value);

	/**
	* Appends a single character to this text appender.
	*/
	public TextAppender appendChar(char value);

	/**
	* Append a char character repeatedly.
	* @return string buffer
	*/
	public TextAppender appendRepeat(char ch, int count);

	/**
	* Appends double data to this text appender.
	*/
	public TextAppender appendDouble(double value);

	/**
	* Appends double data to this text appender with controlled decimals.
	*/
	public TextAppender appendFixed(double data, int decimals);

	/**
	* Appends double data to this text appender in a padded field.
	* @param d value
	* @param fieldCount field count
	* @param field field number to append
	* @return string buffer
	*/
	public TextAppender appendDoublePadded(double d, int fieldCount, int field);

	/**
	* Appends the double value according to the format pattern.
	*/
	public TextAppender appendDoublePattern(double value, String pattern);

	/**
	* Appends float data to this text appender.
	*/
	public TextAppender appendFloat(float value);

	/**
	* Appends an integer to this text appender.
	*/
	public TextAppender appendInt(int value);

	/**
	* Append an integer value in a padded field.
	* @return string buffer
	*/
	public TextAppender appendIntPadded(int i, int fieldCount);

	/**
	* Appends a long integer to this text appender.
	*/
	public TextAppender appendLong(long value);

	/**
	* Appends the specified long integer for the specified number of digits.
	* @return self instance
	*/
	public TextAppender appendLongPadded(long l, int digits);

	/**
	* Appends the long value according to the format pattern.
	*/
	public TextAppender appendLongPattern(long value, String pattern);

	/**
	* Appends object data to this text appender.
	*/
	public TextAppender appendObject(Object value);

	/**
	* Appends a string to buffer in quoted format.
	*/
	public TextAppender appendQuoted(String text);

	/**
	* Append a string value with adjusted width.
	* @param s the string
	* @param width adjusted width
	* @return string buffer
	*/
	public TextAppender appendStringPadded(String s, int width);

	/**
	* Appends array of chars to this text appender.
	*/
	public TextAppender appendChars(char[] value, int offset, int length);

	/**
	* Append a char only if something is already in this text appender.
	* @return string buffer
	*/
	public TextAppender appendCharIfNotEmpty(char ch);

	/**
	* Appends an integer to this text appender with zero prefixes.
	*/
	public TextAppender appendPadded(int i, int digits);

	/**
	* Appends string to this text appender.
	*/
	public TextAppender appendText(String text);

	/**
	* Append string or truncate string.
	*/
	public TextAppender appendStringTruncated(String text, int fieldWidth);

	/**
	* Append a formatted string.
	*/
	public TextAppender appendFormat(String format, Object ... args);

	/**
	* Appends a boolean value to this text appender.
	*/
	public TextAppender appendBoolean(boolean value);

	/**
	* Appends a string only if something is already in this text appender.
	*/
	public TextAppender appendIfNotEmpty(String text);

	/**
	* Appends a separating space unless this text appender is empty.
	*/
	public TextAppender separate();

	public TextAppender append(CharSequence text);

	public TextAppender append(CharSequence text, int start, int end);

	public TextAppender append(char value);

	/**
	* Append an end-of-line character.
	* @return string buffer
	*/
	public TextAppender appendNewline();

	/**
	* Returns true if this text builder is empty.
	*/
	public boolean isEmpty();

	/**
	* Clear this object.
	*/
	public void clear();

	/**
	* Returns string of this buffer.
	*/
	public String getText();
}
