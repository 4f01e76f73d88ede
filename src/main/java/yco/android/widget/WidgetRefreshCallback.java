package yco.android.widget;

/**
 * The callback interface to refresh widgets.
 */
public interface WidgetRefreshCallback
{

  /**
   * Execute a refresh of a set of widgets.
   *
   * @param  widgetIds    the ids received
   */
  public abstract void onWidgetIds(int[] widgetIds)       ;

  /**
   * Execute a refresh of all widgets.
   */
  public abstract void refresh()                          ;


}; // interface WidgetRefreshCallback
