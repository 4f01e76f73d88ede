/*
 * Backs a CLabeledList with data from its itemListener. The count, the item at a position, the row
 * layout id and the row binding are all asked of that listener with labeledList.self. Without a
 * listener the count is 0 and every item is null.
 */
package app.android.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class LabeledListAdapter extends BaseAdapter {

    final CLabeledList labeledList;
    private LayoutInflater inflater;

    public LabeledListAdapter(CLabeledList list) {
        super();

        labeledList = list;
        inflater = LayoutInflater.from(labeledList.getContext());
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View itemView = convertView;

        // A row is inflated only when there is no recycled view to reuse and the listener gives a
        // layout id above 0; otherwise itemView is left null and returned as such.
        if (itemView == null) {
            int viewId = 0;

            if (labeledList.itemListener != null)
                viewId = labeledList.itemListener.getItemLayoutId(labeledList.self);
            if (viewId > 0)
                itemView = inflater.inflate(viewId, parent, false);
        }

        if (labeledList.itemListener != null
                && itemView != null) {
            Object data = getItem(pos);

            labeledList.itemListener.bindItemView(labeledList.self, itemView, data, pos);
        }

        return itemView;
    }

    /** {@inheritDoc} */
    @Override
    public int getCount() {
        return labeledList.itemListener != null
            ? labeledList.itemListener.getItemCount(labeledList.self)
            : 0;
    }

    /** {@inheritDoc} */
    @Override
    public Object getItem(int pos) {
        return labeledList.itemListener != null
            ? labeledList.itemListener.getItemAt(labeledList.self, pos)
            : null;
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int pos) { return 0; }
}
