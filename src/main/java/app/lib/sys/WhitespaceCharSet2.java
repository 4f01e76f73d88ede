/*
 * Accepts Java whitespace characters plus those listed in the constructor.
 */
package app.lib.sys;

class WhitespaceCharSet2 extends FixedCharSet {
	public WhitespaceCharSet2() {
		super(new char[] { ' ', '\t', '\n', '\r', '\uFEFF' });
	}

	@Override
	public boolean contains(char value) {
		// Characters such as U+FEFF, which isWhitespace rejects, are matched by the base set.
		return Character.isWhitespace(value) || super.contains(value);
	}
}
