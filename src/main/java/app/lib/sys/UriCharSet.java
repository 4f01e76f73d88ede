/*
 * Union of DIGIT_SLASH, COLON_DOT and TILDE_COLON: digits, slash, colon, dot and tilde.
 */
package app.lib.sys;

class UriCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return DIGIT_SLASH.contains(c) || COLON_DOT.contains(c) || TILDE_COLON.contains(c);
	}
}
