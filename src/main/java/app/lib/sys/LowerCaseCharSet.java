/*
 * Matches the characters for which Character.isLowerCase returns true, including those outside
 * ASCII.
 */
package app.lib.sys;

class LowerCaseCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return Character.isLowerCase(c);
	}
}
