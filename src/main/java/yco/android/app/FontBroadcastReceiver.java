package yco.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.lib.sys.Log;

/**
 * Broadcast receiver for {@link FontSelectorFragment}.
 */
class FontBroadcastReceiver extends TabActionReceiver
{
   final FontSelectorFragment fragment;

   /**
    * Constructor that accepts the parent fragment.
    * 
    * @param fragment Fragment to manage.
    */
   public FontBroadcastReceiver(FontSelectorFragment fragment)
   {
      super(fragment);

      this.fragment = fragment;
   }

   /**
    * Registers the messages to handle.
    * 
    * @param filter Intent filter where to register the handled actions.
    */
   public void registerActions(IntentFilter filter)
   {
      // The action registered here must match the one compared in onMessage. Both are built from
      // the package name plus getAppAction.
      String prefix = fragment.getPackageName();

      filter.addAction(prefix + fragment.getAppAction());
      super.registerActions(filter);
   }

   /**
    * Handles a broadcasted message.
    * 
    * @param action Action to handle.
    * @param code Result code.
    * @param context Application context.
    * @param intent The broadcasted intent.
    */
   public void onMessage(String action, int code, Context context,
                         Intent intent)
   {
      Log logger = fragment.getLogger();
      String prefix = fragment.getPackageName();

      if (action.equals(prefix + fragment.getAppAction()))
      {
         if (logger.isWarnEnabled())
            logger.warn("Font message type [" + code + "]");

         switch (code)
         {
            // Only code 5 closes the fragment. Other codes on this action are just logged.
            case 5:
               fragment.finishOk();
               break;
         }
      }
      else
         super.onMessage(action, code, context, intent);
   }
}
