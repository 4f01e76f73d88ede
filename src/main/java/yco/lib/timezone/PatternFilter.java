/*
 * Accepts a file name when TextBuffer.wildcardMatch matches it against pattern.
 */
package yco.lib.timezone;

import java.io.File;

import app.lib.sys.TextBuffer;

public class PatternFilter extends NegatableFilter
{
	private String pattern;

	public PatternFilter(String pattern,
						 boolean negate)
	{
		super(negate);

		this.pattern = pattern;
	}

	@Override
	public boolean accept(File dir, 
						  String name)
	{
		// The raw match is inverted by the base class when the filter was built with negate true.
		boolean match = TextBuffer.wildcardMatch(name, pattern);

		return applyNegation(match);
	}

}
