/*
 * Pairs an optional typeface with an optional color, which TextRenderer prefers over its own
 * settings when they are non-null. Two bindings are equal when both typefaces and both colors are
 * equal, and two nulls count as equal.
 */
package yco.android.comp;

import android.graphics.Typeface;

import yco.lib.uif.a.Color;

public class FontBinding {

	private Typeface typeface;
	private Color color;
	
	public FontBinding(Typeface typeface, Color color) {
		super();
		this.typeface = typeface;
		this.color = color;
	}
	
	public Typeface getTypeface() {
		return typeface;
	}

	public Color getColor() {
		return color;
	}

	public boolean equals(Object obj) {
		boolean equal = this == obj;
		if (equal == true) {			
		} else {
			if (obj == null) {				
			} else {
				if (obj instanceof FontBinding) {
					FontBinding e = (FontBinding) obj;					
					// Both typefaces must be null or both set before equals is called, so a null
					// on one side only gives false instead of a NullPointerException.
					equal = (
						(this.typeface == null && e.typeface == null) ||
						(this.typeface != null && e.typeface != null)
					);
					if (equal) {
						equal = this.typeface == null || this.typeface.equals(e.typeface);
						if (equal) {
							equal = (
								(this.color == null && e.color == null) ||
								(this.color != null && e.color != null)
							);
							if (equal) {
								equal = this.color == null || this.color.equals(e.color);
							}
						}
					}
				}
			}
		}
		return equal;
	}

}
