package yco.android.widget;

/**
 * Interface for a common widget updater.
 */
public interface WidgetUpdater
{
    // -----------------------------------------------------------------------
    // Update listener design pattern.
    // -----------------------------------------------------------------------
    /**
     * Implements updates to a widget display.
     * Method is called whenever a widget update is necessary.
     */
    public void apply(AWidget widget);
}
