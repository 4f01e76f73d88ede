/*
 * Set that accepts only the asterisk character.
 */
package app.lib.sys;

class AsteriskCharSet2 extends FixedCharSet {
	@Override
	public boolean contains(char value) {
		return value == '*';
	}
}
