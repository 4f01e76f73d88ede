package app.lib.sys;

/**
 * This character set contains any non-null character.
 *
 */
class NonNullCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return c > 0;
	}
}
