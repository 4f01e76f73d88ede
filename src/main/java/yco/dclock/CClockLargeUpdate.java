package yco.dclock;

/**
 * Updates the large digital clock widgets.
 */
public class CClockLargeUpdate extends CClockUpdate
{

  /**
   * Get the widget provider class.
   *
   * @return  the class of the widget provider.
   */
  @Override
  public Class getProviderClass()
  {
    // Only provider and service name differ; the _CLK suffixes and update logic come from
    // CClockUpdate.
    return CClockLargeWidget.class                          ;
  }


  /**
   * Get the service name.
   *
   * @return the service name
   */
  @Override
  public String getServiceName()
  {
    return "ClockLargeUpdate"                             ;
  }


} // CClockLargeUpdate
