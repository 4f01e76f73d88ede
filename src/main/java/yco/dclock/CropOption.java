/*
 * Holds one row of the crop chooser: its label and icon, the intent to start, its request code,
 * and whether it skips cropping.
 */
package yco.dclock;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/** Crop option data */
class CropOption {
	public CharSequence label;
	public Drawable icon;
	public Intent intent;
	public int requestCode;
	public boolean skipCropping;
	final ClockFaceSelectorFragment fragment;
	
	CropOption(final ClockFaceSelectorFragment fragment) {
		this.fragment = fragment;
	}
	
}
