package yco.android.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Interface to mark an activity as a dialog parent
 *
 */
public interface DialogFactory {

	/**
	 * Create a dialog of the id specified to host in this activity
	 * @param context current context
	 * @param dialogId  id of this dialog
	 * @param args  the dialog arguments
	 * @return the created dialog
	 */
    Dialog createDialog(Context context, int dialogId, Bundle args);
}
