package yco.android.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.android.AppPrefs;
import app.lib.sys.Log;
import yco.lib.uif.UifComponent;

// ----------------------------------------------------------------------------
// Widget Manager Class
// ----------------------------------------------------------------------------
/**
 * Implements an <i>AppWidgetManager</i> facility.
 * A singleton collecting all application widgets.
 */
public final class WidgetManager extends UifComponent
    implements WidgetListener
{
    //------------------------------------------------------------------------
    // Static members
    //------------------------------------------------------------------------
    /** One and only instance */
    private static WidgetManager instance = null;

    //------------------------------------------------------------------------
    // Member variables
    //------------------------------------------------------------------------
    /** Map containing the widgets. */
    private Map widgetsById;

    //----------------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------------
    /**
     * Define the singleton constructor.
     */
    private WidgetManager(String id)
    {
        // The map exists before getInstance calls init.
        super(id);
        initMap();
    }

    /**
     * Does nothing.
     */
    @Override
    protected void finalize() throws Throwable
    {
    }

    //----------------------------------------------------------------------------
    // Main widget manager access
    //----------------------------------------------------------------------------
    /**
     * Returns the one and only widget manager.
     */
    public static WidgetManager getInstance()
    {
        // Fast path without the lock. The lock and the second check make sure only one instance is
        // created.
        if ( instance != null ) return instance;
        //
        synchronized( WidgetManager.class )
        {
            if ( instance != null ) return instance;
            // Create the manager
            instance = new WidgetManager("WidgetManager");
            // Do actual initialization
            instance.init();
        }
        //
        return instance;
    }

    //----------------------------------------------------------------------------
    // Getter/setter methods
    //----------------------------------------------------------------------------
    /**
     * Returns the widget for the specified ID.
     */
    public AWidget getWidget(int wid)
    {
        // The int ID is boxed as the map key. Returns null for unknown IDs.
        return (AWidget)widgetsById.get(wid);
    }

    /**
     * Add the widget to the map.
     */
    public AWidget putWidget(int key, AWidget widget)
    {
        // Replaces any widget already stored under the key and returns the previous one.
        return (AWidget)widgetsById.put(key,widget);
    }

    /**
     * Remove the widget from the map.
     */
    public AWidget removeWidget(int key)
    {
        return (AWidget)widgetsById.remove(key);
    }

    /**
     * Returns the unsorted widget ID array for the specified class.
     */
    public int[] getWidgetIds(Class widgetClass)
    {
        // Retrieve the widgets for this class
        AWidget[] widgets = getWidgets(widgetClass);
        // getWidgets always returns an array, possibly empty, never null.
        int len = widgets.length;
        int[] wids = new int[len];
        //
        for ( int i=0; i<len; i++ )
        {
            wids[i] = widgets[i].getWidgetId();
        }
        // Return the found widgets
        return wids;
    }

    /**
     * Returns the unsorted widget array for the specified class.
     */
    public AWidget[] getWidgets(Class widgetClass)
    {
        return findWidgets( widgetClass, false );
    }

    /**
     * Returns the unsorted widget array for the specified class.
     * If firstRow is true, then only the first widget is added whose
     * row ID is not already added.
     */
    public AWidget[] findWidgets(Class widgetClass, boolean firstRow)
    {
        // Snapshot the widgets
        Object[] values = widgetsById.values().toArray();
        // Create accumulator
        int len = values.length;
        // The values are snapshotted before the loop, so map changes during it don't affect the
        // result. HashMap order makes the result order unspecified. A null class matches every
        // widget.
        AWidget[] widgets = new AWidget[len];
        int cnt = 0;
        // Add each widget unless row ID equal
        for ( int i=0; i<len; i++ )
        {
            // Retrieve widget
            AWidget widget = (AWidget)values[i];
            //
            if ( widgetClass == null || widgetClass.isInstance(widget) )
            {
                // With firstRow, widgets with row IDs 5, 5, -1, -1 give one row-5 widget and both
                // -1 widgets. Rows of zero or less are never deduplicated.
                boolean retain = true;
                //
                if ( firstRow )
                {
                    // Get the row ID
                    long rowid = widget.getRowId();
                    //
                    if ( rowid > 0 )
                    {
                        for ( int k=0; k<cnt; k++ )
                        {
                            if ( rowid == widgets[k].getRowId() )
                            {
                                retain = false;
                                //
                                break;
                            }
                        }
                    }
                }
                //
                if ( retain )
                {
                    widgets[cnt] = widget;
                    cnt++;
                }
            }
        }
        // Return the found widgets
        AWidget[] result = widgets;
        //
        if ( cnt < len )
        {
            // Trimmed copy holding only the retained widgets.
            result = new AWidget[cnt];
            //
            for ( int i=0; i<cnt; i++ ) result[i] = widgets[i];
        }
        //
        return result;
    }

    /**
     * Returns the first widget for the specified class.
     */
    public AWidget getFirstWidget(Class widgetClass)
    {
        AWidget[] widgets = findWidgets(widgetClass,false);
        // null when no widget of the class exists.
        return (widgets.length == 0) ? null : widgets[0];
    }

    /**
     * Retrieves the specified widget.
     * If not existing, creates it for the specified widget ID.
     * @return The widget, or null if the existing widget is of another class.
     */
    public AWidget getOrCreateWidget(int widgetId, Class widgetClass, Context context, String actionSuffix, WidgetUpdater2 listener)
    {
        // An existing widget of another class yields null and stays in the map. New widgets get
        // their ID before state loading, because the pref keys include it. The listener must be
        // non-null on this path.
        AWidget widget = getWidget(widgetId);
        //
        if ( widget != null && !widgetClass.isInstance(widget) ) widget = null;
        //
        else if ( widget == null )
        {
            // Restore the widget
            widget = createWidget(widgetId,widgetClass,context);
            // Attach widget controller
            listener.updateWidget(widget);
            //
            widget.setActionSuffix(actionSuffix);
            // Record reset dispatcher
            widget.setUpdateListener(listener);
            // Notify widget update
            widget.onResume();
            // Trace widget creation
            Log log = getLogger();
            //
            if ( log.isDebugEnabled() ) log.warn("Created Widget[" + widgetId + "]: " + widget);
        }
        // Return the widget
        return widget;
    }

    /**
     * Removes the array of widgets.
     */
    public void removeWidgets(int[] wids, AppPrefs prefs)
    {
        // A null or empty array does nothing.
        int cnt = (wids != null) ? wids.length : 0;
        //
        if ( cnt == 0 ) return;
        // Retrieve the logger
        Log log = getLogger();
        // Remove each specified widget
        for ( int i=0; i<cnt; i++ )
        {
            // Remove widget for the specified ID
            int widgetId = wids[i];
            // The map entry is removed before onDestroy and clearState. IDs not in the map are
            // only logged.
            AWidget widget = removeWidget(widgetId);
            // Just skip non managed widgets
            if ( widget == null )
            {
                log.debug("Remove Widget[" + widgetId + "] not in list");
            }
            // Remove managed widget
            else
            {
                // Notify widget destruction
                widget.onDestroy();
                // Clear the stored state
                widget.clearState(prefs);
                // Trace removal
                if ( log.isDebugEnabled() ) log.warn("Removed Widget[" + widgetId + "]: " + widget);
            }
        }
    }

    /**
     * Initiates the widget updater for all manage widgets of the specified type.
     */
    public void attachAll(WidgetUpdater2 updater, Class widgetClass)
    {
        // Recreate the displays
        AWidget[] widgets = getWidgets(widgetClass);
        //
        for ( int i=0; i<widgets.length; i++ )
        {
            // The size is refreshed before the updater redraws the widget.
            AWidget widget = widgets[i];
            //
            widget.updateSize();
            //
            updater.updateWidget( widget );
        }
    }

    /**
     * Determines if the widget is a keyguard widget.
     * This is possible starting with AndroidOS 4.2 and above.
     */
    @SuppressLint("NewApi")
    public boolean isKeyguardWidget(Context context, int wid)
    {
        // Host category options exist only above Jelly Bean, i.e. API 17+. A missing option reads
        // -1 and counts as not keyguard.
        boolean keyguard = false;
        //
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN )
        {
            AppWidgetManager widgets = AppWidgetManager.getInstance(context);
            Bundle options = widgets.getAppWidgetOptions(wid);
            //
            if ( options != null )
            {
                int catWidget = AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD;
                int value = options.getInt( AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1 );
                //
                keyguard = (value == catWidget);
            }
        }
        //
        return keyguard;
    }

    /**
     * Sets the alpha of the widgets of the specified class and sends their update.
     */
    public static final void notifyWidgets(Class widgetClass, int alpha)
    {
        // Each widget gets the alpha first, then sends its own update.
        WidgetManager wmgr = WidgetManager.getInstance();
        AWidget[] widgets = wmgr.getWidgets(widgetClass);
        //
        for ( int i=0; i<widgets.length; i++ )
        {
            AWidget widget = widgets[i];
            //
            widget.setAlpha(alpha);
            //
            widget.sendUpdateIntent();
        }
    }

    //----------------------------------------------------------------------------
    // Private Methods
    //----------------------------------------------------------------------------
    /*
     * Create and setup a widget.
     */
    private AWidget createWidget(int wid, Class widgetClass, Context context)
    {
        // Create the widget
        AWidget widget = AWidget.create( context, widgetClass );
        // Set the widget id
        widget.setWidgetId(wid);
        // Add to map
        putWidget(wid,widget);
        // Load state from prefs
        widget.loadState();
        // Update widget dimensions
        widget.updateSize();
        // Done setup
        return widget;
    }

    /*
     * Performs the main initialization.
     */
    private void init()
    {
    }

    /*
     * Create the collection instances.
     */
    private void initMap()
    {
        // Keys are boxed widget IDs and values are AWidget.
        this.widgetsById = new HashMap();
    }
}
