/*
 * Focusable popup that shows one menu item's title over the menu bar's item background. Its size
 * comes from dimension resources plus padding on both sides. item is assigned before setupPopup in
 * the constructor because setupPopup reads it to set the title.
 */
package app.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.android.Dimens;
import app.android.Drawables;
import app.android.IdRes;
import app.android.LayoutIds;

class MenuBarItemPopup extends PopupWindow {

    final CMenuBarView menuBar;
    private MenuItem item;

    public MenuBarItemPopup(CMenuBarView view, Context context,
            MenuItem menuItem) {
        super(context, null);

        menuBar = view;
        item = menuItem;
        setupPopup(context);
    }

    private void setupPopup(Context context) {
        Resources resources = context.getResources();
        Drawable bgDrawable = resources.getDrawable(
            Drawables.yco_menu_bar_popup_item_background);

        setBackgroundDrawable(bgDrawable);

        // Unlike the other sizes, the width is read with getDimensionPixelSize, so it is already
        // whole pixels.
        float nameWidth = (float)resources.getDimensionPixelSize(
            Dimens.yco_menu_bar_popup_item_width);
        float nameHeight = resources.getDimension(
            Dimens.yco_menu_bar_popup_item_height);
        float padVertical = resources.getDimension(
            Dimens.yco_menu_bar_popup_item_padding_vertical);
        float padHorizontal = resources.getDimension(
            Dimens.yco_menu_bar_popup_item_padding_horizontal);
        // Padding counts on both sides and the sum is rounded up. Width 120 with padding 8.5 gives
        // 137, and height 40 with padding 4.25 gives ceil(48.5) = 49.
        int width = (int)Math.ceil(nameWidth + padHorizontal * 2);
        int height = (int)Math.ceil(nameHeight + padVertical * 2);

        setWidth(width);
        setHeight(height);
        setFocusable(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(
            LayoutIds.yco_menu_bar_popup_item, null);

        setContentView(popupView);

        TextView nameView = (TextView)popupView.findViewById(IdRes.yco_item_name);

        // The title is left as inflated when the layout has no name view or no item was given.
        if (nameView != null && item != null)
            nameView.setText(item.getTitle());
    }
}
