/*
 * Matches the single quote, the double quote and the backtick characters.
 */
package app.lib.sys;

class QuoteCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return c == '\'' || c == '"' || c == '`';
	}
}
