package yco.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.android.R;
import yco.android.menu.ContextMenuHandler;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;
import app.android.view.CSectionListView;
import app.android.view.SectionItem;
import app.lib.sys.TextBuffer;
import yco.lib.timezone.ItemList;
import yco.lib.timezone.ListItem;
import yco.lib.timezone.TimeZoneManager;

/**
 * Display time zones
 *
 */
public class TimeZoneSelectorFragment extends ItemListFragment {


	/*********************** timezone event *******************/
	@Override
	protected ContextMenuHandler createContextMenu(Menu menu, Object task,
			int mode) {
		return new TimeZoneOptionsMenu(this, menu, task, mode);
	}
	@Override
	protected boolean onItemMenuSelected(ListItem item, int position, MenuItem item1) {
		int action = item1.getItemId();
		// The show action is consumed here with no further work. Other actions go to the base
		// handler.
		if ( action == R.id.yco_option_show ) {
			return true;
		}
		return super.onItemMenuSelected(item, position, item1);
	}
	@Override
	protected OptionsMenuHandler createMenuHelper(Menu menu, ItemFlags selection) {
		return new TimeZoneActionMenu(this, menu, selection);
	}
	@Override
	protected ItemViewHolder createHolder(View v) {
		return new DetailViewHolder(v);
	}
	@Override
	protected void bindItemView(ItemViewHolder holder, ListItem data, int position) {
		if ( holder == null || data == null ) return;
        DetailViewHolder viewHolder = (DetailViewHolder)holder;
		TextView nameView = viewHolder.getNameView();
        TextView descView = viewHolder.getDescView();
		if ( nameView != null ) {
			nameView.setText(data.getTzName());
		}
        if ( descView != null ) {
            String name = data.getTzId();
            String description = data.getTzDesc();
            // Shown as "id [ description ]".
            descView.setText(name + " [ " + description + " ]");
        }
    }
	@Override
	protected int getItemLayoutRes(int position) {
		return R.layout.yco_time_zone_list_item;
	}
	@Override
	protected void startItemAction() {
		// reload the time zone list
		ItemList itemList = getItems();
		TimeZoneManager manager = TimeZoneManager.getInstance();
		// The list is populated first, and the index names are then derived from it, so the index
		// matches the rows.
		manager.populateList(itemList, true);
		buildZoneNames();
		// update UI
		onListUpdated();
	}
	/**
	 * Get the resource of the string displayed when the list is empty
	 * @return the resource of a string
	 */
	@Override
	protected int getEmptyTextRes() {
		// the empty text
		return R.string.yco_time_zone_none;
	}
	/*********************** timezone event *******************/
	@Override
	protected void editItem(ListItem item, int position) {
		// Acts only in select mode, and only when the picked zone differs (ignoring case) from the
		// current one. Otherwise the tap does nothing.
		String timeZoneSelected = item.getTzId();
		if ( selectMode) {
			if ( ! timeZoneSelected.equalsIgnoreCase(timeZoneId) ) {
				// choose another time zone.  Send the selection to its source (request type 5).
				Intent intent = createTabIntentWithId(".action.TIME_ZONE", 5, -1, -1L);
				intent.putExtra("TIME_ZONE_ID", timeZoneSelected);
				// viewId is 0 when the argument is absent, and then no target view is passed.
				if ( viewId > 0 ) {
					intent.putExtra("VIEW_ID", viewId);
				}
				// send back to the requester screen
				startTabIntent(intent);
			}
		}
	}
	@Override
	public String getDisplayName() {
		// type of this fragment
		return "TimeZoneSelectorFragment";
	}
	@Override
	protected int getLayoutId() {
        return R.layout.yco_time_zone_list_view;
	}
	@Override
	protected TabActionReceiver createReceiver() {
		return new TimeZoneMessageReceiver(this);
	}
	@Override
	protected Intent createNewItemIntent() {
		return null;
	}
	@Override
	protected Intent createItemIntent(ListItem item) {
		return null;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fields are filled before super.onCreate runs.
		Bundle args = getArgs();
		// the name shown with the selector title
		title2 = args.getString("NAME");
		// the current time zone and the target view id
		timeZoneId = args.getString("TIME_ZONE_ID");
		viewId = args.getLong("VIEW_ID", 0);
		// Defaults to list mode. Select mode hides or disables item actions in both menus.
		selectMode = args.getBoolean("TIME_ZONE_SELECT", false);
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String title = getString(R.string.yco_time_zone_selector_title);
		// With a name present, the title combines it with the selector title through a format
		// string.
		if ( ! TextBuffer.isNullOrEmpty(title2) ) {
			title = getString(R.string.yco_title_subtitle, title2, title);
		}
		setTitle(title);
		// start for items
		startItemAction();
	}
	//
	@Override
	protected void initListView() {
		super.initListView();
		// The index view is optional in the layout. Without it, no adapter is set and
		// onListUpdated skips the index refresh.
		listView2 = (AbsListView) findViewById(R.id.yco_time_zone_index_view);
		if ( listView2 != null ) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			adapter2 = new TimeZoneIndexAdapter(this, inflater, R.layout.yco_time_zone_index_item);
			listView2.setAdapter(adapter2);
			listView2.setOnItemClickListener(new TimeZoneItemClickListener(this));
		}
	}
	/**
	 * update UI when the list updated
	 */
	@Override
	public void onListUpdated() {
		// update the UI
		super.onListUpdated();
		if (adapter2 != null) {
			adapter2.notifyDataSetChanged();
			// Posted to the handler, so visibility is checked after the current message has
			// finished.
			postSectionUpdate();
		}
	}
	@Override
	protected View createSectionHeader() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.yco_time_zone_list_section_item, getListView(), false);
		return view;
	}
	@Override
	protected SectionItem createItemHolder(ListItem item1, int position) {
		return new TimeZoneItem(this, item1, position);
	}
	private void buildZoneNames() {
		// Only consecutive repeats are merged, so each offset name appears once only if the rows
		// are grouped by it. Null names are skipped.
		zoneNames.clear();
		String zoneNameLast = null;
		for ( int pos = 0, cntTo = getDisplayMode(); pos < cntTo; pos++ ) {
			ListItem item = getItemAt2(pos);
			String zoneName = item.getTzOffsetName();
			if ( zoneName != null && ! zoneName.equalsIgnoreCase(zoneNameLast) ) {
				zoneNames.add(zoneName);
				zoneNameLast = zoneName;
			}
		}
	}
	//
	private void postSectionUpdate() {
    	Handler handler = getHandler();
    	handler.post(new SectionVisibilityTask(this));
    }
	//
    final void updateSectionVisibility() {
		// custom section view?
		AbsListView view = getListView();
		// Only a CSectionListView can report whether to hide the index. Other list types leave the
		// index as it is.
		if ( view != null && (view instanceof CSectionListView) ) {
			CSectionListView listView = (CSectionListView)view;
			// hide the index when the list asks for it
			boolean hidden = listView.shouldHideIndex();
			if ( listView2 != null ) {
				int vis = (hidden) ? View.GONE : View.VISIBLE;
				listView2.setVisibility(vis);
			}
		}
    }
    /**
     * this string stores title on the title bar if a string is passed when reusing this object.
     */
    private String title2;
	/**
	 * this string stores the selected timezone id
	 */
	private String timeZoneId;
	/**
	 * this long store the view id that the selection to be applied.
	 */
	private long viewId;
	/**
	 * this flag tags this fragment is in selection mode
	 */
	boolean selectMode;
	/**
	 * section view adapter for timezone list
	 */
	private TimeZoneIndexAdapter adapter2;
	/**
	 * section view for the table
	 */
	private AbsListView listView2;
	/**
	 * aggregate zone names
	 */
	List zoneNames = new ArrayList();
}
