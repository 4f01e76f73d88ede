package app.lib.sys;

/**
 * This character set contains letters and digits (Tokenizer.readPhrase reads hex numbers with it).
 */
class LetterCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return Character.isLetterOrDigit(c);
	}
}
