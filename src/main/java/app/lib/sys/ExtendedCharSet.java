package app.lib.sys;

/**
 * This character set contains signed number characters: digits and
 * plus (+) and minus (-) signs.
 *
 */
class ExtendedCharSet extends FixedCharSet
{
	public ExtendedCharSet()
	{
		super(new char[] {});
	}
	
	@Override
	public boolean contains(char c)
	{
		return SIGNED_NUMBER.contains(c) || super.contains(c);
	}
}
