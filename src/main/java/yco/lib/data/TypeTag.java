/*
 * NamedTag subtype that only forwards its label, which gets lowercased.
 */
package yco.lib.data;

class TypeTag extends NamedTag {
	public TypeTag(String label) {
		super(label);
	}
}
