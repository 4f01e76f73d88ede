package yco.android.app;

import android.content.Context;
import android.content.Intent;
import app.lib.sys.Log;

/**
 * Listens on for internal notifications from the item list interface.
 */
public class ItemActionReceiver extends TabActionReceiver
{
  final ItemListFragment owner;
  
  public ItemActionReceiver(ItemListFragment owner)
  {
    super(owner);
    this.owner = owner;
  }

  /**
   * A variant can override this method to inform which it should manage.
   */  
  public boolean shouldHandleAction(String action, String packageName)
  {
    // With this default of false, onMessage always delegates to the superclass.
    return false;
  }
  
  @Override
  public void onMessage(String action, int type, Context context,
    Intent data)
  {
    if(shouldHandleAction(action, owner.getPackageName()))
    {
      Log l = owner.getLogger();
      if (l.isWarnEnabled())
      {
        l.warn("Item action type [" + type + "]");
      }
      // A busy owner finishes its activity whatever the type. Otherwise type 0 handles the result
      // and saves, 2 handles a change, 1 only saves, and 4 and 7 start the item action. Any other
      // type is ignored.
      if(owner.isBusy())
      {
        owner.finishActivity();
      }else if(type == 0)
      {
        owner.onItemResult(data);
        owner.saveAllItems();
      }else if(type == 2)
      {
        owner.onItemChanged(data);
      }else if(type == 1)
      {
        owner.saveAllItems();
      }else if(type == 4)
      {
        owner.startItemAction();
      }else if(type == 7)
      {
        owner.startItemAction();
      }
    }else
    {
      super.onMessage(action, type, context, data);
    }
  }
}
