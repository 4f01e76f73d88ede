package yco.android.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.android.R;

/**
 * Adapter to list the timezone sections offsets from GMT.
 */
class TimeZoneIndexAdapter extends BaseAdapter {

    /**
     * Create an instance of the adapter to list the timezone sections offsets from GMT.
     *
     * @param fragment  parent
     * @param inflater  the inflater
     * @param layoutId  the layout Id
     */
    public TimeZoneIndexAdapter(TimeZoneSelectorFragment fragment, LayoutInflater inflater, int layoutId) {
        super();
        this.fragment = fragment;
        this.inflater = inflater;
        this.layoutId = layoutId;
    }

    // from BaseAdapter
    /**
     * Get a count of time zone offsets names to list
     *
     * @return the count
     */
    @Override
    public int getCount() {
        // A null list counts as empty.
        return fragment.zoneNames != null ? fragment.zoneNames.size() : 0;
    }

    /**
     * Get the timezone offset name object at a position
     *
     * @param i position to extract
     * @return the timezone object at the specified position or null if not exist
     */
    @Override
    public Object getItem(int i) {
        int cntTo = getCount();
        // Out-of-range positions give null, which getView shows as empty text.
        return ((i >= 0) && (i < cntTo)) ? fragment.zoneNames.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list is rebuilt.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused. A new one is inflated only when none is given.
            view = inflater.inflate(layoutId, viewGroup, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.yco_time_zone_index_text);
        if (textView != null) {
            String sectionName = (String) getItem(i);
            textView.setText(sectionName);
        }
        return view;
    }

    /**
     * This fragment holing this view
     */
    final TimeZoneSelectorFragment fragment;


    private int layoutId;
    private LayoutInflater inflater;
}
