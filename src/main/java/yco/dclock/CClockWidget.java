package yco.dclock;

import yco.android.widget.AWidgetProvider;

/**
 * The widget provider for the digital clock widget.
 */
public class CClockWidget
    extends AWidgetProvider
    implements ClockConstants
{

  /**
   * Get the widget name.
   *
   * @return  the short name of the widget.
   */
  @Override
  public String getWidgetName()
  {
    return "ClockWidget";
  } // getWidgetName

  /**
   * Get the class of the service to launch.
   *
   * @return  the class of the service to start.
   */
  @Override
  public Class getServiceClass()
  {
    return CClockUpdate.class;
  } // getServiceClass


  /**
   * Get the enable action suffix.
   *
   * @return  the enable action suffix
   */
  @Override
  public String getEnableAction()
  {
    return ".action.ENABLE_CLK";
  } // getEnableAction

  /**
   * Get the update action suffix.
   *
   * @return  the update action suffix
   */
  @Override
  public String getUpdateAction()
  {
    return ".action.UPDATE_CLK";
  } // getUpdateAction

  /**
   * Get the deleted action suffix.
   *
   * @return  the deleted action suffix
   */
  @Override
  public String getDeletedAction()
  {
    return ".action.DELETED_CLK";
  } // getDeletedAction

  /**
   * Get the resized action suffix.
   *
   * @return  the resized action suffix
   */
  @Override
  public String getResizedAction()
  {
    return ".action.RESIZED_CLK";
  } // getResizedAction


} // CClockWidget
