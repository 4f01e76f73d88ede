/*
 * Base filename filter: subclasses compute a match and pass it through applyNegation, which
 * inverts it when negate is set.
 */
package yco.lib.timezone;

import java.io.FilenameFilter;

abstract class NegatableFilter implements FilenameFilter 
{
	private boolean negate;

	public NegatableFilter(boolean negate)
	{
		this.negate = negate;
	}

	/** Runs inside accept()
	 */
	public boolean applyNegation(boolean match)
	{
		return negate ? !match : match;
	}

}
