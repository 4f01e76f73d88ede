/*
 * Exposes an array of Pair items to a CListSpinner by position. Every item id is 0, and getView
 * returns null.
 */
package app.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.lib.sys.Pair;

/**
 * An adapter implementation backed by an array of items.
 */
class SpinnerArrayAdapter extends BaseAdapter {

    final CListSpinner spinner;
    private Pair[] items;

    public SpinnerArrayAdapter(CListSpinner view, Pair[] source) {
        super();

        spinner = view;
        items = source;
    }

    /** {@inheritDoc} */
    @Override
    public int getCount() { return items.length; }

    /** {@inheritDoc} */
    @Override
    public Object getItem(int pos) {
        // There is no range check here: a position outside the array throws
        // ArrayIndexOutOfBoundsException, and a null array makes this method and getCount throw
        // NullPointerException.
        return items[pos];
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int pos) { return 0; }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        return null;
    }
}
