package yco.android.menu;

import android.view.LayoutInflater;
import android.view.View;

/**
 * This interface supplies layout inflaters and binds item views.
 *
 */
public interface InflaterSource
{
    /**
     * Returns the selected inflater.
     */
    public LayoutInflater getInflater(Object item);

    /**
     * Binds the data to the view.
     */
    public boolean bindView(Object item, View view, Object cookie, int position);

    /**
     * Returns the item type
     */
    public int getItemType(Object item);
}
