package yco.android.app;

import android.content.Context;

import app.android.LayoutIds;

/**
 * Informational dialog.
 */
public class InfoDialog extends YesNoCancelDialog
{
   /**
    * Constructor that accepts the dialog context.
    *
    * @param context Context to create the dialog.
    */
   public InfoDialog(Context context)
   {
      this(context, 0);
   }

   /**
    * Constructor that accepts the dialog context and style.
    *
    * @param context Context to create the dialog.
    * @param theme Theme of the dialog.
    */
   public InfoDialog(Context context, int theme)
   {
      super(context, theme);
   }

   /**
    * Returns the layout id.
    * 
    * @return Layout id.
    */
   public int getLayoutId()
   {
      return LayoutIds.yco_dialog_info_view;
   }

}
