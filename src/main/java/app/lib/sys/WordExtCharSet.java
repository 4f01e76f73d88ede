package app.lib.sys;

/**
 * This character set contains word characters.
 *
 */
class WordExtCharSet extends FixedCharSet
{
	public WordExtCharSet()
	{
		super(new char[] {});
	}
	
	@Override
	public boolean contains(char c)
	{
		return WORD.contains(c) || super.contains(c);
	}
}
