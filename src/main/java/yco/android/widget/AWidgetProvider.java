package yco.android.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.lib.sys.Log;
import app.lib.sys.TextBuffer;
import app.lib.sys.TraceManager2;

//=============================================================================
// Widget Provider Base Class
//=============================================================================
/**
 * Base widget provider forwarding widget events to an update service.
 */
public abstract class AWidgetProvider extends AppWidgetProvider
    implements WidgetListener
{
    /**
     * Created lazily by getLogger.
     */
    private TraceManager2 logger;

    //----------------------------------------------------------------------------
    // Abstract WidgetProvider methods
    //----------------------------------------------------------------------------
    /**
     * Returns the name of the widget.
     */
    public abstract String getWidgetName();

    /**
     * Returns the update service class.
     */
    public abstract Class getServiceClass();

    /**
     * Returns the enable broadcast type suffix.
     */
    public abstract String getEnableAction();

    /**
     * Returns the widget update broadcast type suffix.
     */
    public abstract String getUpdateAction();

    /**
     * Returns the widget delete broadcast type suffix.
     */
    public abstract String getDeletedAction();

    /**
     * Returns the widget resize broadcast type suffix.
     */
    public abstract String getResizedAction();

    //----------------------------------------------------------------------------
    // Getter/Setter methods
    //----------------------------------------------------------------------------
    /**
     * Getter for application logger.
     * Creates the logger channel on first request.
     */
    public final TraceManager2 getLogger()
    {
        if ( this.logger != null ) return this.logger;
        //
        String  name = getWidgetName();
        //
        this.logger = TraceManager2.createManager(name,name);
        return this.logger;
    }

    //------------------------------------------------------------------------
    // Derived from AppWidgetProvider.
    //------------------------------------------------------------------------
    /*
     * Forwards widget option changes to the update service.
     */
    @SuppressLint("NewApi")
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int wid, Bundle options)
    {
        // Handle default implementation
        super.onAppWidgetOptionsChanged( context, manager, wid, options );
        // Notify of widget options changes
        Log log = getLogger();
        //
        if ( log.isDebugEnabled() ) log.warn( "Widget[" + wid + "] options changed " + "[" + options + "]" );
        // Start the update service
        String pkg = context.getPackageName();
        //
        Intent intent = new Intent(pkg + getResizedAction());
        //
        intent.setClass( context, getServiceClass() );
        // "WID" is put after the options, so it wins over an option with the same key.
        intent.putExtras(options);
        //
        intent.putExtra("WID",wid);
        //
        context.startService(intent);
    }

    /**
     * Broadcast when the last instance of this widget is disabled.
     */
    @Override
    public void onDisabled(Context context)
    {
        // The first broadcast the framework sends when the last instance is gone; stops the update
        // service.
        super.onDisabled(context);
        // Stop the update service
        context.stopService( new Intent(context,getServiceClass()) );
    }

    /**
     * Broadcast when the first instance of this widget is enabled.
     */
    @Override
    public void onEnabled(Context context)
    {
        // Explicit component, so the action only selects the command inside the service.
        String pkg = context.getPackageName();
        // Send the enable command
        Intent intent = new Intent(pkg + getEnableAction());
        //
        intent.setClass( context, getServiceClass() );
        //
        context.startService(intent);
    }

    /**
     * Broadcast when an instance of this widget is deleted.
     */
    @Override
    public void onDeleted(Context context, int[] wids)
    {
        // "WIDS" is the array form read by AWidget.getWidgetIds.
        super.onDeleted(context,wids);
        //
        String pkg = context.getPackageName();
        // Send the delete command
        Intent intent = new Intent(pkg + getDeletedAction());
        //
        intent.putExtra("WIDS",wids);
        //
        intent.setClass( context, getServiceClass() );
        //
        context.startService(intent);

    }

    /**
     * Broadcast when the whole widget is updated.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds)
    {
        super.onUpdate(context,manager,appWidgetIds);
        //
        String pkg = context.getPackageName();
        // Send the update command
        Intent intent = new Intent(pkg + getUpdateAction());
        //
        intent.putExtra("WIDS",appWidgetIds);
        //
        intent.setClass( context, getServiceClass() );
        //
        context.startService(intent);

    }

    /**
     * Receives Appwidget intents.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        // Intents without an action are ignored.
        if ( TextBuffer.isNullOrEmpty(action) ) return;    // Nothing to do

        // The single deleted ID is wrapped in an array for onDeleted. INVALID_APPWIDGET_ID is
        // skipped.
        if ( AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action) !=  false )
        {
            final Bundle extras = intent.getExtras();
            int wid = extras.getInt( AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if ( wid !=  AppWidgetManager.INVALID_APPWIDGET_ID )
            {
                final int[] appWidgetId = new int[] { wid } ;
                this.onDeleted(context, appWidgetId);
            }
        }

        // Options changes are handled here unless no widget ID is given
        else if ( AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equalsIgnoreCase(action) == false
                               || notifyOptionsChanged(context, intent) == false )
        {
            // All other actions, and option changes without a widget ID, go to the framework
            // dispatch.
            super.onReceive(context, intent);
        }
    }

    //------------------------------------------------------------------------
    // Private methods
    //------------------------------------------------------------------------
    /*
     * Notify widget that options changed.
     * @return True, if the change notification was performed, otherwise false.
     */
    @SuppressLint("NewApi")
    private boolean notifyOptionsChanged(Context context, Intent intent)
    {
        // Without extras wid is 0, which equals INVALID_APPWIDGET_ID, so the change is not handled
        // here.
        boolean handled = false;

        final AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        final Bundle extras = intent.getExtras();
        //
        int wid = (extras != null ) ? extras.getInt( AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) : 0;
        //
        if ( wid !=  AppWidgetManager.INVALID_APPWIDGET_ID )
        {
            // Current options are read from the manager, not from the intent extras.
            Bundle options = widgetManager.getAppWidgetOptions(wid);

            this.onAppWidgetOptionsChanged(context, widgetManager, wid, options);
            handled = true;
        }
        //
        return handled;
    }
}
