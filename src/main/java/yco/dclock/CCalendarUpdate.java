package yco.dclock;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import java.util.Calendar;

import app.android.AppPrefs;
import app.android.ServiceActionReceiver;
import yco.android.content.DayFilter;
import yco.android.session.HolidayCalendar;
import yco.android.util.PackageQuery;
import yco.android.widget.ACalendar;
import yco.android.widget.AWidget;
import yco.android.widget.AWidgetUpdate;
import app.lib.sys.Log;
import app.lib.sys.TextBuffer;

/**
 * Updates the calendar widgets.
 */
public class CCalendarUpdate
            extends AWidgetUpdate
         implements ClockConstants
{

  /**
   * Day manager for Holidays display. Created by onInit(),
   * released by onDestroy().
   */
  private DayFilter holidayManager                        ;

  /** current scheduled year for refresh task */
  int                 currentYear                         ;

  /** the calendar to draw to */
  ACalendar           calendar                            ;

  /** Application packages providing a calendar */
  private String[]    calendarPackages              = null;

  /** classes for the packages */
  private String[]    calendarClasses               = null;


  // Interface

  /**
   * Called when the service is created.
   */
  @Override
  public void onCreate()
  {
    super.onCreate();
  }

  /**
   * Called when the service is shut-down. We release
   * the day manager.
   */
  @Override
  public void onDestroy()
  {
    // holidayManager stays null if onInit never ran, so release is guarded.
    if (holidayManager != null)
      holidayManager.release();

    // base class
    super.onDestroy()                                    ;
  } // onDestroy()

  /**
   * Get the widget class.
   *
   * @return  the class of the calendar view
   */
  @Override
  public Class getWidgetClass()
  {
    return ACalendar.class                               ;
  } // getWidgetClass


  /**
   * Get the widget provider class.
   *
   * @return  the class of the widget provider.
   */
  @Override
  public Class getProviderClass()
  {
    return CCalendarWidget.class;
  } // getProviderClass


  /**
   * Get the enable action suffix.
   *
   * @return  the enable action suffix
   */
  @Override
  public String getResetSuffix()
  {
    // These four suffixes must equal CCalendarWidget's enable, update, deleted and resized
    // actions, or provider broadcasts are not matched.
    return ".action.ENABLE_CAL";
  } // getResetSuffix

  /**
   * Get the update action suffix.
   *
   * @return  the update action suffix
   */
  @Override
  public String getChangeSuffix()
  {
    return ".action.UPDATE_CAL";
  } // getChangeSuffix


  /**
   * Get the deleted action suffix.
   *
   * @return  the deleted action suffix
   */
  @Override
  public String getUpdateSuffix()
  {
    // Despite its name, this returns the deleted suffix, matching
    // CCalendarWidget.getDeletedAction.
    return ".action.DELETED_CAL";
  } // getUpdateSuffix


  /**
   * Get the resized action suffix.
   *
   * @return  the resized action suffix
   */
  @Override
  public String getSizeSuffix()
  {
    return ".action.RESIZED_CAL";
  } // getSizeSuffix


  /**
   * Check whether this handler wants automatic periodic
   * updates.
   *
   * @return  always <code>true</code>
   */
  @Override
  public boolean isAutoUpdate()
  {
    return true ;
  } // isAutoUpdate


  /**
   * Create an intent to launch the associated application.
   * This first looks for a dedicated app selected in the
   * preferences. If there is none, it looks for a calendar
   * view, then for a known calendar application, and at last
   * falls back to the base implementation.
   *
   * @param  widget       the widget to create the intent for
   *
   * @return the intent to launch
   */
  @Override
  public Intent createIntent(AWidget widget)
  {
    // Lookup order is user-chosen app, then a calendar view handler, then the known package list,
    // then the base intent; the first non-null result wins.
    Intent intent = createLaunchAppIntent()              ;
    if (intent == null)
    {
      intent = createCalendarViewIntent()                ;
      if (intent == null)
      {
        // try the known calendar packages
        intent = PackageQuery.getInstance()
            .findLauncherIntent(calendarPackages
                                        ,calendarClasses)  ;
        // calendarPackages and calendarClasses are null until onInit has run.
        if (intent == null)
          intent = super.createIntent(widget)          ;
      }
    }
    
    return intent                                        ;
  } // createIntent


  /**
   * Update and refresh the calendar widget.
   */
  @Override
  public void refresh()
  {

    // The update comes first so size and action suffix are set before the widget is refreshed.
    updateWidget(calendar);
    
    updateView(calendar);

  } // refresh()


  /**
   * A change has occurred; update the widgets.
   * This detects when the new year starts and
   * reschedules the holiday refresh.
   *
   * @param  widgetIds    the ids to update
   */
  @Override
  public void onWidgetIds(int[] widgetIds)
  {
    Calendar nowCal = Calendar.getInstance()  ;

    int      nowYear = nowCal.get(Calendar.YEAR)         ;
    // currentYear is 0 after reloadLocale, so the first change after a reload always schedules a
    // holiday refresh; this method itself never updates currentYear.
    if (nowYear != currentYear)
      scheduleHolidayRefresh()                           ;

    updateView(calendar)                              ;

  }

  /**
   * Update a widget: adapt its size and set its
   * action suffix.
   *
   * @param  widget       the widget to update.
   */
  @Override
  public void updateWidget(AWidget widget)
  {
    widget.updateSize();

    widget.setActionSuffix(getChangeSuffix());

  } // updateWidget


  /**
   * Get the service name.
   *
   * @return the service name
   */
  @Override
  public String getServiceName()
  {
    return "CalendarUpdate";
  } // getServiceName


  /**
   * Action for a changed preference value.
   * It reacts to the nation holidays preference (109),
   * which reloads the holiday calendar, and the launch app
   * preference (110). Both refresh the calendar.
   * Anything else is processed by the base implementation.
   *
   * @param  registry    the registry that has changed
   * @param  key         the key of the changed value
   * @param  varId       an id number associated to the variable
   */
  @Override
  public void onPrefChanged(AppPrefs registry, String key, int varId)
  {
    Log log = getLogger()                                ;

    // Cases 109 and 110 break to the refresh below; the default returns right after the base call
    // and never refreshes the calendar here.
    switch (varId)
    {
    case 109 :
      if (log.isDebugEnabled())
        log.warn("Nation holidays calendar changed");
      // The locale is reloaded first: it swaps the calendar inside holidayManager and resets
      // currentYear before the refresh is scheduled.
      reloadLocale();
      scheduleHolidayRefresh();
      break                                              ;

    case 110 :
      if (log.isDebugEnabled())
        log.warn("Launch App changed");
      // Nothing to reload; createIntent reads the launch preference anew on every call.
      break                                              ;

    default:
      super.onPrefChanged(registry, key, varId)          ;
      return                                             ;
    }

    updateView(calendar)                              ;

  } // onPrefChanged


  // Implementation

  /** @return the custom action receiver for the calendar service */
  @Override
  protected ServiceActionReceiver createReceiver()
  {
    return new CalendarUpdateReceiver(this);
  } // createReceiver

  /**
   * Initialize the calendar updater. This loads the
   * holiday calendar, creates the calendar widget and
   * reads the known calendar packages and classes.
   */
  @Override
  protected void onInit()
  {
    // reloadLocale creates holidayManager on first use, so it must run before setListener below or
    // the calendar gets a null listener.
    reloadLocale();
    Resources res = getResources()                                ;
    calendar        = new ACalendar(this)                         ;
    calendar.setListener(holidayManager);

    // Both arrays are passed together to findLauncherIntent.
    calendarPackages     = res
          .getStringArray(R.array.dc_calendar_package_list)      ;
    calendarClasses      = res
          .getStringArray(R.array.dc_calendar_class_list)        ;

  } // onInit()


  /**
   * Load the holiday calendar from the preferences into the
   * day manager, creating the day manager if needed, and reset
   * the scheduled year.
   */
  private void reloadLocale()
  {
    AppPrefs prefs = getRegistry()                              ;

    String nation = prefs.getString(109,null);
    // This local hides the calendar widget field within this method.
    HolidayCalendar calendar;
    // A missing nation preference selects HolidayCalendar.NONE.
    if (nation != null)
      calendar = HolidayCalendar.fromCode(nation)           ;
    else
      calendar = HolidayCalendar.NONE                       ;

    // The day manager is created once; later calls only swap its calendar.
    if (holidayManager == null)
      holidayManager =
      DayFilter.create(this
                     ,calendar)                                 ;
    else
      holidayManager.setCalendar(calendar)                      ;

    // Zero never equals a real year, so the next onWidgetIds call reschedules the holiday refresh.
    currentYear = 0;
  } // reloadLocale


  /**
   * Refresh the holidays of the current and the next year.
   */
  private void scheduleHolidayRefresh()
  {
    Calendar nowCal = Calendar.getInstance()      ;
    int      nowYear = nowCal.get(Calendar.YEAR)         ;

    // Covers the current and the following year; the callback gets the year the refresh was
    // started for.
    holidayManager.refresh(nowYear
                          ,nowYear + 1
                          ,new CalendarUpdateCallback(this
                                                     ,nowYear));

  } // scheduleHolidayRefresh

  /**
   * Create an Intent to view the calendar.
   *
   * @return the intent to create, or <code>null</code> if
   *         no app can handle it.
   */
  private Intent createCalendarViewIntent()
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("content://com.android.calendar/time/"));

    // The view intent is returned only if some installed app can handle this URI; otherwise
    // createIntent moves on.
    if (!PackageQuery.getInstance().canHandle(intent))
      return null;
    
    return intent ;

  } // createCalendarViewIntent


  /**
   * Create an Intent to launch the dedicated application.
   *
   * @return the intent to create, or <code>null</code> if
   *         no dedicated app is selected.
   */
  private Intent createLaunchAppIntent()
  {
    String dp = getLaunchAppPref()                       ;
    // A null or empty preference means no dedicated app is selected.
    if (TextBuffer.isNullOrEmpty(dp))
      return null;
    return PackageQuery.getInstance().getLaunchIntent(dp);

  } // createLaunchAppIntent


  /**
   * Obtain the preference for our dedicated launch
   * application.
   *
   * @return the selected calendar app id
   */
  private String getLaunchAppPref()
  {
    AppPrefs prefs = getRegistry()                              ;
    return prefs.getString(110,null);

  } // getLaunchAppPref


} // CCalendarUpdate
