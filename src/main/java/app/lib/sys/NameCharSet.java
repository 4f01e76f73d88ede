package app.lib.sys;

/**
 * This character set contains all name characters: letters as well as
 * dot (.) and colon (:) delimiters.
 *
 */
class NameCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return LETTER.contains(c) || c == '.' || c == ':';
	}
}
