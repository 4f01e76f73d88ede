/*
 * Lists the device's launchable apps. A tapped app is launched, or in select mode the chosen app
 * id is reported back. onCreate reads the title, current app id, view id and select flag from the
 * fragment arguments. onActivityCreated sets the title and fills the list through startItemAction,
 * which PackageQuery populates, sorted when the stored preference says so. In select mode editItem
 * broadcasts a LAUNCHABLE_APPS message, and LaunchableAppsReceiver turns it into finishing the
 * activity. The title menu, context menu and receiver all read selectMode directly.
 */
package yco.android.app;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.Drawables;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import yco.android.menu.ContextMenuHandler;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;
import yco.android.util.PackageQuery;
import yco.lib.timezone.ItemList;
import yco.lib.timezone.ListItem;
import app.lib.sys.TextBuffer;

public class LaunchableAppsSelectorFragment
    extends ItemListFragment
{

  /**
   * Title override; when null or empty, the title resource is used.
   */
  private String  name;
  /**
   * Id of the currently selected app: its row gets the selected background, and picking it again
   * sends nothing.
   */
  private String  launchableAppsId;
  /**
   * Sent back with a selection only when positive; a missing argument gives 0.
   */
  private long    viewId;

  /**
   * Package-visible so the menus and receiver can read it; false unless the LAUNCHABLE_APPS_SELECT
   * argument sets it.
   */
  boolean         selectMode;


  /***************************************************
   * Event Processing Methods
   ***************************************************/

  @Override
  public void onCreate(Bundle icicle)
  {
    Bundle args;

    args = getArgs();
    name = args.getString("NAME");
    launchableAppsId = args.getString("LAUNCHABLE_APPS_ID");
    viewId = args.getLong("VIEW_ID", 0);
    selectMode = args.getBoolean("LAUNCHABLE_APPS_SELECT", false);

    super.onCreate(icicle);
    return;
  }


  @Override
  public void onActivityCreated(Bundle icicle)
  {
    String title;

    super.onActivityCreated(icicle);

    title = name;
    if (TextBuffer.isNullOrEmpty(title))
      title = getString(ResourceIds.yco_launchable_apps_selector_title);
    setTitle(title);

    setTitleBarSize(
        ResourceIds.yco_option_sort,
        Drawables.yco_menu_sort);

    // First load of the list; later reloads come from toggleSortOrder and from the receiver.
    startItemAction();
    return;
  }


  @Override
  protected OptionsMenuHandler createMenuHelper(Menu menu, ItemFlags flags)
  {
    return (new LaunchableAppsTitleMenu(this, menu, flags));
  }


  @Override
  protected ContextMenuHandler createContextMenu(
                                            Menu      menu,
                                            Object    item,
                                            int       index)
  {
    return (new LaunchableAppsMenuHelper(this, menu, item, index));
  }


  @Override
  protected boolean onItemMenuSelected(
                                    ListItem        item,
                                    int             opCode,
                                    MenuItem        menuItem)
  {
    // The show option is consumed here and nothing else happens.
    if (menuItem.getItemId() == IdRes.yco_option_show)
      return (true);

    return (super.onItemMenuSelected(item, opCode, menuItem));
  }


  @Override
  protected Intent createNewItemIntent()
  {
    return (null);
  }


  @Override
  protected Intent createItemIntent(ListItem item)
  {
    return (null);
  }


  @Override
  protected ItemViewHolder createHolder(View rootView)
  {
    return (new DetailViewHolder(rootView));
  }


  @Override
  protected void bindItemView(
                            ItemViewHolder  vHolder,
                            ListItem        item,
                            int             opCode)
  {
    DetailViewHolder holder;
    View             iconView;
    TextView         nameView, descView;
    Drawable         icon;

    if ((vHolder == null) || (item == null))
      return;

    holder = (DetailViewHolder)vHolder;
    nameView = holder.getNameView();
    descView = holder.getDescView();
    iconView = holder.getIconView();

    // App ids are compared case-insensitively and the matching row gets the selected background. A
    // null launchableAppsId matches no row, but every item must have a non-null app id.
    if ((item.getAppId()).equalsIgnoreCase(launchableAppsId) == false)
      holder.getRootView().setBackgroundResource(
          Drawables.yco_launchable_apps_item_background);
    else
      holder.getRootView().setBackgroundResource(
          Drawables.yco_launchable_apps_selected_item_background);

    if (nameView != null)
      nameView.setText(item.getName());

    if (descView != null)
      descView.setText(item.getDesc());

    if (iconView != null)
    {
      if (iconView instanceof ImageView)
      {
        ImageView iconImage;

        // The item's object must be a Drawable or null; null clears the image.
        icon = (Drawable)item.getDrawable();
        iconImage = (ImageView)iconView;
        iconImage.setImageDrawable(icon);
        iconImage.setVisibility(View.VISIBLE);
      }
    }

    return;
  }


  @Override
  protected int getItemLayoutRes(int opCode)
  {
    return (LayoutIds.yco_launchable_apps_list_item);
  }


  @Override
  protected int getEmptyTextRes()
  {
    return (ResourceIds.yco_launchable_apps_none);
  }


  @Override
  protected void startItemAction()
  {
    ItemList launchable;

    launchable = getItems();
    // Fills the fragment's own item list in place, sorted or not according to the stored flag, and
    // then onListUpdated refreshes the view.
    PackageQuery.getInstance().fillAppList(launchable, isSortEnabled());
    onListUpdated();
    return;
  }


  @Override
  protected void editItem(
                      ListItem        item,
                      int             opCode)
  {
    String   appId;

    appId = item.getAppId();

    // Picking the already-selected app does nothing. Any other app is sent as a LAUNCHABLE_APPS
    // message with code 5, carrying the new id.
    if (selectMode == true)
    {
      if ((appId).equalsIgnoreCase(launchableAppsId) == false)
      {
        Intent intent;

        intent = createTabIntentWithId(".action.LAUNCHABLE_APPS",
                                       5,
                                       -1, -1L);
        intent.putExtra("LAUNCHABLE_APPS_ID", appId);
        // Only a positive viewId is attached, so the default 0 is never sent.
        if (viewId > 0)
          intent.putExtra("VIEW_ID", viewId);
        startTabIntent(intent);
      }
    }
    else
    {
      ApplicationInfo     appInfo;
      Intent              intent;

      // Outside select mode each item's object must be an ApplicationInfo. When no launch intent
      // is returned, the tap has no effect.
      appInfo = (ApplicationInfo)item.getObject();
      intent = PackageQuery.getInstance().getLaunchIntent(appInfo);
      if (intent != null)
        startActivity(intent);
    }

    return;
  }


  @Override
  public String getDisplayName()
  {
    return ("LaunchableAppsSelectorFragment");
  }

  /***************************************************
   * Internal Processing Methods
   ***************************************************/

  @Override
  protected int getLayoutId()
  {
    return (LayoutIds.yco_launchable_apps_list_view);
  }


  @Override
  protected TabActionReceiver createReceiver()
  {
    return (new LaunchableAppsReceiver(this));
  }


  @Override
  public boolean onMenuItemSelected(MenuItem item)
  {
    // Only display modes above 1 flip the sort order, but the event is reported as handled in
    // every mode.
    if (getDisplayMode() > 1)
      toggleSortOrder();

    return (true);
  }


  private void toggleSortOrder()
  {
    // Flips the stored flag and reloads, so the list shows the new order at once.
    setSortEnabled(!isSortEnabled());
    startItemAction();
    return;
  }


  private boolean isSortEnabled()
  {
    // The sort flag is kept in the registry and reads as unsorted until it is first stored.
    return ((getRegistry()).getBoolean(35, false));
  }


  private void setSortEnabled(boolean sortEnabled)
  {
    (getRegistry()).putBoolean(35, sortEnabled);
    return;
  }

}
