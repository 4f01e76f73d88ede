/*
 * Clears the temporary photo files and URI when the crop chooser is dismissed without a choice,
 * which ends the add-face steps.
 */
package yco.dclock;

import android.content.DialogInterface;

/** "Crop" option cancel listener */
class CropChooserCancelListener implements DialogInterface.OnCancelListener {
	
	final ClockFaceSelectorFragment fragment;
	
	CropChooserCancelListener(final ClockFaceSelectorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.fragment.clearTempFiles();
	}
	
}
