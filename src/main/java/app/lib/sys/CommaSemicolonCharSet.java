/*
 * Matches exactly two characters: the comma and the semicolon.
 */
package app.lib.sys;

class CommaSemicolonCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return c == ',' || c == ';';
	}
}
