package app.lib.sys;

/**
 * This character set contains letters.
 */
class AlphaCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return Character.isLetter(c);
	}
}
