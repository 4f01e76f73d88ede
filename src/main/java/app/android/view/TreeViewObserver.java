package app.android.view;

import android.database.DataSetObserver;

/**
 * Observer for changes to the data of a tree view.
 */
class TreeViewObserver extends DataSetObserver {
    final CTreeView treeView;

    public TreeViewObserver(CTreeView treeView) {
        this.treeView = treeView;
    }


    /**
     * Both data changes and invalidation only redraw the tree; nothing is rebuilt here.
     */
    public void onChanged() {
        treeView.invalidate();
    }


    public void onInvalidated() {
        treeView.invalidate();
    }
}
