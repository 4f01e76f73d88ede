package app.lib.sys;

/**
 * This character set contains alphanumeric characters.
 *
 */
class WordCharSet extends FixedCharSet
{
	public WordCharSet()
	{
		super(new char[] {});
	}
	
	@Override
	public boolean contains(char c)
	{
		return ALNUM.contains(c) || super.contains(c);
	}
}
