package app.android.view;

import android.content.DialogInterface;

/**
 * Dialog click listener for a text preference dialog.
 */
class PrefTextDialogListener implements DialogInterface.OnClickListener {
    /**
     * The associated text preference view.
     */
    final CPrefText text;

    /**
     * Constructs a listener instance.
     * @param text  the associated text preference view
     */
    PrefTextDialogListener(CPrefText text) {
      // The listener keeps this reference for both reading the dialog's input and applying the
      // value.
      this.text = text;
    }

    // implement the DialogInterface.OnClickListener interface
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button applies the entered text; every other button just closes the
        // dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
          String newValue = (String) text.dialog.getValue();
          text.setValue(newValue);
        }
        // Runs for every button, so the dialog closes whether or not a value was applied.
        text.dialog.dismiss();
    }

}
