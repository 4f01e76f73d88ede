package app.lib.sys;

/**
 * This character set contains digit characters.
 *
 */
class DigitCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return c >= '0' && c <= '9';
	}
}
