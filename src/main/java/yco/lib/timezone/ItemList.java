/*
 * Keeps an ordered, mutable list of ListItem rows and supports positional access, lookup by row
 * id, sorting, reordering and a mark flag. Every operation works on the one live ArrayList
 * returned by getItems, which TimeZoneManager also passes to Utilities.sortLongs. Marking is tied
 * to the image slot: a marked item gets dstSeq as its image and an unmarked one gets standardSeq.
 * Sort sequences are renumbered in two steps: renumberSortSeq stages the new values and
 * applySortSeqNew commits them.
 */
package yco.lib.timezone;

import java.util.ArrayList;
import java.util.List;

import app.lib.sys.PooledLong;
import app.lib.sys.SystemConstants;

public class ItemList implements SystemConstants
{
	/**
	 * Raw list; every accessor casts its elements back to ListItem, so only ListItem instances
	 * belong here.
	 */
	private List items = new ArrayList();
	/**
	 * Image value that setMarked gives an item when it is unmarked.
	 */
	private int standardSeq; //By default 0
	/**
	 * Image value that setMarked gives an item when it is marked.
	 */
	private int dstSeq; //By default 0
	private int baseSeq;
	private int stepSeq;

	private ItemList(int standardSeq,
					 int dstSeq,
					 int baseSeq,
					 int stepSeq)
	{
		this.standardSeq = standardSeq;
		this.dstSeq = dstSeq;
		this.baseSeq = baseSeq;
		this.stepSeq = stepSeq;
	}

	private ItemList()
	{
		this(0, 0, 0, 0);

	}

	public static final ItemList create(int standardSeq,
										int dstSeq,
										int baseSeq,
										int stepSeq)
	{
		ItemList items = new ItemList(standardSeq, dstSeq, baseSeq, stepSeq);

		return items;
	}

	public static final ItemList create()
	{
		ItemList items = create(0, 0, 0, 0);

		return items;
	}

	/**
	 * Returns the live backing list, not a copy, so anything in this package that reorders it
	 * changes this ItemList directly.
	 */
	final List getItems()
	{
		return items;
	}

	public final int size2() 
	{
		int count = getItems().size();

		return count;
	}

	public final void clear2()
	{
		getItems().clear();
	}

	/**
	 * Returns null instead of throwing when row is negative or at least size2, for example row 3
	 * on a three-item list.
	 */
	public final ListItem getItem(int row)
	{
		int count = size2();
		if (row >= 0 && row < count)
		{
			return (ListItem)getItems().get(row);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Unlike getItem, an out-of-range row here makes List.set throw IndexOutOfBoundsException.
	 */
	public final void setItem(int row, ListItem item)
	{
		getItems().set(row, item);
	}

	public final int getStandardSeq()
	{
		return standardSeq;
	}

	public final int getDstSeq()
	{
		return dstSeq;
	}

	/**
	 * Add a blank item
	 * @return ListItem
	 **/
	public final ListItem addNewItem(boolean atStart)
	{
		// Only image and icon are set. Other keys stay absent, so their getters return their own
		// defaults.
		ListItem item = ListItem.create();
		item.setImage(0);
		item.setIcon(0);

		List items = getItems();
		if (atStart)
		{
			items.add(0, item);
		}
		else
		{
			items.add(item);
		}

		return item;
	}

	public ListItem addItem(String name, 
								  String desc, 
								  long rowId,
								  long sortSeq) 
	{ 
		// Delegates with no value object and with image and icon 0; the new item is appended at
		// the end.
		ListItem item = addItem(name, desc, null, rowId, sortSeq, 0, 0); 

		return item;
	}

	public final ListItem addItem(String name, 
								  String desc, 
								  Object value,
								  long rowId,
								  long sortSeq,
								  int image, 
								  int icon)
	{
		ListItem item = ListItem.create();
		item.setAll(name, desc, value, rowId, sortSeq, image, icon);
		add2(item);

		return item;
	}

	public final void add2(ListItem item)
	{
		getItems().add(item);
	}

	public final void insert(int row, ListItem item)
	{
		getItems().add(row, item);
	}

	public final boolean remove2(ListItem item)
	{
		return getItems().remove(item);
	}

	public final ListItem removeAt(int row)
	{
		return (ListItem)getItems().remove(row);
	}

	/**
	 * Linear scan that returns the first index whose row id equals rowId, or -1. Negative ids are
	 * rejected up front, because an item without a row id reports -1 and would otherwise match.
	 */
	public final int indexOfRowId(long rowId)
	{
		int index = -1;

		int count = size2();
		if (rowId >= 0 && count != 0)
		{
			for (int i = 0; i < count; i++)
			{
				ListItem item = getItem(i);
				if (item.getRowId() == rowId)
				{
					index = i;
					break;
				}
			}
		}

		return index;
	}

	/**
	 * Collects row ids in list order as boxed Longs and drops any id of 0 or below, so items
	 * without a row id (which report -1) are left out.
	 */
	public final List getRowIds()
	{
		final List rowIds = new ArrayList();

		int count = size2();
		for (int i = 0; i < count; i++)
		{
			ListItem item = getItem(i);
			long rowId = item.getRowId();

			if (rowId > 0)
			{
				rowIds.add(rowId);
			}
		}

		return rowIds;
    }

	public final long[] getRowIdArray()
	{
		List list = getRowIds();
		long[] rowIdArray = PooledLong.toLongArray(list);

		return rowIdArray;
    }

	/**
	 * Reads each item's key through getLong, so a missing key counts as 0, then passes the keys
	 * and the live list to Utilities.sortLongs. Lists of 0 or 1 items return false without
	 * sorting.
	 */
	public final boolean sortByKey(String key, 
								   boolean ascending)
	{
		boolean reordered = false;

		List items = getItems();
		int count = items.size();
		if (count > 1)
		{
			long[] keys = new long[count];

			for (int i = 0; i < count; i++)
			{
				ListItem item = (ListItem)items.get(i);
				keys[i] = item.getLong(key);
			}

			reordered = Utilities.sortLongs(keys, items, ascending);
		}

		return reordered;
    }

	public final boolean sortBySortSeq()
	{
		// This key string must match ListItem's sort sequence key, or every item reads as 0.
		boolean reordered = sortByKey("item_sortseq", true);
		return reordered;
	}

	//Reorder items to match the given row id sequence,
	//@param rowIds - new sequence of rowids
	public final boolean reorderByRowIds(long[] rowIds)
	{
		boolean reordered = false;

		int rowIdCount = rowIds != null ? rowIds.length : 0;
		if (rowIdCount != 0)
		{
			List items = getItems();
			int count = items.size();
			if (count != 0)
			{
				// For each position i, searches from i onward for the item with rowIds[i] and
				// moves it to i. With items [5,7,9] and rowIds [9,5]: 9 is found at index 2 and
				// moved, giving [9,5,7]; 5 is then already at index 1, so nothing moves. Ids that
				// are not present leave position i as it is.
				for (int i = 0; i < rowIdCount; i++)
				{
					long rowId = rowIds[i];

					for (int ii = i; ii < count; ii++)
					{
						ListItem item = (ListItem)items.get(ii);
						long itemRowId = item.getRowId();

						// Moves only an item found after position i; an item already at i, or one
						// before it, is left in place.
						if (itemRowId == rowId && ii > i)
						{
							items.remove(ii);
							items.add(i, item);
							reordered = true;

							break;
						}
					}
				}
			}
		}

		return reordered;
	}

	/**Check for duplicated sort sequence or out of order
	 */
	public final boolean hasUnorderedSortSeq()
	{
		// ordered is set true once a sort sequence is not strictly greater than the one before it,
		// so [1,3,3] stops at the third item. Empty and single-item lists return false.
		boolean ordered = false;

		List items = getItems();
		int count = items.size();
		if (count != 0)
		{
			long sortSeqPrev = 0;

			for (int i = 0; i < count; i++)
			{
				ListItem item = (ListItem)items.get(i);
				long sortSeq = item.getSortSeq();

				if (i > 0)
				{
					if (sortSeq <= sortSeqPrev)
					{
						//Unorderred, need to fix
						ordered = true;
						break;
					}
				}
				sortSeqPrev = sortSeq;
			}
		}

		return ordered;
	}

	/**
	 * Assigns 1, 2, 3 and so on in current list order as pending sortSeqNew values, but only on
	 * items whose sortSeq differs, and returns those items; sortSeq itself stays unchanged. For
	 * sort sequences [1,5,3], only the second item is returned, with sortSeqNew 2.
	 */
	public final List renumberSortSeq()
	{
		List items = getItems();
		int count = items.size();
		List reordered = new ArrayList();

		long sortSeqNew = 1;
		for (int i = 0; i < count; i++)
		{
			ListItem item = (ListItem)items.get(i);
			long sortSeq = item.getSortSeq();

			if (sortSeq != sortSeqNew)
			{
				item.setSortSeqNew(sortSeqNew);
				reordered.add(item);
			}

			sortSeqNew++;
		}

		return reordered;
	}

	/**
	 * Copies each item's sortSeqNew into sortSeq. It expects the list from renumberSortSeq,
	 * because an item never given a pending value would read -1.
	 */
	public final void applySortSeqNew(List reordered)
	{
		int count = reordered.size();

		for (int i = 0; i < count; i++)
		{
			ListItem item = (ListItem)reordered.get(i);
			long sortSeqNew = item.getSortSeqNew();
			item.setSortSeq(sortSeqNew);
		}
	}

	/**
	 * Writes value into the image slot of every item.
	 */
	public final void setSortSeqAll(int value)
	{
		List items = getItems();
		int count = items.size();
		if (count != 0)
		{
			for (int i = 0; i < count; i++)
			{
				ListItem item = (ListItem)items.get(i);
		    	item.setImage(value);
			}
		}
	}

    //
	// Marked
	//
	public final boolean unmarkAll()
	{
		// Returns true if at least one item was marked; each such item also gets standardSeq as
		// its image through setMarked.
		boolean marked = false;

		List items = getItems();
		int count = items.size();
		if (count != 0)
		{
			for (int i = 0; i < count; i++)
			{
				ListItem item = (ListItem)items.get(i);
				if (item.isMarked())
				{
				    setMarked(item, false);
				    marked = true;
				}
			}
		}

		return marked;
	}

    /**
     * Sets the flag and the image together so the image always reflects the mark: dstSeq when
     * marked, standardSeq when not.
     */
    public final void setMarked(ListItem item, 
								boolean marked)
    {
		item.setMarked(marked);
		item.setImage(marked ? getDstSeq() : getStandardSeq());
    }

	/**
	 * Applies to every item with that row id, not just the first one.
	 */
	public final void setMarkedByRowId(long rowId,
									   boolean marked)
	{
		List items = getItems();
		int count = items.size();

		if (count != 0)
		{
			for (int i = 0; i < count; i++)
			{
			    ListItem item = (ListItem)items.get(i);
				if (item.getRowId() == rowId)
				{
				    setMarked(item, marked);
				}
			}
		}
	}

	public final void toggleMarked(ListItem item)
	{
		boolean marked = item.isMarked();
		setMarked(item, !marked);
	}

	public final boolean hasMarked()
	{
		boolean marked = false;

		List items = getItems();
		int count = items.size();

		if (count != 0)
		{
			for (int i = 0; i < count; i++)
			{
			    ListItem item = (ListItem)items.get(i);
				if (item.isMarked())
				{
					marked = true;
					break;
				}
			}
		}

		return marked;
	}

	public final List getMarkedItems()
	{
		List items = getItems();
		int count = items.size();

		List markedItems = new ArrayList();
		for (int i = 0; i < count; i++)
		{
			ListItem item = (ListItem)items.get(i);
			if (item.isMarked())
			{
				markedItems.add(item);
			}
		}

		return markedItems;
	}

	/**
	 * Walks backward so that removing index i does not shift the items still to be checked.
	 * Returns how many were removed, so 5 items with 2 marked returns 2.
	 */
	public final int removeMarked()
	{
		int count0 = 0;
		int count = 0;

		List items = getItems();

		count0 = items.size();
		for (int i = count0 - 1; i >= 0; i--)
		{
			ListItem item = (ListItem)items.get(i);
			if (item.isMarked())
			{
				items.remove(i);
			}
		}
		count = items.size();

		count = count0 - count;
		return count;
	}

	public final int countMarked()
	{
		int count0 = 0;
		int count = 0;

		List items = getItems();

		count0 = items.size();
		for (int i = 0; i < count0; i++)
		{
			ListItem item = (ListItem)items.get(i);
			if (item.isMarked())
			{
				count++;
			}
		}

		return count;
    }
}
