package app.lib.sys;

/**
 * This character set contains digit characters and colon (:)
 * and dot (.) delimiters.
 *
 */
class ColonDotCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return DIGIT.contains(c) || c == ':' || c == '.';
	}
}
