package app.lib.sys;

/**
 * This character set contains the printable ASCII characters that are neither letters, digits
 * nor space.
 */
class PunctCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return c > ' ' && c < 127 && !Character.isLetterOrDigit(c);
	}
}
