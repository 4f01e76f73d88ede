/*
 * Shows an ItemList in a list or grid view and supports three states: plain browsing, marking
 * items for deletion (while isExpandable holds) and reordering by drag and drop (while
 * isSelectable holds). Menu choices and dialogs lead to methods that turn items into ATable rows
 * through overridable hooks. Those rows go to one of the DatabaseTask fields, and small callback
 * classes update the in-memory list and the views when the database answers. Marks or a changed
 * order survive recreation as row ids saved under one bundle key. The hooks return null by
 * default, so the matching database actions are skipped unless a subclass supplies tables.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.StringIdSource;
import app.android.ResourceIds;
import yco.android.menu.ContextMenuHandler;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;
import yco.android.menu.SelectableAdapter;
import yco.android.util.ATableParcel;
import app.android.view.ListControl;
import app.android.view.RangeCallback;
import app.android.view.ResizeListener;
import app.android.view.SectionItem;
import app.lib.db.ATable;
import app.lib.db.ChangeType;
import app.lib.db.Database;
import app.lib.db.DbAttributes;
import app.lib.db.QueryBuilder;
import app.lib.db.QueryListener;
import app.lib.db.SortOrder;
import app.lib.sys.Log;
import app.lib.sys.TextBuffer;
import yco.lib.timezone.ItemList;
import yco.lib.timezone.ListItem;

/**
 * A generic list fragment displaying the items of an item list.
 * <p/>
 * It also supports to modify (move up or down) items merely by drag/drop them across this list.
 */
public abstract class ItemListFragment extends BaseListFragment
    implements AdapterView.OnItemClickListener, RangeCallback, ResizeListener {
  /**
   * The item list driving this list fragment.
   */
  private ItemList items;
  /**
   * The adapter of the list view.
   */
  private BaseAdapter adapter;
  /**
   * Filled once by initListView; getListView calls it lazily when this is still null.
   */
  protected AbsListView listView;
  protected TextView emptyView;
  /**
   * At most one sort task runs at a time; startSortTask stops the previous one and onDestroy stops
   * the last one.
   */
  private LongRunningTask currentTask;
  long pendingRowId;
  /**
   * Row ids held back by restoreState while isBusy is true, instead of being applied to the list.
   */
  private long[] pendingRowIds;
  /**
   * The sort order adapter, created on demand.
   */
  SelectableAdapter sortOrder = null;
  /**
   * Spinner task for single deletes, delete-all and the batch writes of saveOrder and
   * deleteMarked. It is the only task prepared with its own state in onCreate.
   */
  private DatabaseTask dataWriter;
  /**
   * Spinner task used only by saveAllItems.
   */
  private DatabaseTask queryWriter;
  /**
   * Cancelable progress task showing the sorting-wait text, used by deleteWithFilter.
   */
  private DatabaseTask dataLoader;

  @Override
  public void onCreate(Bundle savedState) {
    // The item list is built on every create, whether or not a database exists. When getDatabase
    // returns null, the three DatabaseTask fields stay null.
    super.onCreate(savedState);
    ItemList i = ItemList.create(getMarkIconRes(), getMarkedIconRes(), getOrderIconRes(),
        getListIconRes());
    this.items = i;
    Context c = getContext();
    Database s = getDatabase();
    if (s != null) {
      this.dataWriter = DatabaseTask.createSpinnerTask(c, s);
      this.dataWriter.prepare(this.dataWriter.createState());
      this.queryWriter = DatabaseTask.createSpinnerTask(c, s);
      this.dataLoader = DatabaseTask.createProgressTask(c, s, ResourceIds.yco_gen_sorting_wait);
      this.dataLoader.setCancelable(true);
    }
  }

  /**
   * initListView must run before the adapter is attached, because it is what fills listView.
   */
  @Override
  public final View onCreateView(LayoutInflater i, ViewGroup g, Bundle b) {
    View v = super.onCreateView(i, g, b);
    initListView();
    BaseAdapter a = new ItemAdapter(this);
    this.adapter = a;
    AbsListView l = this.listView;
    l.setAdapter(a);
    l.setOnItemClickListener(this);
    return v;
  }

  /**
   * Each task is null-checked because onCreate creates none without a database. The running sort
   * task is stopped before the superclass tears the fragment down.
   */
  @Override
  public void onDestroy() {
    boolean b = this.dataWriter != null;
    if (b) {
      this.dataWriter.beforeRun();
    }
    b = this.queryWriter != null;
    if (b) {
      this.queryWriter.beforeRun();
    }
    b = this.dataLoader != null;
    if (b) {
      this.dataLoader.beforeRun();
    }
    b = this.currentTask != null;
    if (b) {
      this.currentTask.stop();
    }
    super.onDestroy();
  }

  /**
   * Both modes use the key ITEM_ROWID_LIST, and restoreState reads it according to the current
   * mode. Example: in marking mode with items of row ids 5 and 9 marked, it stores [5, 9]. In
   * order mode it stores the whole row id sequence, but only when the order has changed.
   */
  @Override
  public void saveState(Bundle b) {
    super.saveState(b);
    boolean b0 = isExpandable();
    if (b0) {
      ItemList i0 = getItems();
      List<ListItem> l = i0.getMarkedItems();
      int s = l != null ? l.size() : 0;
      b0 = s > 0;
      if (b0) {
        long[] a = new long[s];
        for (int i = 0; i < s; i++) {
          ListItem i1 = l.get(i);
          a[i] = i1.getRowId();
        }
        b.putLongArray("ITEM_ROWID_LIST", a);
      }
    } else {
      b0 = isSelectable();
      if (b0) {
        ItemList i0 = getItems();
        b0 = i0.hasUnorderedSortSeq();
        if (b0) {
          long[] a = i0.getRowIdArray();
          b0 = a.length > 0;
          if (b0) {
            b.putLongArray("ITEM_ROWID_LIST", a);
          }
        }
      }
    }
  }

  /**
   * A null array from the bundle is ignored. In marking mode each stored id is marked again. In
   * order mode the list is reordered to the stored id sequence.
   */
  @Override
  public void restoreState(Bundle b) {
    super.restoreState(b);
    boolean b0;
    long[] a = b.getLongArray("ITEM_ROWID_LIST");
    b0 = isBusy();
    if (b0) {
      this.pendingRowIds = a;
    } else {
      b0 = a != null;
      if (b0) {
        b0 = isExpandable();
        if (b0) {
          int l = a.length;
          b0 = l > 0;
          if (b0) {
            ItemList i = getItems();
            for (int j = 0; j < l; j++) {
              i.setMarkedByRowId(a[j], true);
            }
          }
        } else {
          b0 = isSelectable();
          if (b0) {
            ItemList i = getItems();
            i.reorderByRowIds(a);
          }
        }
      }
    }
  }

  @Override
  protected ContextMenuHandler createContextMenu(Menu m, Object d, int position) {
    return new EditItemMenu(this, m, d, position);
  }

  @Override
  protected OptionsMenuHandler createMenuHelper(Menu m, ItemFlags f) {
    return new SortItemsMenu(this, m, f);
  }

  /**
   * The sort option opens dialog 18, which createDialog builds.
   */
  @Override
  protected boolean handleMenuItem(MenuItem i) {
    boolean b;
    int m = i.getItemId();
    b = m == IdRes.yco_option_new;
    if (b) {
      onNewItemSelected();
    } else {
      b = m == IdRes.yco_option_sort;
      if (b) {
        onSortSelected();
      } else {
        b = super.handleMenuItem(i);
      }
    }
    return b;
  }

  /**
   * Edit and show both start the item activity and differ only in the editable flag. Delete and
   * remove each go through their own confirmation path.
   */
  @Override
  protected boolean onItemMenuSelected(ListItem i, int position, MenuItem option) {
    boolean b;
    int s = option.getItemId();
    b = s == IdRes.yco_option_edit;
    if (b) {
      startItemActivity(i, position, true);
    } else {
      b = s == IdRes.yco_option_show;
      if (b) {
        startItemActivity(i, position, false);
      } else {
        b = s == IdRes.yco_option_delete;
        if (b) {
          deleteOrRemove(i, position);
        } else {
          b = s == IdRes.yco_option_remove;
          if (b) {
            removeOrDelete(i, position);
          } else {
            b = super.onItemMenuSelected(i, position, option);
          }
        }
      }
    }
    return b;
  }

  @Override
  protected Object getItemAt(int position) {
    return getItemAt2(position);
  }

  /**
   * Clicks are ignored in order mode so they don't interfere with dragging. A SectionItem is
   * unwrapped to its data, and only ListItem results reach onItemLongPress.
   */
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long viewId) {
    boolean b = isSelectable();
    if (!b) {
      Log g = getLogger();
      Object o = parent.getItemAtPosition(position);
      b = o != null;
      if (b) {
        b = o instanceof SectionItem;
        if (b) {
          SectionItem s = (SectionItem) o;
          o = s.getData();
        }
        b = o instanceof ListItem;
        if (b) {
          ListItem i = (ListItem) o;
          b = g.isWarnEnabled();
          if (b) {
            String i0 = "Clicked item [" + i.getName() + "]";
            g.warn(i0);
          }
          onItemLongPress(i, position);
        }
      }
    }
  }

  @Override
  public boolean isScrollable() {
    return false;
  }

  @Override
  public void onRangeChanged(int position, int requestId) {
  }

  /**
   * Called by a ListControl after a drag. Example: from 2 to 0 removes the item at 2 and inserts
   * it at 0, so the old items 0 and 1 move to 1 and 2. Nothing happens when from equals to.
   */
  @Override
  public void onResize(int from, int to) {
    boolean b = from != to;
    if (b) {
      ItemList i = getItems();
      ListItem i0 = i.removeAt(from);
      i.insert(to, i0);
      Log l = getLogger();
      b = l.isWarnEnabled();
      if (b) {
        String m = "Moved item at position [" + from + "] to position [" + to + "]";
        l.warn(m);
      }
      onItemsMoved();
      refreshList();
    }
  }

  /**
   * Hook run after an item is moved by drag, before the list is refreshed.
   */
  protected void onItemsMoved() {
  }

  protected Intent createNewItemIntent() {
    return null;
  }

  /**
   * Returns the row to update with a new sort sequence. A null return skips the item in
   * buildTablesForSave.
   */
  protected ATable findSaveTable(ListItem i, long rowId, long rowIndex) {
    return null;
  }

  /**
   * A null return skips the item in buildTablesForDelete and makes deleteSingle show the
   * not-allowed alert.
   */
  protected ATable findTable(ListItem i, long rowId) {
    return null;
  }

  /**
   * A null return makes onDefaultAction do nothing.
   */
  protected ATable createDeleteAllTable() {
    return null;
  }

  protected ATable findDeleteTable(ListItem i, long rowId) {
    return null;
  }

  protected ATable buildSaveTable(QueryBuilder s) {
    return null;
  }

  protected ATable buildDeleteTable(QueryBuilder s) {
    return null;
  }

  protected ListItem resolveItem(Database s, ATable t, ListItem i) {
    return i;
  }

  /**
   * An intent that carries a TABLE parcel is handed to resolveItem and counts as a change without
   * any comparison. Otherwise NAME and DESC are copied only when they differ in a null-aware way.
   * Example: name A with extra A and a null description with extra x sets only the description and
   * returns true. A null item returns false.
   */
  protected boolean applyIntent(ListItem i, Intent d) {
    boolean b;
    ATableParcel p = d.getParcelableExtra("TABLE");
    b = p != null;
    if (b) {
      ATable t = p.getTable();
      Database s = getDatabase();
      resolveItem(s, t, i);
    } else {
      b = i != null;
      if (b) {
        String n0 = d.getStringExtra("NAME");
        String e0 = d.getStringExtra("DESC");
        String n = i.getName();
        String e = i.getDesc();
        b = false;
        boolean b0 = TextBuffer.equalsNullable(n0, n);
        if (!b0) {
          i.setName(n0);
          b = true;
        }
        b0 = TextBuffer.equalsNullable(e0, e);
        if (!b0) {
          i.setDesc(e0);
          b = true;
        }
      } else {
        b = false;
      }
    }
    return b;
  }

  /**
   * Prefers the holder stored in the view tag. Without one it looks up the name and description
   * views by id and skips either when it is missing.
   */
  protected void bindView(View view, ListItem i, int position) {
    ItemViewHolder p = (ItemViewHolder) view.getTag();
    boolean b = p != null;
    if (b) {
      bindItemView(p, i, position);
    } else {
      TextView t0 = (TextView) view.findViewById(IdRes.yco_item_name);
      TextView t1 = (TextView) view.findViewById(IdRes.yco_item_desc);
      b = t0 != null;
      if (b) {
        String n = i.getName();
        t0.setText(n);
      }
      b = t1 != null;
      if (b) {
        String d = i.getDesc();
        t1.setText(d);
      }
    }
  }

  protected SelectableAdapter createSortOrder() {
    SelectableAdapter s =
        yco.android.menu.ItemAdapter.create(null, getMenuConfig().getItemSpecs());
    return s;
  }

  /**
   * Creates the sort order adapter on first use, and reports false only when createSortOrder
   * returns null.
   */
  @Override
  public boolean isLoading() {
    boolean b = this.sortOrder == null;
    if (b) {
      this.sortOrder = createSortOrder();
    }
    b = this.sortOrder != null;
    return b;
  }

  /**
   * Hook called from BackgroundSortTask.run with the mode given to startSortTask.
   */
  protected void showEmptyMessage(int mode) {
  }

  final void startSortTask(int mode) {
    boolean b = this.currentTask != null;
    if (b) {
      this.currentTask.stop();
    }
    Context c = getContext();
    this.currentTask = new BackgroundSortTask(this, c, mode);
    this.currentTask.showProgressBar(ResourceIds.yco_gen_sorting_wait);
  }

  /**
   * Queries through dataLoader with a row limit and the given ordering. Nothing runs when
   * buildDeleteTable returns null.
   */
  protected void deleteWithFilter(SortOrder filter) {
    QueryBuilder attributes = new DbAttributes();
    attributes.limit(21);
    attributes.orderBy(filter);
    ATable table = buildDeleteTable(attributes);
    boolean b = table != null;
    if (b) {
      SortItemsCallback callback = new SortItemsCallback(this);
      this.dataLoader.update(table, attributes, callback);
    }
  }

  /**
   * Only toggles the item's mark in memory. Marked items reach the database later through
   * deleteMarked.
   */
  protected void deleteItem(ListItem i, int position) {
    ItemList l = getItems();
    l.toggleMarked(i);
    refreshList();
  }

  protected void onItemLongPress(ListItem i, int position) {
    boolean b = isCheckable();
    if (b) {
      editItem(i, position);
    } else {
      deleteItem(i, position);
    }
  }

  /**
   * Does nothing on an empty list. Each item receives no icon in mode 0, the mark icon in mode 1
   * and the order icon otherwise. Only mode 2 gets a drag handle, the item image view; 0 turns
   * dragging off. The cast expects the list view to be a ListControl.
   */
  @Override
  protected void onModeChanged(int newMode) {
    ItemList list = getItems();
    int size = list.size2();
    boolean b = size != 0;
    if (b) {
      int mode0 = 0;
      b = isMode0(newMode);
      if (b) {
        mode0 = 0;
      } else {
        b = isMode1(newMode);
        if (b) {
          mode0 = getMarkIconRes();
        } else {
          mode0 = getOrderIconRes();
        }
      }
      list.setSortSeqAll(mode0);
      b = isMode2(newMode);
      if (b) {
        mode0 = IdRes.yco_item_image;
      } else {
        mode0 = 0;
      }
      ListControl listView = (ListControl) getListView();
      listView.setDragHandleId(mode0);
      listView.reset();
      refreshList();
    }
  }

  protected int getListViewId() {
    return IdRes.yco_list;
  }

  /**
   * Runs only while listView is null. It prefers a grid view, then the list view, then
   * getListViewId. The empty view starts hidden.
   */
  protected void initListView() {
    boolean b = this.listView == null;
    if (b) {
      View v = findViewById(IdRes.yco_grid);
      b = v == null;
      if (b) {
        v = findViewById(IdRes.yco_list);
      }
      this.listView = (AbsListView) (v == null ? findViewById(getListViewId()) : v);
      b = this.listView != null;
      if (b) {
        onListReady(this.listView);
        updateGridColumns();
      }
      this.emptyView = (TextView) findViewById(IdRes.yco_empty);
      b = this.emptyView != null;
      if (b) {
        this.emptyView.setVisibility(View.GONE);
      }
    }
  }

  protected BaseAdapter getAdapter() {
    return this.adapter;
  }

  protected void editItem(ListItem i, int position) {
    startItemActivity(i, position, false);
  }

  protected final ListItem getItemAt2(int position) {
    ItemList list = getItems();
    return list.getItem(position);
  }

  protected final ListItem newItem() {
    return getItemAtCursor(false);
  }

  /**
   * Delegates to ItemList.addNewItem, passing the required flag unchanged.
   */
  protected final ListItem getItemAtCursor(boolean required) {
    ItemList items = getItems();
    return items.addNewItem(required);
  }

  public final ItemList getItems() {
    return this.items;
  }

  /**
   * In order mode only the adapter is notified, leaving the dragged order as it is. Other modes
   * use the superclass refresh.
   */
  @Override
  public void refreshList() {
    boolean b = !isSelectable();
    if (!b) {
      BaseAdapter a = getAdapter();
      a.notifyDataSetChanged();
    } else {
      super.refreshList();
    }
  }

  @Override
  protected ItemViewHolder createHolder(View v) {
    return new DetailViewHolder(v);
  }

  /**
   * Only a DetailViewHolder is filled. Code, name and description views that are missing are
   * skipped.
   */
  @Override
  protected void bindItemView(ItemViewHolder holder, ListItem i, int position) {
    boolean b = holder != null;
    if (b) {
      b = i != null;
      if (b) {
        b = holder instanceof DetailViewHolder;
        if (b) {
          DetailViewHolder holder2 = (DetailViewHolder) holder;
          TextView codeView = holder2.getCodeView();
          TextView nameView = holder2.getNameView();
          TextView descView = holder2.getDescView();
          b = codeView != null;
          if (b) {
            String s = i.getCode();
            codeView.setText(s);
          }
          b = nameView != null;
          if (b) {
            String s = i.getName();
            nameView.setText(s);
          }
          b = descView != null;
          if (b) {
            String s = i.getDesc();
            descView.setText(s);
          }
        }
      }
    }
  }

  @Override
  protected final AbsListView getListView() {
    boolean b = this.listView == null;
    if (b) {
      initListView();
    }
    return this.listView;
  }

  /**
   * A position with no item yields view type 0.
   */
  @Override
  protected int getItemViewTypeAt(int position) {
    ListItem i = getItemAt2(position);
    int viewType = i != null ? i.getViewType(0) : 0;
    return viewType;
  }

  @Override
  protected int getItemLayoutRes(int position) {
    return LayoutIds.yco_list_item_2;
  }

  @Override
  protected TextView getEmptyTextView() {
    return this.emptyView;
  }

  @Override
  public void onListUpdated() {
    this.adapter.notifyDataSetChanged();
  }

  /**
   * Returns the list's size2, which onItemResult and onItemChanged use as the upper bound of a
   * valid index.
   */
  @Override
  public int getDisplayMode() {
    ItemList i = getItems();
    return i.size2();
  }

  /**
   * Only a ListControl gets this fragment as range callback and resize listener, so onResize fires
   * only for such views.
   */
  @Override
  protected void onListReady(AbsListView listView) {
    boolean b = listView instanceof ListControl;
    if (b) {
      ListControl c = (ListControl) listView;
      c.setCallbacks(this);
      c.setResizeListener(this);
    }
  }

  /**
   * An image resource above 0 is shown. A null item or resource 0 hides the view. Views that are
   * not an ImageView are left untouched.
   */
  void bindImage(ItemViewHolder p, ListItem i, int position) {
    View w = p.getImageView();
    boolean b = w != null;
    if (b) {
      b = w instanceof ImageView;
      if (b) {
        int i0 = 0;
        b = i != null;
        if (b) {
          i0 = i.getImage();
        } else {
          i0 = 0;
        }
        b = i0 > 0;
        if (b) {
          ImageView i1 = (ImageView) w;
          i1.setImageResource(i0);
          w.setVisibility(View.VISIBLE);
        } else {
          w.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * The boolean from unmarkAll decides in onCancelChanges whether the list is refreshed.
   */
  @Override
  protected boolean shouldAutoSelect() {
    ItemList i = getItems();
    return i.unmarkAll();
  }

  /**
   * The boolean from sortBySortSeq decides in onCancelChanges whether the list is refreshed.
   */
  @Override
  protected boolean shouldAutoRefresh() {
    ItemList i = getItems();
    return i.sortBySortSeq();
  }

  @Override
  public boolean isDragEnabled() {
    ItemList i = getItems();
    return i.hasUnorderedSortSeq();
  }

  @Override
  public boolean isMultiSelect() {
    ItemList i = getItems();
    return i.hasMarked();
  }

  /**
   * A missing rowid extra reads as -1 and is ignored. When the row id is not within the displayed
   * range, a new item is added with that id. Example: rowid 7 not in the list gives index -1, so
   * newItem gets row id 7. The list refreshes only if applyIntent reports a change.
   */
  @Override
  protected void onItemResult(Intent data) {
    long rowId = data.getLongExtra("rowid", -1L);
    boolean b = rowId >= 0;
    if (b) {
      ItemList i = getItems();
      int index = i.indexOfRowId(rowId);
      int m = getDisplayMode();
      ListItem i1 = null;
      b = (index >= 0) && (index < m);
      if (b) {
        i1 = getItemAt2(index);
      }
      b = i1 == null;
      if (b) {
        i1 = newItem();
        i1.setRowId(rowId);
      }
      b = applyIntent(i1, data);
      if (b) {
        refreshList();
      }
    }
  }

  /**
   * Unlike onItemResult, it never adds an item. Only the one visible child view is rebound, and
   * when getChildViewAt returns null nothing is redrawn.
   */
  @Override
  protected void onItemChanged(Intent data) {
    long rowId = data.getLongExtra("rowid", -1L);
    boolean b = rowId >= 0;
    if (b) {
      ItemList i = getItems();
      int index = i.indexOfRowId(rowId);
      ListItem i1 = null;
      int m = getDisplayMode();
      b = (index >= 0) && (index < m);
      if (b) {
        i1 = getItemAt2(index);
      } else {
        i1 = null;
      }
      b = i1 != null;
      if (b) {
        b = applyIntent(i1, data);
        if (b) {
          View v = getChildViewAt(index);
          b = v != null;
          if (b) {
            Log l = getLogger();
            b = l.isWarnEnabled();
            if (b) {
              String m0 = "Updating view of Item[" + index + "]";
              l.warn(m0);
            }
            bindView(v, i1, index);
          }
        }
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return LayoutIds.yco_draggable_list_view;
  }

  /**
   * Dialog 18 reuses or lazily creates the sort order adapter. A fresh adapter starts with no
   * selection, and a null adapter yields no dialog. The other ids each pair a PositionedItemView
   * with its own confirm listener. Unknown ids go to the superclass.
   */
  @Override
  public Dialog createDialog(Context context, int id, Bundle savedState) {
    Dialog d = null;
    boolean b = false;
    PositionedItemView v = null;
    switch (id) {
      case 18 : {
        SelectableAdapter m = this.sortOrder;
        b = m == null;
        if (b) {
          m = createSortOrder();
          this.sortOrder = m;
          b = m != null;
          if (b) {
            m.setSelectedPosition(-1);
          } else {
            d = null;
            break;
          }
        }
        PersistentOptionDialog v0 = new PersistentOptionDialog(context);
        d = v0;
        v0.setMultiChoice(false);
        v0.setAdapter(m);
        v0.setTitleRes2(ResourceIds.yco_option_sort_title);
        v0.setButtonTexts(ResourceIds.yco_gen_ok, ResourceIds.yco_gen_cancel, 0);
        int pos = m.getSelectedPosition();
        v0.setSelectedIndex(pos);
        v0.setClickListener(new OptionSelectListener(this));
        break;
      }
      case 19 : {
        v = new PositionedItemView(this, context);
        d = v;
        v.setClickListener(new DeleteItemConfirmListener(this));
        break;
      }
      case 20 : {
        v = new PositionedItemView(this, context);
        d = v;
        v.setClickListener(new RemoveItemConfirmListener(this));
        break;
      }
      case 25 : {
        v = new PositionedItemView(this, context);
        d = v;
        v.setClickListener(new DeleteAllListener(this));
        break;
      }
      case 26 : {
        v = new PositionedItemView(this, context);
        d = v;
        v.setClickListener(new CancelChangesListener(this));
        break;
      }
      default : {
        d = super.createDialog(context, id, savedState);
        break;
      }
    }
    return d;
  }

  @Override
  protected TabActionReceiver createReceiver() {
    ItemActionReceiver a = new ItemActionReceiver(this);
    return a;
  }

  /**
   * Nothing starts when createNewItemIntent returns null, which is the default.
   */
  protected void onNewItemSelected() {
    Intent i = createNewItemIntent();
    boolean b = i != null;
    if (b) {
      startActivityForResult(i, 13);
    }
  }

  protected void onSortSelected() {
    showDialogById(18);
  }

  /**
   * The first press enters marking mode. With marks present, it either shows a confirmation with
   * the marked count or goes through confirmDeleteAll. With no marks it leaves the mode.
   */
  @Override
  protected void onDeleteSelected() {
    boolean b = isExpandable();
    if (b) {
      ItemList i = getItems();
      int count = i.countMarked();
      b = count > 0;
      if (b) {
        b = canSelectItems();
        if (b) {
          int iconId = getIconRes();
          StringIdSource config = getMenuConfig();
          int msgId = config.getDeleteMarkedConfirmMessage();
          String countMsg = getString(msgId, count);
          showMessage(iconId, countMsg);
        } else {
          confirmDeleteAll();
        }
      } else {
        resetModeAndNotify();
      }
    } else {
      enterMode1AndNotify();
    }
  }

  /**
   * Acts as a toggle: the first call enters order mode, and a second call in that mode saves the
   * order.
   */
  @Override
  protected void onChangeOrder() {
    boolean b = isSelectable();
    if (b) {
      saveOrder(null);
    } else {
      enterMode2AndNotify();
    }
  }

  /**
   * Reverts marks or the unsaved order, and refreshes only when that changed something.
   */
  @Override
  protected void onCancelChanges() {
    boolean b = false;
    b = isExpandable();
    if (b) {
      b = shouldAutoSelect();
    } else {
      b = isSelectable();
      if (b) {
        b = shouldAutoRefresh();
      }
    }
    if (b) {
      refreshList();
    }
  }

  /**
   * An empty name falls back to getItemTitle. Without canSelectItems it goes straight to
   * confirmDelete.
   */
  protected void deleteOrRemove(ListItem i, int position) {
    boolean b = canSelectItems();
    if (b) {
      String name = i.getName();
      b = TextBuffer.isNullOrEmpty(name);
      if (b) {
        name = getItemTitle(i, position);
      }
      showItemMessage(position, name);
    } else {
      confirmDelete(i, position);
    }
  }

  /**
   * Without canConfirmItem the item is removed at once through deleteSingleTable, with no prompt.
   */
  protected void removeOrDelete(ListItem i, int position) {
    boolean b = canConfirmItem();
    if (b) {
      String name = i.getName();
      b = TextBuffer.isNullOrEmpty(name);
      if (b) {
        name = getItemTitle(i, position);
      }
      showItemWarning(position, name);
    } else {
      confirmDeleteSingle(i, position);
    }
  }

  /**
   * The return value of getStartMode is ignored here; it is called only to run the pending save or
   * delete.
   */
  @Override
  protected void onDialogPositive() {
    boolean b = isExpandable() && checkDatabase();
    if (b) {
      ListChangeListener c = new ListChangeListener(this);
      showNotice(c);
    } else {
      getStartMode();
    }
  }

  /**
   * Returns 1 when neither mode is active. Otherwise it returns the result of the write it starts,
   * which reports back through a SaveChangesCallback.
   */
  @Override
  protected int getStartMode() {
    SaveChangesCallback i = new SaveChangesCallback(this);
    int m = 1;
    boolean b = isExpandable();
    if (b) {
      m = deleteMarked(i);
    } else {
      b = isSelectable();
      if (b) {
        m = saveOrder(i);
      }
    }
    return m;
  }

  /**
   * Each item becomes an update of its new sort sequence, constrained by the table's key columns.
   * A null list yields an empty list.
   */
  protected List buildTablesForSave(List<ListItem> items) {
    int i0 = 0;
    int l = items != null ? items.size() : 0;
    List q = new ArrayList();
    for (i0 = 0; i0 < l; i0++) {
      ListItem i1 = items.get(i0);
      long rowId = i1.getRowId();
      long sortSeq = i1.getSortSeqNew();
      ATable table = findSaveTable(i1, rowId, sortSeq);
      boolean b = table != null;
      if (b) {
        table.setSortSeq(sortSeq);
        table.setSyncMode(ChangeType.UPDATE);
        table.setConstraints(table.getKeyColumnSet());
        q.add(table);
      }
    }
    return q;
  }

  /**
   * renumberSortSeq returns the items to write. If it returns none, or no table is found for any
   * of them, the mode is simply left. A given callback replaces SaveOrderCallback, which applies
   * the new order when the batch succeeds.
   */
  @Override
  protected int saveOrder(QueryListener callback) {
    int i = 1;
    ItemList itemList = getItems();
    List<ListItem> l = itemList.renumberSortSeq();
    boolean b = (l != null ? l.size() : 0) == 0;
    if (b) {
      resetModeAndNotifyAgain();
    } else {
      List q = buildTablesForSave(l);
      b = q.size() != 0;
      if (b) {
        callback = callback == null ? new SaveOrderCallback(this, l) : callback;
        DbAttributes attrs = new DbAttributes();
        i = this.dataWriter.insertAll(q, attrs, callback);
      } else {
        resetModeAndNotifyAgain();
      }
    }
    return i;
  }

  /**
   * Each item that has a table becomes a DELETE row. A null list yields an empty list.
   */
  protected List buildTablesForDelete(List<ListItem> items) {
    int i0 = 0;
    int l = items != null ? items.size() : 0;
    List q = new ArrayList();
    for (i0 = 0; i0 < l; i0++) {
      ListItem i1 = items.get(i0);
      long rowId = i1.getRowId();
      ATable table = findTable(i1, rowId);
      boolean b = table != null;
      if (b) {
        table.setSyncMode(ChangeType.DELETE);
        q.add(table);
      }
    }
    return q;
  }

  /**
   * Mirrors saveOrder for the marked items, with DeleteItemsCallback as the default. It returns 1
   * when nothing is sent.
   */
  @Override
  protected int deleteMarked(QueryListener callback) {
    int i = 1;
    ItemList itemList = getItems();
    List<ListItem> l = itemList.getMarkedItems();
    boolean b = (l != null ? l.size() : 0) == 0;
    if (b) {
      resetModeAndNotify();
    } else {
      List q = buildTablesForDelete(l);
      b = q.size() != 0;
      if (b) {
        callback = callback == null ? new DeleteItemsCallback(this) : callback;
        DbAttributes attrs = new DbAttributes();
        i = this.dataWriter.insertAll(q, attrs, callback);
      } else {
        resetModeAndNotify();
      }
    }
    return i;
  }

  /**
   * When checkDatabase is true, the delete waits for the user's confirmation through
   * DeleteAllConfirmListener, which calls deleteMarked(null). Otherwise it deletes at once.
   */
  protected void confirmDeleteAll() {
    boolean b = checkDatabase();
    if (b) {
      DeleteAllConfirmListener c = new DeleteAllConfirmListener(this);
      showNotice(c);
    } else {
      deleteMarked(null);
    }
  }

  /**
   * On success DeleteItemCallback removes the item from the list. Without a table no request is
   * sent, and the not-allowed message is shown with the item name.
   */
  protected void deleteSingle(ListItem i) {
    long rowId = i.getRowId();
    ATable table = findTable(i, rowId);
    boolean b = table != null;
    if (b) {
      DbAttributes attributes = new DbAttributes();
      DeleteItemCallback callback = new DeleteItemCallback(this, i);
      this.dataWriter.delete(table, attributes, callback);
    } else {
      StringIdSource menuConfig = getMenuConfig();
      String name = i.getName();
      int errRes = menuConfig.getDeleteNotAllowedMessage();
      String format = getString(errRes);
      showAlert(format, name);
    }
  }

  protected void confirmDelete(ListItem i, int position) {
    boolean b = checkDatabase();
    if (b) {
      DeleteItemListener l = new DeleteItemListener(this, i);
      showNotice(l);
    } else {
      deleteSingle(i);
    }
  }

  /**
   * Deletes through dataWriter with a row limit. DeleteAllCallback refreshes the list or shows an
   * alert.
   */
  @Override
  protected void onDefaultAction() {
    ATable t = createDeleteAllTable();
    boolean b = t != null;
    if (b) {
      DbAttributes attrs = new DbAttributes();
      attrs.limit(34);
      t.setSyncMode(ChangeType.DELETE);
      DeleteAllCallback c = new DeleteAllCallback(this);
      this.dataWriter.delete(t, attrs, c);
    }
  }

  /**
   * Nothing happens when findDeleteTable returns null. Otherwise RemoveItemCallback handles the
   * result.
   */
  protected void deleteSingleTable(ListItem i) {
    long id = i.getRowId();
    ATable table = findDeleteTable(i, id);
    boolean b = table != null;
    if (b) {
      DbAttributes attributes = new DbAttributes();
      RemoveItemCallback callback = new RemoveItemCallback(this, i);
      this.dataWriter.delete(table, attributes, callback);
    }
  }

  protected void confirmDeleteSingle(ListItem i, int position) {
    deleteSingleTable(i);
  }

  /**
   * Uses queryWriter rather than dataWriter. The table comes from buildSaveTable with the same
   * attributes later passed to insert.
   */
  protected void saveAllItems() {
    DbAttributes attrs = new DbAttributes();
    ATable t = buildSaveTable(attrs);
    boolean b = t != null;
    if (b) {
      RowCountCallback c = new RowCountCallback(this);
      this.queryWriter.insert(t, attrs, c);
    }
  }
}
