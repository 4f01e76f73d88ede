package app.lib.sys;

/**
 * This character set contains number characters.
 *
 */
class NumberCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return DIGIT.contains(c) || c == '.';
	}
}
