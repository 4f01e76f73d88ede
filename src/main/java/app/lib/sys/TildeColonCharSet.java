/*
 * Matches exactly two characters: the tilde and the colon.
 */
package app.lib.sys;

class TildeColonCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return c == '~' || c == ':';
	}
}
