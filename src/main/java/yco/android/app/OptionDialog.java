package yco.android.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import yco.android.menu.InflaterSource;
import yco.android.menu.ItemAdapter;
import yco.android.menu.SelectableAdapter;
import app.lib.db.RowCursor;

/**
 * The basic option dialog to display a list of selectable options contained in a {@code ListAdapter} or {@code SpinnerAdapter}.
 */
public class OptionDialog extends ActionDialog implements AdapterView.OnItemClickListener, InflaterSource {
	private AbsListView listView;					// either ListView or GridView option list
	private TextView emptyView;						// view to display when listView is empty (without valid options)
	private InflaterSource listener;				// listener for customized inflaters

	private int selectedIndex, emptyMessageId;		// default selected index (-1 is selectedIndex is not set) and content message in case of no valid options
	private boolean dismissOnSelect;

/**
 * Constructs dialog with the given theme
 * @param context
 * @param theme
 */
	public OptionDialog(Context context, int theme) {
		super(context, theme);
	}

/**
 * Constructs option dialog from database result data
 * @param data
 * @param valueField
 * @param textField
 */
	public void setData(RowCursor data, String valueField, String textField) {
		// Works only after initViews has found the list; before that, applyAdapter ignores the
		// adapter.
		applyAdapter(ItemAdapter.create(this, data, valueField, textField));
	}

/**
 * Constructs option dialog from a {@code SpinnerAdapter} instance
 * @param adapter
 */
	public void setSpinnerAdapter(SpinnerAdapter adapter) {
		applyAdapter(ItemAdapter.create(this, adapter));
	}

/**
 * Sets list or grid adapter
 * @param adapter
 */
	public void setAdapter(SelectableAdapter adapter) {
		// Routes item type and binding back through this dialog.
		adapter.setInflater(this);
		applyAdapter(adapter);
	}

/**
 * Returns list or grid adapter
 * @return list or grid adapter
 */
	public SelectableAdapter getAdapter() {
		// The cast holds because applyAdapter installs only adapters that are both
		// SelectableAdapter and ListAdapter.
		return (listView != null) ? (SelectableAdapter)listView.getAdapter() : null;
	}

/**
 * Returns selected option index
 * @return selected option index
 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

/**
 * Sets new selected index
 * @param selectedIndex
 */
	public void setSelectedIndex(int selectedIndex) {
		// Index is not range-checked; -1 is passed to the adapter unchanged.
		this.selectedIndex = selectedIndex;
		selectItem(selectedIndex);
	}

/**
 * Selects an item and updates its appearance
 * @param index
 */
	protected void selectItem(int index) {
		SelectableAdapter adapter = getAdapter();
		if (adapter != null) {
			adapter.setSelectedPosition(index);
		}
	}

/**
 * Returns the number of options to display
 * @return the number of options
 */
	public int getItemCount() {
		// Safe cast for the same reason: only ListAdapters are installed.
		ListAdapter adapter = (ListAdapter)getAdapter();
		return (adapter != null) ? adapter.getCount() : 0;
	}

/**
 * Returns the dismiss option
 * @return the dismiss option
 */
	public boolean isDismissOnSelect() {
		return dismissOnSelect;
	}

/**
 * Sets the dismiss option
 * @param value
 */
	public void setDismissOnSelect(boolean value) {
		dismissOnSelect = value;
	}

/**
 * Sets the empty list message
 * @param resourceId
 */
	public void setEmptyMessage(int resourceId) {
		emptyMessageId = resourceId;
	}

/**
 * Calls when binding the View. Default implementation does nothing.
 * @param view Current item's new View content object
 * @param position Current item's position value
 */
	public void onItemBound(View view, int position) {
		// Default implementation does nothing
	}

/**
 * Returns the item layout id
 * @return item layout id
 */
	public int getItemLayout() {
		return LayoutIds.yco_dialog_simple_option_item;
	}

/**
 * Default implementation sets the current option as selected.
 * @param parent The AdapterView where the click happened.
 * @param view The view within the AdapterView that was clicked (this will be a view provided by the adapter)
 * @param position The position of the view in the adapter.
 * @param id The row id of the item that was clicked.
 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Selection is recorded and dispatched before any dismiss, so handlers see the new index.
		setSelectedIndex(position);
		dispatchClick(position);

		if (isDismissOnSelect()) {
			dismiss();
		}
	}

/**
 * Default implementation returns the local context's inflater
 * @param container
 * @return returns this dialog's context inflater
 */
	@Override
	public LayoutInflater getInflater(Object container) {
		return LayoutInflater.from(getContext());
	}

/**
 * Default implementation returns the item layout, or the listener's item type if a listener is set
 * @param adapter
 * @return adapter item type
 */
	@Override
	public int getItemType(Object adapter) {
		// Ignore the adapter dependency
		return (listener != null) ? listener.getItemType(this) : getItemLayout();
	}

/**
 * Default implementation binds options data to the view within its context
 * @param viewContext
 * @param view
 * @param data
 * @param position
 * @return true if handled or false otherwise
 */
	@Override
	public boolean bindView(Object viewContext, View view, Object data, int position) {
		// Ignore the adapter dependency
		if (listener != null) {
			return listener.bindView(this, view, data, position);
		}

		// Reached only when no listener is set; a listener's bind result is returned as is.
		onItemBound(view, position);
		return true;
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#getLayoutId()
 */
	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_simple_option_view;
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#initViews()
 */
	@Override
	public void initViews() {
		super.initViews();
		// Resets selection, dismiss and empty message, so values set before initViews are
		// overwritten. Subclasses change them after calling super.
		selectedIndex = -1;

		setDismissOnSelect(true);
		setEmptyMessage(ResourceIds.yco_gen_no_option);

		listView = (AbsListView)findViewById(IdRes.yco_list);
		// A list view is preferred; the grid is used only if the layout has no list.
		if (listView == null) {
			listView = (AbsListView)findViewById(IdRes.yco_grid);
		}
		emptyView = (TextView)findViewById(IdRes.yco_empty);

		if (listView != null) {
			listView.setOnItemClickListener(this);
		}
		if (emptyView != null) {
			// Hidden until the list turns out to be empty
			emptyView.setVisibility(View.GONE);
		}
	}

/**
 * Updates option dialog contents upon display refreshes
 */
	@Override
	public void onPrepare() {
		super.onPrepare();
		updateContentVisibility();
	}

// Shows option panel or empty view
	private void updateContentVisibility() {
		SelectableAdapter adapter = getAdapter();
		int itemCount = (adapter != null) ? adapter.getCount() : 0;

		// With no empty view, an empty adapter still shows the list.
		if ((itemCount == 0) && (emptyView != null)) {
			emptyView.setText(emptyMessageId);
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
			listView.setVisibility(View.VISIBLE);
			listView.setSelection(getSelectedIndex());
		}
	}

/**
 * Notifies item update
 */
	public void refreshAdapter() {
		SelectableAdapter adapter = getAdapter();
		// Only BaseAdapter subclasses are told to refresh; other adapters are left as they are.
		if ((adapter != null) && (adapter instanceof BaseAdapter)) {
			((BaseAdapter)adapter).notifyDataSetChanged();
		}
	}

/**
 * Gets the {@code View} object displaying this position or null in case of error
 * @param position
 * @return the selected view
 */
	protected View getChildViewAt(int position) {
		int childCount = (listView != null) ? listView.getChildCount() : 0;

		// position counts the list's current child views, which AbsListView keeps only for rows on
		// screen.
		return (position >= 0 && position < childCount) ? listView.getChildAt(position) : null;
	}

// Applies the option list or grid adapter
	private void applyAdapter(SelectableAdapter adapter) {
		// Adapters that are not ListAdapters, or any adapter set before the list exists, are
		// ignored.
		if ((listView != null) && (adapter != null) && adapter instanceof ListAdapter) {
			listView.setAdapter((ListAdapter)adapter);
		}
	}
}
