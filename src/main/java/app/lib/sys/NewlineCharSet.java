/*
 * Matches only the line feed and the carriage return characters.
 */
package app.lib.sys;

class NewlineCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return c == '\n' || c == '\r';
	}
}
