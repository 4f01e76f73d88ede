package app.lib.sys;

/**
 * This character set contains alphanumeric letters only.
 *
 */
class AlnumCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return ALPHA.contains(c) || DIGIT.contains(c);
	}
}
