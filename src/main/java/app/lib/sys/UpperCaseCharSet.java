/*
 * Matches the characters for which Character.isUpperCase returns true, including those outside
 * ASCII.
 */
package app.lib.sys;

class UpperCaseCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return Character.isUpperCase(c);
	}
}
