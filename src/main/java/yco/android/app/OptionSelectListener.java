/*
 * On the positive button, reads the anchor item of the owner's sortOrder and either deletes with
 * that filter or starts a sort task with a numeric id; a null anchor does nothing.
 */
package yco.android.app;

import android.content.DialogInterface;
import app.lib.db.SortOrder;
import app.lib.sys.Log;

/**
 * Gets user selection from the option dialog.
 */
class OptionSelectListener implements DialogInterface.OnClickListener
{
  final ItemListFragment owner;
  
  OptionSelectListener(ItemListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int item)
  {
    if(item == DialogInterface.BUTTON_POSITIVE)
    {
      Log l = owner.getLogger();
      Object chosen = owner.sortOrder.getAnchorItem();
      if (l.isWarnEnabled())
      {
        l.warn("Selected option [" + chosen + "]");
      }
      if(chosen != null)
      {
        if(chosen instanceof SortOrder)
        {
          owner.deleteWithFilter((SortOrder)chosen);
        }else
        {
          // Integer and Long become the id; a Long such as 5L gives 5, a Long beyond int range
          // keeps only its low 32 bits, and any other type gives -1.
          int id;
          if (chosen instanceof Integer)
            id = (Integer) chosen;
          else if (chosen instanceof Long)
            id = (int) (long) (Long) chosen;
          else
            id = -1;
          owner.startSortTask(id);
        }
      }
    }
  }
}
