/*
 * Yes/no/cancel dialog preset to confirmation buttons. Both constructors end in the themed one,
 * and initViews lets the base dialog build its views before setConfirmButtons adjusts them.
 */
package yco.android.app;

import android.content.Context;

public class ConfirmationDialog
    extends YesNoCancelDialog
{

  /***************************************************
   * Constructor(s)
   ***************************************************/

  public ConfirmationDialog(Context context)
  {
    this(context, 0);
    return;
  }


  public ConfirmationDialog(Context context, int themeResId)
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
    setConfirmButtons();
    return;
  }

}
