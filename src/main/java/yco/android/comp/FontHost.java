/*
 * Implemented by a view that takes a color and a typeface for each numbered part.
 */
package yco.android.comp;

import android.graphics.Typeface;
import android.view.View;

import yco.lib.uif.a.Color;

public interface FontHost {

	void setColor(int iPart, Color c);
	
	void setTypeface(int iPart, Typeface tface);
	
	View getView2();
	
}
