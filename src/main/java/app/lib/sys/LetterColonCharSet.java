package app.lib.sys;

/**
 * This character set contains letter characters and colon (:)
 * delimiter.
 *
 */
class LetterColonCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return LETTER.contains(c) || c == ':';
	}
}
