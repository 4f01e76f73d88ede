package yco.dclock;

import android.content.Context;
import android.content.Intent;

import yco.android.widget.WidgetUpdateReceiver;

/**
 * Receiver of the calendar update service. The time actions redraw the
 * service's one calendar, which carries the holiday filter, once its day
 * has changed.
 */
class CalendarUpdateReceiver extends WidgetUpdateReceiver
{

  /** the calendar update service */
  final CCalendarUpdate owner;

  /**
   * Create a new calendar update receiver.
   *
   * @param  upd          the calendar update service
   */
  CalendarUpdateReceiver(CCalendarUpdate upd)
  {
    super(upd);

    owner = upd;
  } // CalendarUpdateReceiver()


  /**
   * Dispatch an event. The time actions go to the service's
   * {@link CCalendarUpdate#onWidgetIds(int[])} when the calendar
   * has a new day to show; anything else goes to the base class.
   *
   * @param  action       the event action
   * @param  flags        the status flags
   * @param  context      the broadcast context
   * @param  intent       the intent received, or
   *                      <code>null</code>
   */
  @Override
  public void dispatch(String action, int flags,
                       Context context, Intent intent)
  {
    if (action.equals(Intent.ACTION_TIME_TICK)   ||
        action.equals(Intent.ACTION_TIME_CHANGED) ||
        action.equals(Intent.ACTION_TIMEZONE_CHANGED))
    {
      if (owner.calendar.isDayAvailable())
        owner.onWidgetIds(null);
    }
    else
      super.dispatch(action, flags, context, intent);

  } // dispatch


} // CalendarUpdateReceiver
