/*
 * Stores one MenuBuilder entry: its ids and order, title, icon, intent, click listener,
 * show-as-action value, and visible and enabled flags. Setters return this so calls can be
 * chained, and resource-id setters resolve through the owning MenuBuilder's context. Shortcut,
 * checkable, condensed-title, action-view and submenu calls keep no state and report defaults. A
 * new item starts neither visible nor enabled, because both booleans default to false.
 * MenuBuilder's getVisibleItems therefore skips it until setVisible(true) and setEnabled(true) are
 * called.
 */
package yco.android.menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * This class is a dummy implementation of an attributes
 * the interface "MenuItem".
 *
 */
class MenuItemImpl implements MenuItem
{
    public MenuItemImpl(MenuBuilder owner, int groupId, int itemId, int order, CharSequence title) {
        // The owner-only constructor runs first and zeroes the numeric fields; ids, order and
        // title are then overwritten.
        this(owner);
        this.groupId = groupId;
        this.itemId  = itemId;
        this.order   = order;
        this.title   = title;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getGroupId() {
        return this.groupId;
    }

    @Override
    public int getOrder() {
        return this.order;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        // The text comes from the owner's Resources, so the owner's context must be non-null. An
        // unknown id throws Resources.NotFoundException.
        return setTitle(owner.getResources().getText(title));
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        // The condensed title is not stored, so getTitleCondensed returns the full title.
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Falls back to the full title, because no condensed title is ever kept.
        return this.title;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        // Loads the drawable through the owner's context, and an unknown id throws
        // Resources.NotFoundException. The result is stored through setIcon(Drawable).
        return setIcon(owner.getResources().getDrawable(iconRes));
    }

    @Override
    public Drawable getIcon() {
        return this.icon;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return this.intent;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        // Shortcut calls are ignored, and both shortcut getters report 0, meaning no shortcut.
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return 0;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return 0;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        // Neither the checkable nor the checked state is stored, so isCheckable and isChecked stay
        // false.
        return this;
    }

    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        return this;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        // MenuBuilder reads this flag in getVisibleItems and hasVisibleItems, and changes it for a
        // whole group through setGroupVisible.
        this.visible = visible;
        return this;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        // Items are included by getVisibleItems only when this flag is set, and setGroupEnabled
        // changes it group-wide.
        this.enabled = enabled;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        // The listener is stored as given, null included, and this is returned for chaining.
        this.clickListener = listener;
        return this;
    }
    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
        // Both show-as-action setters store the value as given, without checking the flag
        // combination.
        this.showAsAction = actionEnum;
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        this.showAsAction = actionEnum;
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        // Action views and providers are not kept: the getters return null, and expand and
        // collapse report false.
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        return this;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        return this;
    }

    // The owner menu
    //
    final MenuBuilder owner;

    // The menu item identifier
    //
    private int itemId;

    // The group identifier
    //
    private int groupId;

    // The order in the menu layout
    //
    private int order;

    // The show-as-action flags
    //
    private int showAsAction;

    // The menu item title
    //
    private CharSequence title;

    // The associated icon
    //
    private Drawable icon;

    // The associated intent
    //
    private Intent intent;

    // The click listener
    //
    private MenuItem.OnMenuItemClickListener clickListener;

    // The visible state
    //
    private boolean visible;

    // The enabled state
    //
    private boolean enabled;

    /**
     * An item built with only its owner has ids, group and order of 0, and a null title, icon,
     * intent and listener.
     */
    public MenuItemImpl(MenuBuilder owner) {
        this.owner        = owner;
        this.itemId       = 0;
        this.groupId      = 0;
        this.order        = 0;
        this.showAsAction = 0;
    }
}
