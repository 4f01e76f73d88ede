/*
 * Handles the confirm dialog of ColorPreviewFragment: only the positive button acts, sending the
 * color result first and then finishing the fragment.
 */
package yco.android.app;

import android.content.DialogInterface;

class ColorPreviewClickListener
    implements DialogInterface.OnClickListener {

    // Members
    final ColorPreviewFragment fragment;

    ColorPreviewClickListener(ColorPreviewFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	if (which == DialogInterface.BUTTON_POSITIVE) {
	    fragment.sendResult();
	    fragment.finishOk();
	}
    }
}
