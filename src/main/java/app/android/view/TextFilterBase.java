/*
 * Base for input filters that exposes one shared SpannedSubsequenceFilter instance.
 */
package app.android.view;

import android.text.InputFilter;

public abstract class TextFilterBase implements InputFilter, RecyclableView {
	
	public static final TextFilterBase INSTANCE = new SpannedSubsequenceFilter();
}
