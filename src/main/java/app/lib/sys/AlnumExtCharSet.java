package app.lib.sys;

/**
 * This character set contains alphanumeric characters.
 *
 */
class AlnumExtCharSet extends FixedCharSet
{
	public AlnumExtCharSet()
	{
		super(new char[] {});
	}
	
	@Override
	public boolean contains(char c)
	{
		return ALNUM.contains(c) || super.contains(c);
	}
}
