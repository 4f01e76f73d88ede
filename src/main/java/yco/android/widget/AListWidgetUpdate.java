package yco.android.widget;

/**
 * Abstract list widget update.
 */
public abstract class AListWidgetUpdate
    extends AWidgetUpdate
{
}
