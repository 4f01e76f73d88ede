/*
 * Names a typeface, and serves as the entry type that FontManager returns from lookups. A shared
 * default entry wraps the platform default typeface. Two entries are equal when their typefaces
 * are equal and their names match ignoring case, with two nulls counting as equal.
 */
package yco.android.comp;

import android.graphics.Typeface;

import app.lib.sys.SystemConstants;

public class FontEntry implements SystemConstants {
	
	/**
	 * Built as the SystemFont subclass. getDefault and getDefaultTypeface hand out this one shared
	 * instance.
	 */
	final static FontEntry DEFAULT = new SystemFont("default", Typeface.DEFAULT);
	
	private String name;
	private Typeface tface;
	
	public FontEntry(String name, Typeface tface) {
		super();
		
		this.name = name;
		this.tface = tface;
	}
	
	public final String getName() {
		return name;
	}
	
	public final Typeface getTypeface() {
		return tface;
	}

	public static final FontEntry getDefault() {
		return FontEntry.DEFAULT;
	}
	
	public static final Typeface getDefaultTypeface() {
		return FontEntry.getDefault().getTypeface();
	}
	
	public boolean equals(Object obj) {
		boolean equal = this == obj;
		if (equal == true) {			
		} else {
			if (obj == null) {				
			} else {
				if (obj instanceof FontEntry) {
					FontEntry e = (FontEntry) obj;					
					equal = (
						(this.tface == null && e.tface == null) ||
						(this.tface != null && e.tface != null)
					);
					if (equal) {
						equal = this.tface == null || this.tface.equals(e.tface);
						if (equal) {
							equal = (
								(this.name == null && e.name == null) ||
								(this.name != null && e.name != null)
							);
							if (equal) {
								// Names compare case-insensitively, so "Sans" and "sans" with the
								// same typeface are equal.
								equal = this.name == null || this.name.equalsIgnoreCase(e.name);
							}
						}
					}
				}
			}
		}
		return equal;
	}

}
