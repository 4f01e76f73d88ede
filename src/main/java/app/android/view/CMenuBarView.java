package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Styleables;
import yco.android.menu.MenuBuilder;
import yco.android.menu.MenuCallback;
import app.lib.sys.TextBuffer;

public class CMenuBarView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * View.setTag(int, Object) requires a resource-id key, hence an id from IdRes rather than a
     * literal.
     */
    private static final int itemTagKey = IdRes.yco_menu_bar_item_tag;

    /** Target to delegate user action. */
    MenuCallback menuListener;

    private TextView titleText;

    private ImageView titleIcon;

    private int maxItems;

    private ViewGroup itemContainer;

    /** menu maintained by this view*/
    private MenuBuilder menuSource;

    MenuBarItemPopup itemPopup;

    /** overflow menu */
    private MenuBarMenuPopup overflowPopup;

    private LayoutInflater inflater;

    private View overflowButton;

    /**
     * Creates menu bar view.
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public CMenuBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CMenuBarView(Context context) {
        this(context, null, 0);
    }

    public CMenuBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    View selfView = this;

    /**
     * Returns the type name for this.
     *
     * @return name for class type.
     */
    public String getViewName() {
        return "MenuBarView";
    }

    /**
     * Sets max items the view bar can hold.
     *
     * @param count max items.
     */
    public void setMaxItems(int count) {
        maxItems = count;
    }

    /**
     * Handles user action on long click.
     *
     * @param anyview the view receiving action.
     *
     * @return always true.
     */
    @Override
    public boolean onLongClick(View anyview) {
        // The overflow button carries a null item, so a long click on it shows nothing. The event
        // is still consumed.
        MenuItem item = (MenuItem) anyview.getTag(itemTagKey);
        if (item != null) {
            showItemPopup(anyview, item);
        }
        return true;
    }

    /**
     * Handles user action on click.
     *
     * @param anyview the view receiving action.
     *
     */
    @Override
    public void onClick(View anyview) {
        // Identity comparison. The overflow menu opens only when a listener is set, and onShowMenu
        // runs first so the listener can adjust the items shown.
        if (anyview == overflowButton) {
            if (menuListener != null) {
                menuListener.onShowMenu(this, menuSource);
                showOverflowMenu();
            }
        }
        else {
            MenuItem item = (MenuItem) anyview.getTag(itemTagKey);
            // Selection is reported before onShowMenu, so the listener sees the choice before
            // refreshing the menu.
            if (item != null && menuListener != null) {
                menuListener.onMenuItemSelected(this, item);
                menuListener.onShowMenu(this, menuSource);
            }
        }
    }

    /**
     * Updates bar to reflect current state.
     */
    @Override
    public void invalidate() {
        // Drops every item view and puts back only the overflow button. Any other item views must
        // be added again after each call.
        itemContainer.removeAllViews();
        itemContainer.addView(overflowButton);
        super.invalidate();
    }


    ///
    ///  Object
    ///

    @Override
    public String toString() {
        return new StringBuilder(String.valueOf(getViewName())).append("(").append(getClass().getName()).append(")").toString();
    }

    /**
     * Opens overflowing menu items.
     */
    private void showOverflowMenu() {
        // prepare all items
        List<MenuItem> items = menuSource.getVisibleItems();

        // replace last popup
        if (overflowPopup != null) {
            // Only one overflow popup is open at a time. The old one is dismissed before it is
            // replaced.
            overflowPopup.dismiss();
        }
        overflowPopup = new MenuBarMenuPopup(this, getContext(), items);
        overflowPopup.showAsDropDown(overflowButton);
    }

    /**
     * Pop ups menu item view to describe item.
     * @param anchorView view where item originates.
     * @param item menu item.
     */
    private void showItemPopup(View anchorView, MenuItem item) {
        if (itemPopup != null) {
            // Only one item popup is open at a time.
            itemPopup.dismiss();
        }
        itemPopup = new MenuBarItemPopup(this, getContext(), item);
        itemPopup.showAsDropDown(anchorView);

        // dismiss automatically
        postDelayed(new MenuBarDismissTask(this), 2 * 1000);
    }

    /**
     * Create item view.
     *
     * @param item
     * @param layoutId
     *
     * @return
     */
    private View createItemView(final MenuItem item, int layoutId) {
        // attachToRoot is false, so the container's layout params are used but the view is not
        // added. The caller decides where it goes.
        View itemView = inflater.inflate(layoutId, itemContainer, false);

        // set click listener when available
        if (itemView != null) {
            // The tag is set even for a null item. onClick and onLongClick read it back to tell
            // items from the overflow button.
            itemView.setTag(itemTagKey, item);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            if (item != null) {
                // load icon
                ImageView icon = (ImageView) itemView.findViewById(IdRes.yco_menu_bar_item_icon);
                Drawable drawable = item.getIcon();
                if (icon != null && drawable != null) {
                    icon.setImageDrawable(drawable);
                }
            }
        }
        return itemView;
    }

    /**
     * Initialize view.
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        // Attaching to this view makes the findViewById lookups below find the inflated children.
        inflater.inflate(LayoutIds.yco_menu_bar_view, this, true);
        titleText = (TextView) findViewById(IdRes.yco_menu_bar_title_text);
        titleIcon = (ImageView) findViewById(IdRes.yco_menu_bar_title_icon);

        itemContainer = (ViewGroup) findViewById(IdRes.yco_menu_bar_item_container);
        menuSource = new MenuBuilder(context);
        menuSource.setView(this);

        // apply style
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleables.CMenuBarView);
            setMaxItems(ta.getInt(Styleables.CMenuBarView_maxItems, 4));
            // icon
            Drawable icon = ta.getDrawable(Styleables.CMenuBarView_titleIcon);
            String title = ta.getString(Styleables.CMenuBarView_titleIconTag);
            if (titleIcon != null) {
                if (icon != null) {
                    titleIcon.setImageDrawable(icon);
                }
                if (!TextBuffer.isNullOrEmpty(title)) {
                    titleIcon.setTag(title);
                }
                // The title icon is made visible whenever attributes are given, even if no
                // drawable was set.
                titleIcon.setVisibility(VISIBLE);
            }
            ta.recycle();
        }

        // create ...menu
        if (itemContainer != null) {
            // Built only when the layout has an item container. It has a null item, so it gets no
            // icon.
            overflowButton = createItemView(null, LayoutIds.yco_menu_bar_item_overflow);
        }
    }
}
