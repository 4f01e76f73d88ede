/*
 * Hierarchy listener for a CLabeledList whose added and removed callbacks are both empty, so child
 * changes are ignored. It only holds the list reference.
 */
package app.android.view;

import android.view.View;
import android.view.ViewGroup;

class ListHierarchyListener
        implements ViewGroup.OnHierarchyChangeListener {

    final CLabeledList labeledList;

    ListHierarchyListener(CLabeledList view) {
        labeledList = view;
    }

    /** {@inheritDoc} */
    @Override
    public void onChildViewAdded(View parent, View child) { }

    /** {@inheritDoc} */
    @Override
    public void onChildViewRemoved(View parent, View child) { }
}
