/*
 * Lists the entries of an ItemList for ItemAdapter, taking names and values straight from each
 * ListItem.
 */
package yco.android.menu;

import yco.lib.timezone.ItemList;

/**
 * <code>EntryItemAdapter</code> support.
 */

public class EntryItemAdapter extends ItemAdapter {
    private ItemList entries;

    /**
     * Constructor
     */
    public EntryItemAdapter(InflaterSource owner, ItemList entries) {
        super(owner);
        this.entries = entries;
    }

    @Override
    public Object getItemName(int position) {
        Object result = null;
        int n = getCount();
        if (position >= 0 && position < n) {
            // The ListItem at the position gives the name; getItemValue below reads its value the
            // same way.
            result = entries.getItem(position).getName();
        }
        return result;
    }

    @Override
    public Object getItemValue(int position) {
        Object result = null;
        int n = getCount();
        if (position >= 0 && position < n) {
            result = entries.getItem(position).getValue();
        }
        return result;
    }

    @Override
    public int getCount() {
        return entries != null ? entries.size2() : 0;
    }

    @Override
    public Object getItem(int position) {
        return entries.getItem(position);
    }
}
