/*
 * Options menu for FontSelectorFragment that adds a custom-font item and an unselect item,
 * supplies their caption, icon and action-bar placement, and passes every other id to
 * TabMenuHelper.
 */
package yco.android.app;

import android.view.Menu;
import android.view.MenuItem;

import app.android.Drawables;
import app.android.IdRes;
import app.android.ResourceIds;
import yco.android.menu.ItemFlags;

public class FontOptionsMenu extends TabMenuHelper
{
   final FontSelectorFragment fragment;
   
   public FontOptionsMenu(FontSelectorFragment fragment, Menu menu,
                          ItemFlags flags)
   {
      super(fragment, menu, flags);
      
      this.fragment = fragment;
   }

   public void prepareItems()
   {
      // These two items are added before delegating to super.prepareItems.
      addItem(IdRes.yco_font_option_custom);
      addItem(IdRes.yco_option_cancel);

      super.prepareItems();
   }

   public boolean isItemEnabled(int id)
   {
      // The unselect item is enabled only when the fragment's fontName is non-null and non-empty,
      // so there is a font to unselect.
      return (id == IdRes.yco_option_cancel ? (fragment.fontName != null &&
                                               fragment.fontName.length() > 0)
                                            : super.isItemEnabled(id));
   }
   
   public int getCaption(int id, boolean subMenu)
   {
      // The cancel id is labelled with the unselect caption, not a generic cancel caption.
      return (id == IdRes.yco_font_option_custom ? ResourceIds.yco_font_option_custom
                                                 : (id == IdRes.yco_option_cancel ? ResourceIds.yco_font_option_unselect
                                                                                  : super.getCaption(id, subMenu)));
   }

   public int getIconId(int id, boolean subMenu)
   {
      return (id == IdRes.yco_font_option_custom ? Drawables.yco_menu_help
                                                 : (id == IdRes.yco_option_cancel ? Drawables.yco_menu_cancel : super.getIconId(id, subMenu)));
   }

   public int getShowAsAction(int id)
   {
      // The custom item always appears in the action bar; the unselect item appears there only
      // when there is room.
      return (id == IdRes.yco_font_option_custom ? MenuItem.SHOW_AS_ACTION_ALWAYS
                                                 : (id == IdRes.yco_option_cancel ? MenuItem.SHOW_AS_ACTION_IF_ROOM
                                                                                 : super.getShowAsAction(id)));
   }
}
