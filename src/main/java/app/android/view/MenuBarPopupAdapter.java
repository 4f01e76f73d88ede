/*
 * Adapter for the menu bar popup's list. Rows come from a plain list whose elements are cast to
 * MenuItem, so each element must be one. Each row is the menu item layout filled with the item's
 * title, and item ids are the positions.
 */
package app.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.android.IdRes;
import app.android.LayoutIds;

class MenuBarPopupAdapter extends BaseAdapter {

    final CMenuBarView menuBar;
    private List items;
    private LayoutInflater inflater;

    public MenuBarPopupAdapter(CMenuBarView view, Context context,
            List data) {
        super();

        menuBar = view;
        items = data;
        inflater = LayoutInflater.from(context);
    }

    /** {@inheritDoc} */
    @Override
    public int getCount() {
        // A null list counts as empty.
        return (items != null) ? items.size() : 0;
    }

    /** {@inheritDoc} */
    @Override
    public Object getItem(int pos) {
        Object data = null;
        int count = getCount();

        // Positions outside 0 to count - 1 give null instead of throwing; for example, position 3
        // of a 3-item list gives null.
        if (pos >= 0 && pos < count)
            data = items.get(pos);
        return data;
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int pos) { return pos; }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View itemView = convertView;

        // Recycled rows are reused as they are and only rebound with the new title.
        if (itemView == null)
            itemView = inflater.inflate(
                    LayoutIds.yco_menu_bar_popup_menu_item, parent, false);
        if (itemView != null) {
            MenuItem menuItem = (MenuItem)getItem(pos);
            TextView nameView = (TextView)itemView.findViewById(IdRes.yco_item_name);

            if (nameView != null && menuItem != null)
                nameView.setText(menuItem.getTitle());
        }

        return itemView;
    }
}
