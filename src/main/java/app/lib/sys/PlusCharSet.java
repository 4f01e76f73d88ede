/*
 * Matches only the plus sign; it is a fixed set, never pooled.
 */
package app.lib.sys;

class PlusCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return c == '+';
	}
}
