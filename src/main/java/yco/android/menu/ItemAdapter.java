/*
 * Base adapter for choice lists and spinners. It adds single selection by position or by value, a
 * checked-state array and views inflated through an InflaterSource owner. The factories build
 * cursor, entry list and spinner variants; arrays and query holders are first turned into an entry
 * list.
 */
package yco.android.menu;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import app.android.AppEnvironment;
import app.android.IdRes;
import app.lib.db.RowCursor;
import app.lib.sys.Pair;
import app.lib.sys.PooledLong;
import yco.lib.timezone.ItemList;
import yco.lib.timezone.ListItem;

/**
 * <code>ItemAdapter</code> support.
 */

public abstract class ItemAdapter extends BaseAdapter implements SelectableAdapter {
	private InflaterSource owner;
	/**
	 * -1 means nothing is selected.
	 */
	private int selectedPosition;
	private boolean[] selection;
	private LayoutInflater inflater;

	/**
	 * Constructor
	 */
	public ItemAdapter(InflaterSource owner) {
		this.owner = owner;
		this.selectedPosition = -1;
		this.selection = null;
	}

	/**
	 * Factory
	 */
	public static final ItemAdapter create(InflaterSource owner, ItemList entries) {
		return new EntryItemAdapter(owner, entries);
	}

	/**
	 * Factory
	 */
	public static final ItemAdapter create(InflaterSource owner, String[] options, Object[] optionValues) {
		return create(owner, toItemList(options, optionValues));
	}

	/**
	 * Factory
	 */
	public static final ItemAdapter create(InflaterSource owner, RowCursor cursor, String valueColumn, String captionColumn) {
		return new CursorItemAdapter(owner, cursor, valueColumn, captionColumn);
	}

	/**
	 * Factory
	 */
	public static final ItemAdapter create(InflaterSource owner, QueryHolder[] holders) {
		ItemAdapter adapter = null;
		String[] options;
		Object[] optionValues;
		int n = holders != null ? holders.length : 0;
		if (n != 0) {
			options = new String[n];
			optionValues = new Object[n];
			Resources res = AppEnvironment.getInstance().getContext().getResources();
			for (int i = 0; i < n; i++) {
				options[i] = res.getString(holders[i].getCount());
				optionValues[i] = holders[i].getResult();
			}
			adapter = create(owner, options, optionValues);
		}
		return adapter;
	}

	/**
	 * Factory
	 */
	public static final ItemAdapter create(InflaterSource owner, SpinnerAdapter adapter) {
		return new SpinnerItemAdapter(owner, adapter);
	}

	public final LayoutInflater getInflater() {
		// Cached after the first non-null result. setInflater does not reset the cache.
		if (inflater != null) return inflater;
		InflaterSource owner = getOwner();
		if (owner != null) {
			inflater = owner.getInflater(this);
		}
		return inflater;
	}

	public final InflaterSource getOwner() {
		return owner;
	}

	@Override
	public final void setInflater(InflaterSource owner) {
		this.owner = owner;
	}

	// Overriding hook points

	public Object getItemName(int position) {
		Object item = getItem(position);
		if (item instanceof ListItem) {
			item = ((ListItem) item).getName();
		} else
		if (item instanceof Pair) {
			item = ((Pair) item).getFirst();
		}
		return item;
	}

	/**
	 * Unwraps a ListItem to its value and a Pair to its second element; other items are returned
	 * as they are.
	 */
	public Object getItemValue(int position) {
		Object item = getItem(position);
		if (item instanceof ListItem) {
			item = ((ListItem) item).getValue();
		} else
		if (item instanceof Pair) {
			item = ((Pair) item).getSecond();
		}
		return item;
	}

	// SelectableAdapter

	@Override
	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public void setSelectedPosition(int selection) {
		this.selectedPosition = selection;
	}

	@Override
	public Object getSelectedItem() {
		// With no selection this asks for position -1, for which the cursor and entry adapters
		// return null.
		return getItemName(selectedPosition);
	}

	@Override
	public Object getAnchorItem() {
		return getItemValue(selectedPosition);
	}

	@Override
	public void setAnchorItem(Object userObject) {
		clearSelection();
		if (userObject != null) {
			// Only the array length is used here; each value is read again through getItemValue.
			Object[] items = getItemsArray();
			int n = items.length;
			for (int i = 0; i < n; i++) {
				if (valuesEqual(userObject, getItemValue(i))) {
					selectedPosition = i;
					break;
				}
			}
		}
	}

	// Sub-classable hook points

	public void clearSelection() {
		selectedPosition = -1;
	}

	@Override
	public void setItemChecked(int position, boolean checked) {
		int n = getCount();
		if (selection == null) {
			selection = new boolean[n];
		}
		if (position >= 0 && position < n) {
			selection[position] = checked;
		}
	}

	/**
	 * ListItem entries become their values; other items, Pairs included, are stored as they are.
	 */
	public Object[] getItemsArray() {
		int i, n = getCount();
	    Object[] items = new Object[n];
	    for (i = 0; i < n; i++) {
	        Object item = getItem(i);
	        if (item instanceof ListItem) {
	    		items[i] = ((ListItem) item).getValue();
	        } else {
	        	items[i] = item;
	        }
		}
	    return items;
	}

	// BaseAdapter
	// Sub-classable hook points

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View cell, ViewGroup parent) {
		View view = cell;
		InflaterSource owner = getOwner();
		if (owner == null) {
			view = null;
		} else {
			if (view == null) {
				LayoutInflater inflater = getInflater();
				int itemType = owner.getItemType(this);
				view = inflater.inflate(itemType, parent, false);
			}
			TextView textView = (TextView) view.findViewById(IdRes.yco_item_name);
			if (textView != null) {
				// set item caption
				textView.setText(getItemName(position).toString());
			}
			Object item = getItem(position);
			owner.bindView(this, view, item, position);
		}
		return view;
	}

	// Support

	private static ItemList toItemList(String[] options, Object[] optionValues) {
		int n = Math.min(options.length, optionValues.length);
		ItemList entries = ItemList.create();
		for (int i = 0; i < n; i++) {
			ListItem entry = ListItem.create();
			entry.setName(options[i]);
			entry.setValue(optionValues[i]);
			entries.add2(entry);
		}
   		return entries;
   	}

	// Integer and Long values are compared by their numeric value
   	private static boolean valuesEqual(Object lob, Object rob) {
		// Integer 5 and Long 5 are equal here, although Integer.equals(Long) is false. When either
		// side is not an Integer or Long, plain equals is used on the left object.
		if (!(lob instanceof Integer) && !(lob instanceof Long)
				|| !(rob instanceof Integer) && !(rob instanceof Long))
			return lob.equals(rob);
		long lh = PooledLong.toLong(lob, 0);
		long rh = PooledLong.toLong(rob, 0);
		return lh == rh;
    }
}
