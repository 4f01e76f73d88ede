/*
 * Focusable popup that lists menu items from the given list. Its size comes from dimension
 * resources and the item count. A click dismisses the popup, then passes the clicked MenuItem to
 * the menu bar's menuListener along with menuBar.selfView. data is stored before setupPopup runs
 * because the sizing reads its size, so a null list throws NullPointerException there.
 */
package app.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.List;

import app.android.Dimens;
import app.android.Drawables;
import app.android.IdRes;
import app.android.LayoutIds;

class MenuBarMenuPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    final CMenuBarView menuBar;
    private MenuBarPopupAdapter adapter;
    private AbsListView listView;
    private List items;

    public MenuBarMenuPopup(CMenuBarView view, Context context,
            List data) {
        super(context, null);

        menuBar = view;
        items = data;
        setupPopup(context);
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
            int pos, long id) {
        // Dismissed first, so the popup closes even when the item is null or no listener is set.
        dismiss();

        // getItemAtPosition goes to the adapter, which gives null for a position outside the list.
        MenuItem menuItem = (MenuItem)parent.getItemAtPosition(pos);

        if (menuItem != null && menuBar.menuListener != null)
            menuBar.menuListener.onMenuItemSelected(
                menuBar.selfView, menuItem);
    }

    private void setupPopup(Context context) {
        Resources resources = context.getResources();
        Drawable bgDrawable = resources.getDrawable(
            Drawables.yco_menu_bar_popup_menu_background);

        setBackgroundDrawable(bgDrawable);

        float menuWidth = resources.getDimension(
            Dimens.yco_menu_bar_popup_menu_width);
        float itemHeight = resources.getDimension(
            Dimens.yco_menu_bar_popup_item_height);
        float itemSeparatorHeight = resources.getDimension(
            Dimens.yco_menu_bar_popup_menu_divider);
        float padVertical = resources.getDimension(
            Dimens.yco_menu_bar_popup_menu_padding_vertical);
        float padHorizontal = resources.getDimension(
            Dimens.yco_menu_bar_popup_menu_padding_horizontal);
        int numItems = items.size();
        // Each row adds its height plus one divider, and the vertical padding counts four times.
        // For example, 3 rows of 48 with divider 1 and padding 6 give 147 + 24 = 171.
        int listHeight = (int)Math.ceil(
            (itemHeight + itemSeparatorHeight) * numItems + padVertical * 4);
        int width = (int)Math.ceil(menuWidth + padHorizontal * 2);

        setWidth(width);
        setHeight(listHeight);
        setFocusable(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(LayoutIds.yco_menu_bar_popup_menu, null);

        setContentView(popupView);

        listView = (AbsListView)popupView.findViewById(IdRes.yco_list);
        // If the layout has no list view, no adapter or click listener is set, so nothing is
        // listed or clickable.
        if (listView != null) {
            adapter = new MenuBarPopupAdapter(menuBar, context, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }
}
