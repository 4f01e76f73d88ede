package yco.android.app;

import android.content.Context;

/**
 * Yes/no/cancel dialog that uses the alert button set.
 */
public class SimpleAlertDialog
    extends YesNoCancelDialog
{

  /***************************************************
   * Constructor(s)
   ***************************************************/

  public SimpleAlertDialog(Context context)
  {
    this(context, 0);
    return;
  }


  public SimpleAlertDialog(Context context, int themeResId)
  {
    super(context, themeResId);
    return;
  }


  /***************************************************
   * Overridden Methods
   ***************************************************/

  @Override
  public void initViews()
  {
    super.initViews();
    // showOkCancelButtons must follow super.initViews so it acts on the buttons the base class built.
    showOkCancelButtons();
    return;
  }

}
