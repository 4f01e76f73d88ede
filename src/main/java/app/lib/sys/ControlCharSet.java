/*
 * Matches the characters for which Character.isISOControl returns true.
 */
package app.lib.sys;

class ControlCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return Character.isISOControl(c);
	}
}
