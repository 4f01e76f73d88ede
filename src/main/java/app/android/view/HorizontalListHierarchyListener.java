/*
 * Hierarchy listener tied to a CLabeledHorizontalList. Both callbacks are empty, so adding or
 * removing child views does nothing beyond keeping the list reference.
 */
package app.android.view;

import android.view.View;
import android.view.ViewGroup;

class HorizontalListHierarchyListener
        implements ViewGroup.OnHierarchyChangeListener {

    final CLabeledHorizontalList horizontalList;

    HorizontalListHierarchyListener(CLabeledHorizontalList view) {
        horizontalList = view;
    }

    /** {@inheritDoc} */
    @Override
    public void onChildViewAdded(View parent, View child) { }

    /** {@inheritDoc} */
    @Override
    public void onChildViewRemoved(View parent, View child) { }
}
