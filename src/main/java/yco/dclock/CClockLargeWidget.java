package yco.dclock;

/**
 * The widget provider for the large digital clock widget.
 */
public class CClockLargeWidget
   extends CClockWidget
{

  /**
   * Get the widget name.
   *
   * @return  the short name of the widget.
   */
  @Override
  public String getWidgetName()
  {
    return "ClockLargeWidget" ;
  }

  /**
   * Get the class of the service to launch.
   *
   * @return  the class of the service to start.
   */
  @Override
  public Class getServiceClass()
  {
    // Must name CClockLargeUpdate; the _CLK action strings are inherited from CClockWidget.
    return CClockLargeUpdate.class                        ;
  }


} // CClockLargeWidget
