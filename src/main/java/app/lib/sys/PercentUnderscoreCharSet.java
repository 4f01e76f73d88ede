/*
 * Set that accepts only the percent sign and the underscore.
 */
package app.lib.sys;

class PercentUnderscoreCharSet extends FixedCharSet {
	@Override
	public boolean contains(char value) {
		return value == '%' || value == '_';
	}
}
