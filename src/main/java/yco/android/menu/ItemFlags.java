package yco.android.menu;

/**
 * The ItemFlags interface.
 *
 */
public interface ItemFlags
{
    /**
     * The item can be checked
     */
    public boolean isCheckable();

    /**
     * The item can be expanded
     */
    public boolean isExpandable();

    /**
     * The item can be selected
     */
    public boolean isSelectable();

    /**
     * The item can be selected multiple times
     */
    public boolean isMultiSelect();

    /**
     * The item can be dragged
     */
    public boolean isDragEnabled();

    /**
     * The item still loading
     */
    public boolean isLoading();

    /**
     * The adapter should display the header row
     */
    public boolean isHeaderVisible();

    /**
     * The adapter should display the footer row
     */
    public boolean isFooterVisible();

    /**
     * The display mode of the view
     */
    public int getDisplayMode();
}
