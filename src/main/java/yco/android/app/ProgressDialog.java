/*
 * Progress dialog with a message, a progress bar and a percent/ratio group. It starts with only a
 * cancel button, setCancelable(false) and the group hidden. The negative button either asks for
 * confirmation in a YesNoCancelDialog, whose positive answer reaches requestCancel through
 * ProgressDialogCancelListener, or calls requestCancel directly when no cancel message is set.
 * requestCancel dispatches the negative click and relabels that button with the cancelling text.
 */
package yco.android.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;

public class ProgressDialog
    extends ActionDialog
    implements TitleContentHost
{

  /**
   * Reset to 0 by initViews. A value of 0 sends the negative button down the cancel path; any
   * other value makes it confirm and dismiss.
   */
  private int                 progressStyle;
  /**
   * A literal prompt that takes precedence over cancelMessageRes; with neither set, cancelling
   * asks for no confirmation.
   */
  private String              cancelMessage;
  private int                 cancelMessageRes;
  private boolean             progressVisible;

  private TextView            messageView;
  private ProgressBar         progressBar;

  private ViewGroup           progressGroup;
  private TextView            percentView;
  private TextView            ratioView;


  /***************************************************
   * Constructor(s)
   ***************************************************/

  public ProgressDialog(Context context)
  {
    this(context, 0);
    return;
  }


  public ProgressDialog(Context context, int themeResId)
  {
    super(context, themeResId);
    return;
  }


  /***************************************************
   * Public Methods
   ***************************************************/

  /**
  * Sets message to display in the progress bar view.
  */
  @Override
  public void setMessage(String message)
  {
    // Text set before initViews finds the message view is dropped, not stored.
    if (messageView != null)
      messageView.setText(message);

    return;
  }


  public void setProgressVisible(boolean visible)
  {
    progressVisible = visible;
    // GONE also removes the group from the layout, unlike INVISIBLE.
    if (progressGroup != null)
      progressGroup.setVisibility(visible ? View.VISIBLE : View.GONE);

    return;
  }

  /***************************************************
   * Overridden Methods
   ***************************************************/

  @Override
  public void onClick(View view)
  {
    if (view == negativeButton)
    {
      if (progressStyle != 0)
        onConfirmed();
      else
      {
        String message;

        message = cancelMessage;
        // The resource is resolved only when there is no literal message; 0 means no resource.
        if ((message == null) && (cancelMessageRes != 0))
          message = getContext().getString(cancelMessageRes);

        if (message != null)
        {
          YesNoCancelDialog dialog;

          dialog = new YesNoCancelDialog(getContext());
          dialog.setTitleText(getTitle());
          dialog.setMessage(message);
          dialog.setButtonText(DialogInterface.BUTTON_NEUTRAL, null);
          dialog.setClickListener(
                          new ProgressDialogCancelListener(this));
          dialog.show();
        }
        else
          requestCancel();
      }

      return;
    }

    // Other buttons keep the base handling.
    super.onClick(view);
    return;
  }


  @Override
  public int getLayoutId()
  {
    return (LayoutIds.yco_dialog_progress_view);
  }


  @Override
  public void initViews()
  {
    super.initViews();

    messageView = (TextView)findViewById(IdRes.yco_dialog_message);
    progressBar = (ProgressBar)findViewById(IdRes.yco_dialog_progress_bar);
    progressGroup = (ViewGroup)findViewById(IdRes.yco_dialog_progress_msg_group);
    percentView = (TextView)findViewById(IdRes.yco_dialog_progress_msg_pct);
    ratioView = (TextView)findViewById(IdRes.yco_dialog_progress_msg_ratio);

    // Resetting here makes every fresh dialog use the confirm-before-cancel path.
    progressStyle = 0;
    showCancelOnly();

    setCancelable(false);
    setProgressVisible(false);
    return;
  }


  public void setMax(int max)
  {
    if (progressBar != null)
      progressBar.setMax(max);

    return;
  }


  public void setIndeterminate(boolean indeterminate)
  {
    if (progressBar != null)
      progressBar.setIndeterminate(indeterminate);

    return;
  }


  public void setMessage2(String message)
  {
    if (messageView != null)
      messageView.setText(message);

    return;
  }

  /***************************************************
   * Internal Processing Methods
   ***************************************************/

  final void requestCancel()
  {
    // Package-visible so ProgressDialogCancelListener can call it after the user confirms; the
    // negative click is dispatched before the label changes.
    dispatchClick(DialogInterface.BUTTON_NEGATIVE);
    setButtonText(DialogInterface.BUTTON_NEGATIVE,
                  ResourceIds.yco_gen_cancelling);
    return;
  }


  private void onConfirmed()
  {
    // The positive click is dispatched before the dialog is dismissed.
    dispatchClick(DialogInterface.BUTTON_POSITIVE);
    dismiss();
    return;
  }

}
