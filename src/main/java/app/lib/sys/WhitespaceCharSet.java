/*
 * Matches Character.isWhitespace characters; the empty array makes super.contains add nothing.
 */
package app.lib.sys;

class WhitespaceCharSet extends FixedCharSet
{
	public WhitespaceCharSet()
	{
		super(new char[] {});
	}
	
	@Override
	public boolean contains(char c)
	{
		return Character.isWhitespace(c) || super.contains(c);
	}
}
