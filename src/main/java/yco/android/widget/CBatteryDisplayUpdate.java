package yco.android.widget;

import android.content.Intent;
import android.os.BatteryManager;

import java.util.Locale;

import app.android.AppPrefs;
import app.android.ServiceActionReceiver;
import yco.android.menu.BatteryStatus;

//=============================================================================
// BatteryDisplay Update Service
//=============================================================================
/**
 * Implements the <em>Battery</em> widget background update.
 */
public class CBatteryDisplayUpdate extends AWidgetUpdate implements WidgetListener
{
    /**
     * One state object is shared by every battery widget; update() reports whether anything
     * changed, and only then are the widgets redrawn.
     */
    private BatteryStatus batteryState = new BatteryStatus();

    //----------------------------------------------------------------------------
    // Overrides AWidgetUpdate methods
    //----------------------------------------------------------------------------
    /**
     * Returns the widget class.
     */
    @Override
    public Class getWidgetClass()
    {
        // getWidgets filters by this class, so the casts to ABatteryDisplay in this file hold for
        // every returned widget.
        return ABatteryDisplay.class;
    }

    /**
     * Returns the provider class.
     */
    @Override
    public Class getProviderClass()
    {
        return CBatteryDisplayWidget.class;
    }

    /**
     * Returns the update enable action type suffix.
     */
    @Override
    public String getResetSuffix()
    {
        // Same string as CBatteryDisplayWidget.getEnableAction; change both together.
        return ".action.BDSP_ENABLE";
    }

    /**
     * Returns the update change action type suffix.
     */
    @Override
    public String getChangeSuffix()
    {
        // Same string as CBatteryDisplayWidget.getUpdateAction; change both together.
        return ".action.BDSP_UPDATE";
    }

    /**
     * Returns the update delete action type suffix.
     */
    @Override
    public String getUpdateSuffix()
    {
        // Same string as CBatteryDisplayWidget.getDeletedAction; change both together.
        return ".action.BDSP_DELETED";
    }

    /**
     * Returns the update size change action type suffix.
     */
    @Override
    public String getSizeSuffix()
    {
        // Same string as CBatteryDisplayWidget.getResizedAction; change both together.
        return ".action.BDSP_RESIZED";
    }

    /**
     * Applies the stored alpha value to the widget.
     */
    @Override
    public void onAttach(AWidget widget)
    {
        //
        int alpha = getRegistry().getInt( 521, -1 );
        //
        if ( alpha >= 0 ) widget.setAlpha(alpha);
    }

    /**
     * Updates all widgets of this class.
     */
    @Override
    public void onLocaleChanged(Locale locale)
    {
        // Reset the title of all battery widgets
        AWidget[] widgets = WidgetManager.getInstance().getWidgets( getWidgetClass() );
        //
        for ( int i=0, cnt=(widgets != null) ? widgets.length : 0; i<cnt; i++ )
        {
            // Clears the title on each widget before redrawing it.
            ABatteryDisplay bsw = (ABatteryDisplay)widgets[i];
            //
            bsw.setTitle( (String)null );
            //
            updateWidgetView( bsw.getWidgetId(), bsw, false );
        }
    }

    /**
     * Creates the widget click intent, the power usage summary if available.
     */
    @Override
    public Intent createIntent(AWidget widget)
    {
        // Falls back to the base intent when no installed activity handles the power usage
        // summary.
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        //
        if ( getPackageManager().resolveActivity(intent, 0)==null ) intent = super.createIntent(widget);
        // Return the intent
        return intent;
    }

    /**
     * Passes the battery state to the widget and updates it.
     */
    @Override
    public void updateWidget(AWidget widget)
    {
        // The battery state is handed over before the base update runs, so the redraw uses the
        // current values.
        ABatteryDisplay batteryWidget = (ABatteryDisplay)widget;
        //
        batteryWidget.updateBattery( batteryState );
        super.updateWidget( widget );
    }

    /**
     * Returns the service name.
     */
    @Override
    public String getServiceName()
    {
        return "BatteryDisplayUpdate";
    }

    /**
     * Receives global pref change notifications.
     */
    @Override
    public void onPrefChanged(AppPrefs prefs, String key, int id)
    {
        switch ( id )
        {
            //........................................
            // Updates preferences
            //........................................
            case 522:
            {
                // A negative value means no alpha is stored, and the widgets keep their own.
                int alpha = prefs.getInt( 521, -1 );
                // Re-apply the stored alpha to all widgets
                if ( alpha >= 0 ) WidgetManager.notifyWidgets( getWidgetClass(), alpha );
                break;
            }

            //........................................
            // Handle default
            //........................................
            default:
                // Every other preference id is left to the base class.
                super.onPrefChanged( prefs, key, id );
                break;
        }
        //
    }

    /**
     * Creates the action receiver.
     */
    @Override
    protected ServiceActionReceiver createReceiver()
    {
        return new BatteryUpdateReceiver(this);
    }

    //----------------------------------------------------------------------------
    // Private methods
    //----------------------------------------------------------------------------
    /*
     * Passes the battery state to all widgets and updates them.
     */
    private void updateBatteryWidgets()
    {
        // Update the battery widgets
        AWidget[] widgets = WidgetManager.getInstance().getWidgets( getWidgetClass() );
        //
        for ( int i=0, cnt=(widgets != null) ? widgets.length : 0; i<cnt; i++ )
        {
            // Pushes the shared state into each widget, then redraws it.
            ABatteryDisplay bsw = (ABatteryDisplay)widgets[i];
            //
            bsw.setBattery( batteryState );
            //
            updateWidgetView( bsw.getWidgetId(), bsw, false );
        }
    }

    /*
     * Handles a battery status intent.
     */
    void handleBatteryIntent(Intent intent)
    {
        int rawlevel = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        // Level is a percentage. With a scale other than 100 it is rescaled and truncated, so raw
        // 45 of scale 200 gives 22. A scale of 100, zero or missing leaves the raw value, and a
        // missing level stays -1.
        int level = -1;
        //
        if ( scale > 0 && scale != 100 )
            level = (int)((float)rawlevel / (float)scale * 100);
        else level = rawlevel;
        //
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging.
        boolean charging = (status == BatteryManager.BATTERY_STATUS_CHARGING) || (status == BatteryManager.BATTERY_STATUS_FULL);
        //
        int chargePlug = intent.getIntExtra ( BatteryManager.EXTRA_PLUGGED, -1 );
        // Any other plug type, including -1 when the extra is absent, sets neither USB nor AC.
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB ;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        // Update the battery state
        if ( batteryState.update(level,charging,usbCharge,acCharge) )
        {
            // Reload the display
            updateBatteryWidgets();
        }
    }
}
