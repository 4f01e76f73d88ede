package app.lib.sys;

/**
 * This character set contains signed number characters.
 *
 */
class SignedNumberCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return DIGIT.contains(c) || c == '+' || c == '-';
	}
}
