/*
 * Matches the ASCII digits 0 to 9 and the forward slash.
 */
package app.lib.sys;

class DigitSlashCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return DIGIT.contains(c) || c == '/';
	}
}
