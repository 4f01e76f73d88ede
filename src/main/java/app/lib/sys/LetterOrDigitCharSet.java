package app.lib.sys;

class LetterOrDigitCharSet extends FixedCharSet {
	@Override
	public boolean contains(char value) {
		// True for the wildcard characters of TextBuffer.wildcardMatch: ESCAPE_CHARS ('*') and
		// HEX_CHARS ('?').
		return ESCAPE_CHARS.contains(value) || HEX_CHARS.contains(value);
	}
}
