package yco.dclock;

import yco.android.widget.AWidgetProvider;

/**
 * The widget provider for the calendar widget.
 */
public class CCalendarWidget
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
    return "CalendarWidget";
  } // getWidgetName

  /**
   * Get the class of the service to launch.
   *
   * @return  the class of the service to start.
   */
  @Override
  public Class getServiceClass()
  {
    // The service must be CCalendarUpdate, whose suffixes mirror the actions below.
    return CCalendarUpdate.class;
  } // getServiceClass


  /**
   * Get the enable action suffix.
   *
   * @return  the enable action suffix
   */
  @Override
  public String getEnableAction()
  {
    // These four action strings must equal CCalendarUpdate's reset, change, update and size
    // suffixes so the service matches the provider's broadcasts.
    return ".action.ENABLE_CAL";
  } // getEnableAction

  /**
   * Get the update action suffix.
   *
   * @return  the update action suffix
   */
  @Override
  public String getUpdateAction()
  {
    return ".action.UPDATE_CAL";
  } // getUpdateAction

  /**
   * Get the deleted action suffix.
   *
   * @return  the deleted action suffix
   */
  @Override
  public String getDeletedAction()
  {
    return ".action.DELETED_CAL";
  } // getDeletedAction

  /**
   * Get the resized action suffix.
   *
   * @return  the resized action suffix
   */
  @Override
  public String getResizedAction()
  {
    return ".action.RESIZED_CAL";
  } // getResizedAction


} // CCalendarWidget
