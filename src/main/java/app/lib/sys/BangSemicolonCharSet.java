/*
 * Matches exactly two characters: the exclamation mark and the semicolon.
 */
package app.lib.sys;

class BangSemicolonCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return c == '!' || c == ';';
	}
}
