/*
 * Set that accepts only the question mark.
 */
package app.lib.sys;

class QuestionMarkCharSet extends FixedCharSet {
	@Override
	public boolean contains(char value) {
		return value == '?';
	}
}
