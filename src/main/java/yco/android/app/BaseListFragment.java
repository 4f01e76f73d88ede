package yco.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;
import app.android.Drawables;
import app.android.IdRes;
import app.android.Integers;
import app.android.LayoutIds;
import app.android.LoadCallback;
import app.android.StringIdSource;
import app.android.ResourceIds;
import app.android.view.SectionAdapterInterface;
import app.android.view.SectionItem;
import app.lib.db.CursorChunk;
import app.lib.db.QueryListener;
import app.lib.db.RowCursor;
import app.lib.db.TableCommand;
import app.lib.sys.TextBuffer;
import yco.android.menu.ContextMenuHandler;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;
import yco.android.session.ScaleMode;
import yco.lib.timezone.ListItem;

/**
 * Base list screen with three modes kept in activityMode (0 default, 1 and 2). It also provides
 * optional paging through a chunk controller, long-click handling and context menus for items of
 * the list.
 */
public abstract class BaseListFragment extends BaseFragment
 implements AdapterView.OnItemLongClickListener
{
  /**
   * Default icons, used when the fragment arguments do not supply LIMG_MARK, LIMG_MARKED or
   * LIMG_ORDER.
   */
  protected static final int markIconRes = Drawables.yco_icon_select_off;
  protected static final int markedIconRes = Drawables.yco_icon_cancel_on;
  protected static final int orderIconRes = Drawables.yco_menu_order;
  private RowCursor pendingTask;
  /**
   * Chunk state restored from the saved instance state.
   */
  private CursorChunk chunkState;
  private TableCommand chunkController;
  /**
   * A supported mode for the list view.
   */
  protected int activityMode = 0;
  /**
   * Mode restored from the saved instance state.
   */
  private int savedMode = 0;
  
  protected int markIcon, markedIcon, orderIcon, listIcon;
  
  @Override
  public void onCreate(Bundle savedState)
  {
    // The icons are read before super.onCreate, so the fields hold their values during the base
    // creation steps. LIST_ICON falls back to 0.
    Bundle args = getArgs();
    markIcon = args.getInt("LIMG_MARK", markIconRes);
    markedIcon = args.getInt("LIMG_MARKED", markedIconRes);
    orderIcon = args.getInt("LIMG_ORDER", orderIconRes);
    listIcon = args.getInt("LIST_ICON", 0);
    super.onCreate(savedState);
  }

  protected abstract AbsListView getListView();

  @Override
  public View onCreateView(LayoutInflater inflater,
    ViewGroup container, Bundle savedInstanceState)
  {
    // The base view is created but not returned. This fragment's own layout replaces it as the
    // content view.
    super.onCreateView(inflater, container, savedInstanceState);
    
    int viewId = getLayoutId();
    // Inflated without a parent, so the root's layout parameters are not resolved against the
    // container.
    View listView = inflater.inflate(viewId, null);
    setContentView(listView);
    // Registered here and unregistered in onDestroyView, so the listener lives exactly as long as
    // the view.
    registerLongClick(listView);
    return listView;
  }
  
  @Override
  public void onDestroyView()
  {
    View listView = getContentView();
    unregisterLongClick(listView);
    super.onDestroyView();
  }
  
  @Override
  public void onDestroy()
  {
    // The chunk controller is closed with the fragment, not with its view, so paging survives view
    // recreation.
    if(chunkController != null)
    {
      chunkController.close();
    }
    super.onDestroy();
  }
  
  @Override
  public void saveState(Bundle state)
  {
    super.saveState(state);
    // Mode 0 is not written, and restoreState reads a missing key back as 0.
    if(activityMode != 0)
    {
      state.putInt("LIST_ACTIVITY_MODE", activityMode);
    }
    // The chunk position is saved only for chunked lists that have a controller. It is stored as
    // the statement's state string.
    if(isChunked() && chunkController != null)
    {
      String savedState = chunkController.getStatement().serialize();
      state.putString("LIST_CHUNK_STATE", savedState);
    }
  }
  
  @Override
  public void restoreState(Bundle savedState)
  {
    super.restoreState(savedState);
    savedMode = savedState.getInt("LIST_ACTIVITY_MODE", 0);
    activityMode = savedMode;
    String strSelect = savedState.getString("LIST_CHUNK_STATE");
    // A missing or empty chunk string leaves chunkState unchanged.
    if(!TextBuffer.isNullOrEmpty(strSelect))
    {
      chunkState = CursorChunk.parse(strSelect);
    }
  }
  
  @Override
  protected OptionsMenuHandler createMenuHelper(Menu menu, ItemFlags flags)
  {
    return new ListOptionMenu(this, menu, flags);
  }
  
  @Override
  protected boolean handleMenuItem(MenuItem item)
  {
    boolean found = true;
    int id = item.getItemId();
    if (id == IdRes.yco_option_delete)
    {
      onDeleteSelected();
    }else if(id == IdRes.yco_option_change_order)
    {
      onChangeOrder();
    }else if(id == IdRes.yco_option_cancel_changes)
    {
      onCancelChanges();
    }else if(id == IdRes.yco_option_previous)
    {
      // Previous and next reload only when the statement actually moves. At either end nothing
      // loads, yet the item still counts as handled.
      if(chunkController != null &&
        chunkController.getStatement().retreat())
      {
        startChunkLoad();
      }
    }else if(id == IdRes.yco_option_next)
    {
      if(chunkController != null &&
        chunkController.getStatement().advance())
      {
        startChunkLoad();
      }
    }else
    {
      found = super.handleMenuItem(item);
    }
    return found;
  }
  
  /**
   * Adds the context menu options.
   * 
   * @param menu
   *          the context menu that is being built
   * @param v
   *          the view for which the context menu is being built
   * @param info
   *          extra information about the item for which the context menu
   *          should be shown. This information will vary depending on the class
   *          of v.
   */
  @Override
  public final void onCreateContextMenu(ContextMenu menu, View v,
    ContextMenu.ContextMenuInfo info)
  {
    // Only the list view builds item menus. Context menus for other views go to the superclass.
    if (v != getListView())
    {
      super.onCreateContextMenu(menu, v, info);
    }else
    {
      addContextMenu(menu, info);
    }
  }

  /**
   * Called when an item in the context menu is selected.
   * 
   * @param item
   *          the selected item
   * @return true if the item selection was handled
   */
  @Override
  public final boolean onContextItemSelected(MenuItem item)
  {
    // A menu item without adapter info skips list handling and falls through to the superclass.
    AdapterView.AdapterContextMenuInfo info =
      (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    boolean handled = false;
    if(info != null)
    {
      handled = handleContextItem(item, info);
    }
    if(!handled)
    {
      handled = super.onContextItemSelected(item);
    }
    return handled;
  }

  
  @Override
  protected final void addContextMenu(Menu menu, ContextMenu.ContextMenuInfo info)
  {
    boolean handled = false;
    if(info instanceof AdapterView.AdapterContextMenuInfo)
    {
      AdapterView.AdapterContextMenuInfo ctxInfo =
        (AdapterView.AdapterContextMenuInfo)info;
      // Only targets that are current children of the list count. Once one does, the superclass is
      // not asked, even when no menu gets built.
      if(isChildView(ctxInfo.targetView))
      {
        handled = true;
        // Item menus appear only in the default mode. The list position is mapped to the wrapped
        // adapter position before the item is looked up.
        if(isCheckable())
        {
          int position = toAdapterPosition(ctxInfo.position);
          Object chosen = getItemAt(position);
          if(chosen != null)
          {
            ContextMenuHandler helper;
            helper = createContextMenu(menu, chosen, position);
            if(helper != null)
            {
              helper.setHandler(getMenuConfig());
              Activity activity = getActivity();
              // The header uses the activity title, or null when the fragment is not attached.
              CharSequence activityTitle = activity != null? activity.getTitle() : null;
              String title = activityTitle != null? activityTitle.toString() : null;
              helper.showHeader(info, title);
              helper.prepareItems();
              // As for the options menu, items the helper reports disabled are hidden.
              helper.refreshItems();
            }
          }
        }
      }
    }
    if(!handled)
    {
      super.addContextMenu(menu, info);
    }
  }

  @Override
  protected final boolean handleContextItem(MenuItem item,
    ContextMenu.ContextMenuInfo info)
  {
    boolean handled = false;
    if(info instanceof AdapterView.AdapterContextMenuInfo)
    {
      AdapterView.AdapterContextMenuInfo ctxInfo =
        (AdapterView.AdapterContextMenuInfo)info;
      if(isChildView(ctxInfo.targetView))
      {
        // A child target counts as handled even when its item is null or of another type. The
        // results of the item and group handlers are not used.
        handled = true;
        int position = toAdapterPosition(ctxInfo.position);
        Object referent = getItemAt(position);
        if(referent == null)
        {
          // Nothing to see here, go away!
        }else if(referent instanceof ListItem)
        {
          onItemMenuSelected((ListItem)referent, position, item);
        }else if(referent instanceof RowCursor)
        {
          onGroupMenuSelected((RowCursor)referent, position, item);
        }
      }
    }
    if(!handled)
    {
      handled = super.handleContextItem(item, info);
    }
    return handled;
  }
  
  protected ContextMenuHandler createContextMenu(Menu menu, Object v,
    int pos)
  {
    return new ItemActionMenu(this, menu, v, pos);
  }
  
  /**
   * By default no item exists, so no item menu is built until a subclass overrides this.
   */
  protected Object getItemAt(int position)
  {
    return null;
  }
  
  protected String getItemTitle(ListItem v, int pos)
  {
    return null;
  }
  
  /**
   * Dispatches the context menu selection for a list item.
   * 
   * @param v
   *          selected item from the list
   * @param pos
   *          position where the context menu was called
   * @param item
   *          menu choice to process
   * @return true if the item was processed
   */
  protected boolean onItemMenuSelected(ListItem v, int pos,
    MenuItem item)
  {
    return false;
  }
  
  protected boolean onGroupMenuSelected(RowCursor v, int pos,
    MenuItem item)
  {
    return false;
  }

  protected void showItemMessage(int position, String message)
  {
    // Dialog id 19 is used for item errors, 20 for item warnings and 26 for plain messages. The
    // item dialogs also carry ITEM_POSITION.
    Bundle args = DialogManagerFragment.createArgs(0,
      getString(getItemErrorTitle(position)), message);
    args.putInt("ITEM_POSITION", position);
    showDialog(19, args);
  }
  
  protected void showMessage(int titleId, String message)
  {
      Bundle args = DialogManagerFragment.createArgs(0,
        getString(titleId), message);
    showDialog(26, args);
  }
  
  /**
   * Returns the title of the error message shown for an item.
   * 
   * @param position
   *          the position of the item in the list
   * @return the string resource ID of the title
   */
  protected int getItemErrorTitle(int position)
  {
    StringIdSource menu = getMenuConfig();
    return menu.getDeleteSingleConfirmTitle();
  }
  
  protected int getIconRes()
  {
    StringIdSource menu = getMenuConfig();
    return menu.getDeleteMarkedConfirmTitle();
  }

  protected boolean canSelectItems()
  {
    return true;
  }
  
  protected void showItemWarning(int position, String message)
  {
    Bundle args = DialogManagerFragment.createArgs(0,
      getString(getWarningTitleRes(position)), message);
    args.putInt("ITEM_POSITION", position);
    showDialog(20, args);
  }

  /**
   * Returns the title of the warning shown for an item.
   * 
   * @param position
   *          the position of the item in the list
   * @return the string resource ID of the title
   */
  protected int getWarningTitleRes(int position)
  {
    StringIdSource menu = getMenuConfig();
    return menu.getRemoveSingleConfirmTitle();
  }
  
  protected boolean canConfirmItem()
  {
    return true;
  }
  
  @Override
  protected void setLongClickEnabled(View v, boolean enable)
  {
    // Only the list view uses item long clicks. Disabling clears its listener by passing null.
    if(v == getListView())
    {
      AbsListView listView = (AbsListView)v;
      AdapterView.OnItemLongClickListener listener = enable ? this : null;
      listView.setOnItemLongClickListener(listener);
    }else
    {
      super.setLongClickEnabled(v, enable);
    }
  }
  
  @Override
  public boolean onItemLongClick(AdapterView parent, View v, int pos, long id)
  {
    // The row is marked selected only when an action mode actually started.
    boolean handled = startActionModeFor(v, pos, id);
    if(handled)
    {
      v.setSelected(true);
    }
    return handled;
  }

  @Override
  public boolean isHeaderVisible()
  {
    // The header needs selection enabled, a chunked list with a controller, and an earlier chunk.
    // The null check comes before getStatement is called.
    boolean enabled = isSelectionEnabled() &&
      chunkController != null && isChunked();
    return enabled ? chunkController.getStatement().isValid() : false;
  }

  @Override
  public boolean isFooterVisible()
  {
    // The footer follows the same rules as the header, but checks for a later chunk.
    boolean enabled = isSelectionEnabled() &&
      chunkController != null && isChunked();
    return enabled ? chunkController.getStatement().hasMore() : false;
  }

  protected int getColumnsRes(ScaleMode displayMode)
  {
    int resId;
    if(displayMode == ScaleMode.SHARE_WIDTH)
    {
      resId = Integers.yco_list_grid_num_columns_share;
    }else
    {
      resId = Integers.yco_list_grid_num_columns;
    }
    return resId;
  }
  
  protected void updateGridColumns()
  {
    AbsListView listView = getListView();
    // Only a GridView gets a column count. A resource id of 0 or less skips the change.
    if(listView != null && listView instanceof GridView)
    {
      GridView gridView = (GridView)listView;
      ScaleMode displayMode = getDisplayMode2();
      int numColums = getColumnsRes(displayMode);
      if(numColums > 0)
      {
        // numColums holds a resource id until this line resolves it to the actual count.
        numColums = getResources().getInteger(numColums);
        gridView.setNumColumns(numColums);
      }
    }
  }
  
  /**
   * Returns an activity intent associated with the visible list.
   * 
   * @param v
   *          the selected item from the list
   * @return an intent for the item or null
   */
  protected Intent createItemIntent(ListItem v)
  {
    return null;
  }

  /**
   * Starts an activity to create a new item or edit existing one.
   * 
   * @param v
   *          the list item selected by the user
   * @param position
   *          the integer location of the v in the list
   * @param editable
   *          the flag shows if the item can be edited
   */
  protected void startItemActivity(ListItem v, int position,
    boolean editable)
  {
    long rowId = v.getRowId();
    // Only items with a positive row id and a non-null intent start an activity. Its result
    // arrives under request code 14.
    if (rowId > 0)
    {
      Intent i = createItemIntent(v);
      if (i != null)
      {
        i.putExtra("rowid", rowId);
        i.putExtra("POSITION", position);
        i.putExtra("EDITABLE", editable);
        startActivityForResult(i, 14);
      }
    }
  }
  
  protected ItemViewHolder createHolder(View view)
  {
    return null;
  }
  
  protected void bindItemView(ItemViewHolder holder,
    ListItem entry, int position)
  {
  }

  protected int getItemViewTypeAt(int position)
  {
    return 0;
  }
  
  protected int getItemViewTypes()
  {
    return 1;
  }

  protected int getItemLayoutRes(int itemType)
  {
    return LayoutIds.yco_list_item_1;
  }
  
  protected TextView getEmptyTextView()
  {
    return null;
  }
  
  protected int getEmptyTextRes()
  {
    return ResourceIds.yco_gen_no_data;
  }
  
  /**
   * Returns the view corresponding to the given position.
   * 
   * @param position
   *          the position of the item in the list
   * @return the associated view, or null if the position is
   *         not bound to a visible view
   */
  protected final View getChildViewAt(int position)
  {
    View child = null;
    // A negative position returns null. Otherwise the first visible position is subtracted:
    // position 12 with first visible 10 gives child 2. An index outside the visible children
    // returns null.
    if (position >= 0)
    {
      AbsListView v = getListView();
      int row = position - v.getFirstVisiblePosition();
      int count = v.getChildCount();
      if (row >= 0 && row < count)
      {
        child = v.getChildAt(row);
      }
    }
    return child;
  }

  protected final int getChildIndex(View child)
  {
    // Returns -1 for null or for a view that is not a direct child of the list.
    return (child == null) ? -1 : getListView().indexOfChild(child);
  }
  
  protected final boolean isChildView(View v)
  {
    int index = getChildIndex(v);
    return (index >= 0);
  }

  protected void onListReady(AbsListView listView)
  {
  }
  
  protected void startItemAction()
  {
    // With the custom menu enabled, onItemActionDone runs only after the notice returns a result.
    // Otherwise it runs at once.
    if (isCustomMenuEnabled())
    {
      LoadCallback callback = new ListCallbacks(this);
      showNotice(callback);
    }else
    {
      onItemActionDone();
    }
  }
  
  protected void onItemActionDone()
  {
  }
  
  /**
   * Called after the list view has been updated.
   */
  public void onListUpdated()
  {
  }

  /**
   * Shows the empty message or the list, depending on the item count.
   */
  public void refreshList()
  {
    // Without an empty text view, visibility stays as it is, but onListUpdated still runs. A
    // display mode of 0 counts as empty.
    TextView emptyView = getEmptyTextView();
    if(emptyView != null)
    {
      if (getDisplayMode() == 0)
      {
        showEmptyMessage(getEmptyTextRes());
        getListView().setVisibility(View.GONE);
      }else
      {
        emptyView.setVisibility(View.GONE);
        getListView().setVisibility(View.VISIBLE);
      }
    }
    onListUpdated();
  }

  public final void postRefresh()
  {
    // Posted to the handler, so the refresh runs later in the handler's queue, not inside the
    // caller.
    getHandler().post(new RefreshRunnable(this));
  }
  
  /**
   * Displays a message when the list is empty.
   * 
   * @param messageId
   *          the string resource ID
   */
  private void showEmptyMessage(int messageId)
  {
    TextView listEmpty = getEmptyTextView();
    if(listEmpty != null)
    {
      // A message id of 0 or less hides the empty text instead of showing it.
      if (messageId <= 0)
      {
        listEmpty.setVisibility(View.GONE);
      } else
      {
        listEmpty.setText(messageId);
        listEmpty.setVisibility(View.VISIBLE);
      }
    }
  }
  
  protected void showCountToast(String title)
  {
    // The count shown is the display mode value, formatted together with the title.
    long rows = getDisplayMode();
    int textId = ResourceIds.yco_value_name_and_count;
    title = getString(textId, title, rows);
    Context context = getAppContext();
    Toast toast = Toast.makeText(context, title, Toast.LENGTH_SHORT);
    toast.show();
  }
  
  protected void onItemResult(Intent data)
  {
    startItemAction();
  }
  
  protected void onItemCreated(Intent data)
  {
    startItemAction();
  }
  
  protected void onItemChanged(Intent data)
  {
    startItemAction();
  }
  
  protected void enterMode1()
  {
    // The enter and reset methods only set the field. The AndNotify variants also call
    // onModeChanged with the new mode.
    activityMode = 1;
  }
  
  protected boolean isMode1(int mode)
  {
    return mode == 1;
  }
  
  protected void enterMode1AndNotify()
  {
    enterMode1();
    onModeChanged(activityMode);
  }
  
  protected void resetModeAndNotify()
  {
    resetMode();
    onModeChanged(activityMode);
  }
  
  protected void enterMode2()
  {
    activityMode = 2;
  }
  
  protected boolean isMode2(int mode)
  {
    return mode == 2;
  }
  
  protected void enterMode2AndNotify()
  {
    enterMode2();
    onModeChanged(activityMode);
  }
  
  protected void resetModeAndNotifyAgain()
  {
    resetMode();
    onModeChanged(activityMode);
  }
  
  protected void resetMode()
  {
    activityMode = 0;
  }
  
  protected boolean isMode0(int mode)
  {
    return mode == 0;
  }

  protected boolean shouldRebuildViews()
  {
    return false;
  }
  
  protected int getMarkIconRes()
  {
    return markIcon;
  }
  
  protected int getMarkedIconRes()
  {
    return markedIcon;
  }
  
  protected int getOrderIconRes()
  {
    return orderIcon;
  }
  
  protected int getListIconRes()
  {
    return listIcon;
  }
  
  protected boolean isChunked()
  {
    return false;
  }

  protected boolean isSelectionEnabled()
  {
    return true;
  }
  
  protected boolean isBusy()
  {
    return false;
  }
  
  protected int getStartMode()
  {
    return 1;
  }

  protected int saveOrder(QueryListener query)
  {
    return 1;
  }
  
  protected int deleteMarked(QueryListener query)
  {
    return 1;
  }

  protected void onDefaultAction()
  {
  }
  
  protected boolean shouldAutoSelect()
  {
    return false;
  }

  protected boolean shouldAutoRefresh()
  {
    return false;
  }

  protected void onModeChanged(int mode)
  {
  }
  
  protected void onSorted()
  {
  }
  
  protected void onFirstShow()
  {
  }
  
  protected void onItemsRemoved()
  {
  }
  
  /**
   * Creates an object wrapper for the list view adapter.
   * 
   * @param obj
   *          the data from the work list
   * @param position
   *          the row number in the list
   * @return the section item implementation
   */
  protected SectionItem createItemHolder(ListItem obj, int position)
  {
    return null;
  }
  
  protected int toAdapterPosition(int position)
  {
    // Converts a raw list position into the wrapped adapter's position when the adapter is a
    // SectionAdapterInterface. Otherwise the position is returned unchanged.
    AbsListView listView = getListView();
    if(listView != null)
    {
      ListAdapter adapter = listView.getAdapter();
      if(adapter != null && adapter instanceof SectionAdapterInterface)
      {
        position = ((SectionAdapterInterface)adapter).getWrappedPosition(
          position);
      }
    }
    return position;
  }
  
  protected View createSectionHeader()
  {
    return null;
  }
  
  protected boolean bindSectionHeader(View view, String key)
  {
    return false;
  }

  @Override
  public boolean isFullscreen()
  {
    // Fullscreen in mode 1 with multi-select, or in mode 2 with drag enabled.
    boolean full = (isExpandable() && isMultiSelect()) ||
      (isSelectable() && isDragEnabled());
    return full;
  }
  
  @Override
  public boolean isNavVisible()
  {
    return !isExpandable();
  }

  @Override
  protected void finishOk()
  {
    // Start mode 3 leaves the screen open. Mode 1, the default, finishes with RESULT_OK, and any
    // other mode finishes with RESULT_CANCELED.
    int startMode = getStartMode();
    if(startMode != 3)
    {
      int resultCode = startMode == 1 ?
        Activity.RESULT_OK : Activity.RESULT_CANCELED;
      finishWithResult(resultCode);
    }
  }

  /**
   * True while the list is in its default mode.
   */
  @Override
  public boolean isCheckable()
  {
    return activityMode == 0;
  }

  /**
   * True while the list is in the first alternate mode.
   */
  @Override
  public boolean isExpandable()
  {
    return activityMode == 1;
  }
  
  /**
   * True while the list is in the second alternate mode.
   */
  @Override
  public boolean isSelectable()
  {
    return activityMode == 2;
  }
  
  @Override
  public void onTabAction()
  {
    String title = getTitle();
    showCountToast(title);
  }

  @Override
  protected int getLayoutId()
  {
    return LayoutIds.yco_list_view;
  }
  
  protected void onDeleteSelected()
  {
  }
  
  protected void onChangeOrder()
  {
  }
  
  protected void onCancelChanges()
  {
  }
  
  private void startChunkLoad()
  {
    if(chunkController != null)
    {
      ProgressDialogHelper helper;
      helper = ProgressDialogHelper.createSpinningWheel(this.getContext());
      // Each load clears pendingTask and registers a new ItemBinder that holds the spinner. The
      // spinner is shown after registering.
      pendingTask = null;
      ItemBinder callback = new ItemBinder(this, helper);
      chunkController.register(callback);
      helper.showProgress();
    }
  }
  
  @Override
  public void refresh2()
  {
    // Does nothing when there is no chunk controller.
    startChunkLoad();
  }
}
