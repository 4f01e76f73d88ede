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
     * Set the dialog icon
     *
     * @param resid the icon resource
     */
    void setIconRes(int resid);

    /**
     * Set the dialog title id
     *
     * @param id the title resource
     */
    void setTitleRes(int id);

    /**
     * Get the dialog positive button title id
     *
     * @return res id of string to display in positive button
     */
    int getPositiveRes();

    /**
     * Get the dialog negative button title id
     *
     * @return res id of string to display in negative button
     */
    int getNegativeRes();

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
