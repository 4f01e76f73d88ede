/*
 * Adapter for a COptionPopupWindow that asks the window's itemListener, with window.self, for the
 * count, each item, the row layout id and the row binding. Item ids are the positions. With no
 * listener set it shows zero items.
 */
package app.android.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class OptionPopupAdapter extends BaseAdapter {

    final COptionPopupWindow window;
    private LayoutInflater inflater;

    public OptionPopupAdapter(COptionPopupWindow view) {
        super();

        window = view;
        inflater = LayoutInflater.from(window.getContext());
    }

    /** {@inheritDoc} */
    @Override
    public int getCount() {
        return (window.itemListener != null) ?
            window.itemListener.getItemCount(window.self) : 0;
    }

    /** {@inheritDoc} */
    @Override
    public Object getItem(int pos) {
        return (window.itemListener != null) ?
            window.itemListener.getItemAt(window.self, pos) : null;
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int pos) { return pos; }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View itemView = convertView;

        // A row is inflated only when none is recycled and the listener returns a layout id above
        // 0; in any other case a null convertView comes back as null.
        if (itemView == null) {
            int viewId = 0;

            if (window.itemListener != null)
                viewId = window.itemListener.getItemLayoutId(window.self);
            if (viewId > 0)
                itemView = inflater.inflate(viewId, parent, false);
        }

        if (window.itemListener != null && itemView != null) {
            // Binding goes through getItem, so it gets the same item the list sees.
            Object data = getItem(pos);

            window.itemListener.bindItemView(
                window.self, itemView, data, pos);
        }

        return itemView;
    }
}
