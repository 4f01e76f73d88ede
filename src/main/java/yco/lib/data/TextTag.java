/*
 * NamedTag subtype with no added behavior; toString shows @TextTag(label).
 */
package yco.lib.data;

class TextTag extends NamedTag {
	public TextTag(String label) {
		super(label);
	}
}
