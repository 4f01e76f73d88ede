/*
 * Handles the font confirm dialog: the positive button sends the font result and then finishes the
 * fragment; any other button does nothing.
 */
package yco.android.app;

import android.content.DialogInterface;

class FontSelectListener implements DialogInterface.OnClickListener {

	final FontPreviewFragment fragment;

	FontSelectListener(FontPreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		switch (button) {
		case DialogInterface.BUTTON_POSITIVE: {
			fragment.returnFontResult();
			fragment.finishOk();
			break;
		}
		}
	}

}
