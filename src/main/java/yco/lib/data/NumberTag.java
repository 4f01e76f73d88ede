/*
 * NamedTag subtype adding no behavior; its label is stored lowercased.
 */
package yco.lib.data;

class NumberTag extends NamedTag {
	public NumberTag(String label) {
		super(label);
	}
}
