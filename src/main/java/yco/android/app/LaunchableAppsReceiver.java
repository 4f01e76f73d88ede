/*
 * Broadcast receiver for the launchable-apps tab. It adds a package-scoped LAUNCHABLE_APPS action
 * to the filter on top of the base tab actions. onMessage handles that action itself and passes
 * every other action to TabActionReceiver.
 */
package yco.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.lib.sys.Log;

class LaunchableAppsReceiver
    extends TabActionReceiver
{

  final LaunchableAppsSelectorFragment owner;

  /***************************************************
   * Constructor(s)
   ***************************************************/

  public LaunchableAppsReceiver(LaunchableAppsSelectorFragment holder)
  {
    super(holder);
    owner = holder;
    return;
  }


  /***************************************************
   * Overridden Methods
   ***************************************************/

  @Override
  public void registerActions(IntentFilter filter)
  {
    String pkgName;

    pkgName = owner.getPackageName();
    // The action is prefixed with the app's package name, and onMessage rebuilds the same string
    // to recognise it.
    filter.addAction(pkgName + ".action.LAUNCHABLE_APPS");
    super.registerActions(filter);
    return;
  }


  @Override
  public void onMessage(
                        String            action,
                        int               msgCode,
                        Context           context,
                        Intent            intent)
  {
    Log    logger;
    String pkgName;

    logger = owner.getLogger();
    pkgName = owner.getPackageName();

    if ((pkgName + ".action.LAUNCHABLE_APPS").equals(action))
    {
     if (logger.isWarnEnabled())
       logger.warn("Launchable Apps message type [" + msgCode + "]");

     // Code 5 is what the selector's editItem sends when a different app is picked in select mode;
     // it closes the activity only while still in select mode. Any other code reloads the app
     // list.
     if (msgCode == 5)
     {
       if (owner.selectMode == true)
         owner.finishActivity();
     }
     else
       owner.startItemAction();
    }
    else
      super.onMessage(action, msgCode, context, intent);

    return;
  }

}
