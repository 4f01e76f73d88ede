/*
 * Starts the activity of the crop option the user tapped, using that option's request code so
 * onActivityResult picks up the next step.
 */
package yco.dclock;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.ArrayList;

/** "Crop" option click listener */
class CropChooserClickListener implements DialogInterface.OnClickListener {

	private final ArrayList options;
	final ClockFaceSelectorFragment fragment;

	CropChooserClickListener(final ClockFaceSelectorFragment fragment, 
			ArrayList options) {
		this.fragment = fragment;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// Save the file-uri to the intent
		CropOption cropOption = (CropOption) this.options.get(item);
		
		// Skipping the crop sends the naming screen the camera's file directly. For a gallery pick
		// there is no input file, so the URI's content is first copied into the prepared output
		// file.
		if (cropOption.skipCropping) {
			Uri targetUri;
			
			if (this.fragment.tempInputFile != null) {
				targetUri = Uri.fromFile(this.fragment.tempInputFile);
			} else {
				this.fragment.copyUriToFile(this.fragment.inputUri, this.fragment.tempOutputFile);
				targetUri = Uri.fromFile(this.fragment.tempOutputFile);
			}
			
			cropOption.intent.setData(targetUri);
		}

		this.fragment.startActivityForResult(cropOption.intent,
				cropOption.requestCode);
	}
	
}
