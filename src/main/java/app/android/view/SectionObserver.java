package app.android.view;

import android.database.DataSetObserver;

/**
 * Observer for the data of wrapped list adapters.
 */
class SectionObserver extends DataSetObserver {
    /**
     * The adapter that holds this data observer.
     */
    final SectionedListAdapter sectionAdapter;

    /**
     * Constructs an observer instance.
     * @param sectionAdapter the adapter that holds this data observer
     */
    SectionObserver(SectionedListAdapter sectionAdapter) {
        this.sectionAdapter = sectionAdapter;
    }

    public void onChanged() {
        super.onChanged();
        // Rebuilds after the base call so the position maps match the wrapped adapter's new data,
        // then passes the change on to the list.
        sectionAdapter.rebuildPositions();
        sectionAdapter.notifyDataSetChanged();
    }

    public void onInvalidated() {
        super.onInvalidated();
        // An invalidation also rebuilds, treating it the same as a change.
        sectionAdapter.rebuildPositions();
        sectionAdapter.notifyDataSetInvalidated();
    }

}
