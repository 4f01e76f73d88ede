/*
 * Matches characters in the LETTER set, plus the colon and the dash.
 */
package app.lib.sys;

class NameDashCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return LETTER.contains(c) || c == ':' || c == '-';
	}
}
