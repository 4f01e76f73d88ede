package yco.android.widget;

/**
 * Widget listener interface for broadcasts.
 */
public interface WidgetBroadcastListener extends WidgetListener
{

} // WidgetBroadcastListener
