/*
 * Feeds a CLabeledHorizontalList from its itemListener. The count, each item, the row layout id
 * and the row binding all come from that listener, and each call passes horizontalList.self. With
 * no listener set, the adapter reports zero items and null data, so the list stays empty.
 */
package app.android.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class HorizontalListAdapter extends BaseAdapter {

    final CLabeledHorizontalList horizontalList;
    private LayoutInflater inflater;

    public HorizontalListAdapter(CLabeledHorizontalList list) {
        super();

        horizontalList = list;
        inflater = LayoutInflater.from(horizontalList.getContext());
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View itemView = convertView;

        // A new row is inflated only when there is no recycled view and the listener returns a
        // layout id above 0; otherwise itemView stays null.
        if (itemView == null) {
            int viewId = 0;

            if (horizontalList.itemListener != null)
                viewId = horizontalList.itemListener.getItemLayoutId(horizontalList.self);
            if (viewId > 0)
                itemView = inflater.inflate(viewId, parent, false);
        }

        if (horizontalList.itemListener != null
                && itemView != null) {
            // Fetched through getItem so binding sees the same data the list does.
            Object data = getItem(pos);

            horizontalList.itemListener.bindItemView(
                horizontalList.self, itemView, data, pos);
        }

        return itemView;
    }

    /** {@inheritDoc} */
    @Override
    public int getCount() {
        return horizontalList.itemListener != null
            ? horizontalList.itemListener.getItemCount(horizontalList.self)
            : 0;
    }

    /** {@inheritDoc} */
    @Override
    public Object getItem(int pos) {
        return horizontalList.itemListener != null
            ? horizontalList.itemListener.getItemAt(horizontalList.self, pos)
            : null;
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int pos) { return 0; }
}
