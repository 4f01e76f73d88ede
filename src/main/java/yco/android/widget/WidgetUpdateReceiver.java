package yco.android.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.android.ServiceActionReceiver;

/**
 * Receives the broadcast actions for a widget update service.
 */
public class WidgetUpdateReceiver extends ServiceActionReceiver
{

  /** The service we receive action requests for. */
  final  AWidgetUpdate    widget;

  /**
   * Create a new receiver.
   *
   * @param  svc          the service to receive for.
   */
  public WidgetUpdateReceiver(AWidgetUpdate svc)
  {
    // The base class keeps the service as a generic owner; this typed reference gives access to
    // the widget suffixes and callbacks.
    super(svc);

    widget = svc;
  } // WidgetUpdateReceiver()

  /**
   * Called to add required extra message actions besides
   * what is in the base class. This implementation adds
   * the package-prefixed change and update actions of the
   * service, and the time actions if the service wants
   * automatic updates.
   * <p>
   * If more actions are needed, this method must be
   * overwritten and a super call must be made.
   *
   * @param  filter       the filter to add the actions to
   */
  @Override
  public void addActions(IntentFilter filter)
  {
    // Every service action is prefixed with the package name, so equal suffixes in two packages
    // register distinct actions.
    String pkg = widget.getPackageName();

    filter.addAction(pkg + widget.getChangeSuffix())       ;
    filter.addAction(pkg + widget.getChangeAction())       ;
    filter.addAction(pkg + widget.getResetAction())        ;
    // Time broadcasts are registered only for services that want automatic updates, though
    // dispatch recognises them either way.
    if (widget.isAutoUpdate())
    {
      filter.addAction(Intent.ACTION_TIME_TICK)            ;
      filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)     ;
      filter.addAction(Intent.ACTION_TIME_CHANGED)         ;
    }
    // Base actions are added after these; overrides must keep their super call so this list is
    // still registered.
    super.addActions(filter);
  } // addActions()


  /**
   * Dispatch an event.
   * This implementation handles the change actions of the
   * service, {@link Intent#ACTION_TIME_TICK},
   * {@link Intent#ACTION_TIME_CHANGED},
   * {@link Intent#ACTION_TIMEZONE_CHANGED}
   * and {@link Intent#ACTION_CONFIGURATION_CHANGED}.
   * It passes anything it does not know to the base class.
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
    String pkg = widget.getPackageName();

    // action must not be null, since every branch calls equals on it. Branches are tried in order
    // and the first match wins; only unmatched actions reach the base class.
    if (action.equals(pkg + widget.getChangeSuffix()))
    {
      int[] ids = AWidget.getWidgetIds(intent);

      widget.onWidgetIds(ids);
    }

    else if (action.equals(Intent.ACTION_TIME_TICK)   ||
             action.equals(Intent.ACTION_TIME_CHANGED) ||
             action.equals(Intent.ACTION_TIMEZONE_CHANGED))
    {
      // the time has changed
      widget.updateFromIntent(intent);
    }

    else if ((pkg + widget.getChangeAction()).equals(action))
    {
      // update *all* instances
      widget.refresh();
    }

    else if ((pkg + widget.getResetAction()).equals(action))
    {
      // reset *all* instances
      widget.updateWidgets(null, true, false);
    }

    else if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED))
    {
      widget.reloadLocale();
    }

    else
      super.dispatch(action, flags, context, intent);

  } // dispatch


}; // WidgetUpdateReceiver
