/*
 * Accepts file names that match the wildcard pattern as given or its upper-case form, so "*.ttf"
 * also tests names against "*.TTF".
 */
package yco.android.comp;

import java.io.File;
import java.io.FilenameFilter;

import app.lib.sys.TextBuffer;

class FontFilter implements FilenameFilter {

	private String pattern;
	private String upperPattern;
	
	public FontFilter(String pattern) {
		super();
		this.pattern = pattern;
		// The pattern must not be null, or the constructor throws.
		this.upperPattern = pattern.toUpperCase();
	}
	
	public boolean accept(File dir, String name) {
		return (TextBuffer.wildcardMatch(name, pattern) 
			|| TextBuffer.wildcardMatch(name, upperPattern));
	}

}
