/*
 * Wraps a label stored in lowercase; toString adds the subclass name, e.g. @TextTag(abc).
 */
package yco.lib.data;

import java.util.Locale;

abstract class NamedTag {
	private String value;
	
	public NamedTag(String s) {
		// Locale.US keeps lowercasing independent of the default locale; a null label throws.
		this.value = s.toLowerCase(Locale.US);
	}
	
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "@"+getClass().getSimpleName()+"("+getValue()+")";
	}

}
