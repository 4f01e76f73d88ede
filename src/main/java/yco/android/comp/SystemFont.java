/*
 * FontEntry subtype for the platform typefaces in the built-in list. It adds no behavior of its
 * own.
 */
package yco.android.comp;

import android.graphics.Typeface;

class SystemFont extends FontEntry {

	public SystemFont(String name, Typeface tface) {
		super(name, tface);
	}

}
