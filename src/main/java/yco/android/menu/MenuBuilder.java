/*
 * Keeps an in-memory list of MenuItemImpl entries, sorted by order, behind the Android Menu
 * interface. A new item goes before the first entry with a greater order, so entries with equal
 * orders keep their insertion order. Removal works on item ids and groups, and so do group
 * visibility and enable changes. Every list access synchronizes on the list itself, so it can be
 * changed from several threads. Submenus, intent options, shortcuts and group checkability are
 * accepted but do nothing.
 */
package yco.android.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a dummy implementation of the most attributes
 * the interface "Menu".
 *
 */
public class MenuBuilder implements Menu
{
    public MenuBuilder(Context context) {
        this.context = context;
        this.items   = new ArrayList();
    }

    /**
     * Builds a new list under the lock, so callers can iterate it without holding the lock. An
     * item must be both visible and enabled to be included.
     */
    public List getVisibleItems() {
        List result;

        synchronized (items) {
            result = new ArrayList();
	        int size = items.size();
	        for (int i = 0; i < size; ++i) {
	            MenuItemImpl item = (MenuItemImpl) items.get(i);
	            if (item.isVisible() && item.isEnabled()) {
                    result.add(item);
	            }
	        }
        }

        return result;
    }

    public void setView(View v) {
        this.view = v;
    }

    /**
     * Either target may be null, in which case it is skipped.
     */
    public void invalidateMenu() {
        if (this.view != null) {
            this.view.invalidate();
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public MenuItem add(CharSequence title) {
        // Untitled-id adds use group 0, id 0 and order 0. The item therefore lands after every
        // existing entry whose order is 0 or less.
        return add(0, 0, 0, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return add(0, 0, 0, titleRes);
    }

    @Override
    public MenuItem add(int group, int id, int order, CharSequence title) {
        synchronized (items) {
            MenuItemImpl result = new MenuItemImpl(this, group, id, order, title);

            // Sort by order
            int i = 0;
            int size = items.size();
            // Ordered insertion: with orders [0, 2, 2, 5], a new order-2 item goes at index 3,
            // after both 2s and before the 5.
            for (; i < size; ++i) {
                int itemOrder = ((MenuItemImpl) items.get(i)).getOrder();
                if (order < itemOrder) {
                    items.add(i, result);
                    break;
                }
            }
            // An unchanged size means no greater order was found, so the item is appended; for
            // example, order 9 into [0, 2, 5] goes last.
            if (size == items.size()) {
                items.add(result);
            }

            return result;
        }
    }

    @Override
    public MenuItem add(final int g, final int i, final int o, final int t) {
        // The title is resolved through the context before delegating. An unknown resource id
        // throws Resources.NotFoundException.
        return add(g, i, o, getResources().getText(t));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        // Submenus are not built: every addSubMenu variant returns null, so callers must not chain
        // on the result.
        return null;
    }

    @Override
    public SubMenu addSubMenu(int title) {
        return null;
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        return null;
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, int title) {
        return null;
    }

    @Override
    public int addIntentOptions(
        int group, int id, final int o, final ComponentName n, final Intent [] i, final Intent s, int f, final MenuItem[] items
        ) {
        // No items are added, and 0 reports that no intent options were inserted.
        return 0;
    }

    @Override
    public void removeItem(int id) {
        synchronized (items) {
            int size = items.size();
            // Iterating backwards keeps the unvisited lower indexes valid after each removal.
            // Every item with the id is removed, not only the first.
            for (int i = size - 1; i >= 0; --i) {
                MenuItemImpl item = (MenuItemImpl) items.get(i);
                if (item.getItemId() == id) {
                    items.remove(i);
                }
            }
        }
    }

    @Override
    public void removeGroup(final int group) {
        // Group 0 is what items added without a group receive, so it is ignored here. Such items
        // can only be removed by id or by clear.
        if (group != 0) {
            synchronized (items) {
                for (int i = items.size() - 1; i >= 0; --i) {
                    MenuItemImpl item = (MenuItemImpl) items.get(i);
                    if (item.getGroupId() == group) {
                        items.remove(i);
                    }
                }
            }
        }
    }

    @Override
    public void clear() {
        synchronized (items) {
            items.clear();
        }
    }

    @Override
    public void setGroupCheckable(final int group, final boolean checkable, final boolean exclusive) {
    }

    @Override
    public void setGroupVisible(final int group, final boolean visible) {
        // As in removeGroup, group 0 is skipped, so ungrouped items keep their visibility.
        if (group != 0) {
            synchronized (items) {
                int size = items.size();
                for (int i = 0; i < size; ++i) {
                    MenuItemImpl item = (MenuItemImpl) items.get(i);
                    if (item.getGroupId() == group) {
                        item.setVisible(visible);
                    }
                }
            }
        }
    }

    @Override
    public void setGroupEnabled(final int group, final boolean enabled) {
        // Group 0 is skipped here too, so ungrouped items keep their enabled state.
        if (group != 0) {
            synchronized (items) {
                int size = items.size();
                for (int i = 0; i < size; ++i) {
                    MenuItemImpl item = (MenuItemImpl) items.get(i);
                    if (item.getGroupId() == group) {
                        item.setEnabled(enabled);
                    }
                }
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        synchronized (items) {
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                // Visibility alone counts here, even for disabled items, whereas getVisibleItems
                // also requires enabled.
                if (((MenuItemImpl) items.get(i)).isVisible()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        MenuItemImpl result = null;

        synchronized (items) {
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                // result is reset on each mismatch, so it ends null when no item has the id. With
                // duplicate ids, the earliest item in order wins.
                result = (MenuItemImpl) items.get(i);
                if (result.getItemId() == id) {
                    break;
                } else {
                    result = null;
                }
            }
        }

        return result;
    }

    @Override
    public int size() {
        synchronized (items) {
            return items.size();
        }
    }

    @Override
    public MenuItem getItem(int index) {
        synchronized (items) {
            int size = items.size();
            // An index out of range returns null instead of throwing.
            MenuItem result = index >= 0 && index < size
                ? (MenuItem) items.get(index) : null;
            return result;
        }
    }

    @Override
    public void close() {
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        // Shortcuts are not handled; false tells the caller nothing was performed.
        return false;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        // Identifier actions are not dispatched, so false is always returned.
        return false;
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
    }

    /**
     * Package-visible so that MenuItemImpl can resolve title and icon resources through the
     * owner's context.
     */
    final Resources getResources() {
        return context.getResources();
    }

    // The host application context
    //
    private Context context;

    // The list of inserted items
    //
    private List items;

    // The menu view
    //
    private View view;

    // The menu adapter
    //
    private BaseAdapter adapter;
}
