package yco.android.menu;

import android.widget.Adapter;

/**
 * The SelectableAdapter interface.
 *
 */
public interface SelectableAdapter extends Adapter
{
    /**
     * Sets the active sources
     */
    public void setInflater(InflaterSource provider);

    /**
     * Sets the anchor item
     */
    public void setAnchorItem(Object object);

    /**
     * Gets the anchor item
     */
    public Object getAnchorItem();

    /**
     * Gets the last action selection
     */
    public Object getSelectedItem();

    /**
     * Gets the last item position
     */
    public int getSelectedPosition();

    /**
     * Sets the last item position
     */
    public void setSelectedPosition(int position);

    /**
     * Sets the item checked status
     */
    public void setItemChecked(int position, boolean status);
}
