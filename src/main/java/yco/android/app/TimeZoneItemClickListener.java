package yco.android.app;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.android.view.CSectionListView;

/**
 * Listener to catch the timezone section item clicked
 */
class TimeZoneItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Create an instance of the listener to catch item clicked event
     *
     * @param fragment  parent of this listener
     */
    TimeZoneItemClickListener(TimeZoneSelectorFragment fragment) {
        this.fragment = fragment;
    }

    // from OnItemClickListener
    /**
     * Scroll the list to the section clicked in the index.
     *
     * @param parent the adapter view to trigger the event.
     * @param view  the item view
     * @param position the item position
     * @param id    the item id
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Index rows map one to one onto zoneNames, the list TimeZoneIndexAdapter shows, so the
        // position indexes it directly.
        String sectionId = (String) fragment.zoneNames.get(position);
        AbsListView listView = fragment.getListView();
        // Scrolling needs a CSectionListView. With other list types the click is ignored.
        if (listView instanceof CSectionListView) {
            // scroll to the start position of the zone names
            ((CSectionListView) listView).scrollToSection(sectionId);
        }
    }


    /**
     * this object owns this listener
     *
     */
    final TimeZoneSelectorFragment fragment;
}
