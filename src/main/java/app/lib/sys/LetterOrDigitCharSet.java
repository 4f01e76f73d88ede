package app.lib.sys;

class LetterOrDigitCharSet extends FixedCharSet {
	@Override
	public boolean contains(char value) {
		// True when either the Letters or the Digits set holds the character.
		return Letters.contains(value) || Digits.contains(value);
	}
}
