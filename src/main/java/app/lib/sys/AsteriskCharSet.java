/*
 * Matches only the asterisk character; it is a fixed set that is never returned to the pool.
 */
package app.lib.sys;

class AsteriskCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return c == '*';
	}
}
