package yco.android.widget;

/**
 * The callback interface for updaters to pass a widget
 * on which the update or reset should be done.
 */
public interface WidgetUpdater2
{

  /**
   * Update the given widget.
   *
   * @param  widget       the widget instance to process
   */
  public abstract void updateWidget(AWidget widget)       ;


  /**
   * Reset the given widget.
   *
   * @param  widget       the widget instance to process
   */
  public abstract void resetWidget(AWidget widget)       ;


}; // interface WidgetUpdater2
