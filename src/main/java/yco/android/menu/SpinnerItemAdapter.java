/*
 * Adapts an existing SpinnerAdapter to the ItemAdapter selection and view behavior by handing
 * count, items and ids to it. A null wrapped adapter acts as an empty list.
 */
package yco.android.menu;

import android.widget.SpinnerAdapter;

/**
 * <code>SpinnerItemAdapter</code> support.
 */

public class SpinnerItemAdapter extends ItemAdapter {
    private SpinnerAdapter spinnerAdapter;

    /**
     * Constructor
     */
    public SpinnerItemAdapter(InflaterSource owner, SpinnerAdapter spinnerAdapter) {
        super(owner);
        this.spinnerAdapter = spinnerAdapter;
    }

    @Override
    public int getCount() {
        return spinnerAdapter != null ? spinnerAdapter.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        return spinnerAdapter != null ? spinnerAdapter.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return spinnerAdapter != null ? spinnerAdapter.getItemId(position) : 0;
    }
}
