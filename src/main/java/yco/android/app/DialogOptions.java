package yco.android.app;

import android.content.DialogInterface;

/**
 * Options of a dialog created by the controller to display later on
 */
public interface DialogOptions {
    /**
     * Set this dialog target Fragment.
     *
     * @param target the fragment to assign
     */
    void setResultListener(DialogManagerFragment target);


    /**
     * Set the id of the creator that made this dialog
     *
     * @param creatorId the creator id
     */
    void setCreatorId(int creatorId);

    /**
     * Set the dialog id within its creator
     *
     * @param dialogId the dialog id
     */
    void setDialogId(int dialogId);

    /**
     * Get the id of the creator that made this dialog
     *
     * @return the creator id
     */
    int getCreatorId();

    /**
     * Get the dialog id within its creator
     *
     * @return the dialog id
     */
    int getDialogId();

    /**
     * Get the cancel listener to signal cancellation for choice dialog
     *
     * @return the dialog cancellation listener
     */
    DialogInterface.OnCancelListener getCancelListener();

    /**
     * Get the dismiss listener to signal de-activation for choice dialog
     *
     * @return the dialog termination listener
     */
    DialogInterface.OnDismissListener getDismissListener();

    /**
     * Get the show listener to signal activation for choice dialog
     *
     * @return the dialog activation listener
     */
    DialogInterface.OnShowListener getShowListener();

    /**
     * Check if the dialog is to enable pressing the back key to dismiss
     *
     * @return true if the dialog can be dismissed by pressing the back key
     */
    boolean isCancelable();
}
