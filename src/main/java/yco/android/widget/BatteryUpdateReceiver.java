package yco.android.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receiver to handle the battery display updates.
 */
public class BatteryUpdateReceiver extends WidgetUpdateReceiver
{

  /** the battery update object */
  final CBatteryDisplayUpdate   batteryUpdate;

  /**
   * Create a new battery update receiver.
   *
   * @param  upd          the handler object
   */
  public BatteryUpdateReceiver(CBatteryDisplayUpdate upd)
  {
    super(upd);

    batteryUpdate = upd;
  } // BatteryUpdateReceiver()

  /**
   * Called to add required extra message actions besides
   * what is in the base class. This implementation adds
   * a {@link Intent#ACTION_BATTERY_CHANGED}.
   *
   * @param  filter       the filter to add the actions to
   */
  @Override
  public void addActions(IntentFilter filter)
  {
    // The battery action is added before the widget and base actions; the super call must stay so
    // those are still registered.
    filter.addAction(Intent.ACTION_BATTERY_CHANGED)        ;
    super.addActions(filter);
  } // addActions()


  /**
   * React on a battery change intent.
   *
   * @param  action       the message action
   * @param  flags        the status flags
   * @param  context      the broadcast context
   * @param  intent       the intent, or
   *                      <code>null</code>
   */
  @Override
  public void dispatch(String action, int flags,
                       Context context, Intent intent)
  {
    // Battery changes are handled here and never reach the widget receiver; every other action
    // falls through to it.
    if (action.equals(Intent.ACTION_BATTERY_CHANGED))
      batteryUpdate.handleBatteryIntent
      (intent);
    else
      super.dispatch(action, flags, context, intent);

  } // dispatch


}; // BatteryUpdateReceiver
