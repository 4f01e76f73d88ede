package yco.android.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import app.android.AppPrefs;
import app.android.Drawables;
import app.android.GlobalNotifier;
import app.android.PrefsListener;
import app.android.ResourceIds;
import app.lib.sys.Configurator;
import app.lib.sys.CSystem;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;
import yco.lib.uif.ALayoutManager;
import yco.lib.uif.a.ScaleFactor;
import yco.lib.uif.a.Size;
import yco.lib.uif.layout.LayoutElement;

// ----------------------------------------------------------------------------
// Widget Base Class
// ----------------------------------------------------------------------------
/**
 * Base class for widgets drawn into a bitmap and shown through RemoteViews.
 */
public abstract class AWidget
    implements PrefsListener, WidgetListener
{
    //
    protected static final Configurator systemServices = Configurator.getInstance();
    /**
     * Shared layout manager singleton; it supplies the layouts and the default skin fallback.
     */
    protected static final ALayoutManager layoutManager = ALayoutManager.getInstance();

    //............................................................................
    // Member variables
    //............................................................................
    private Context context;
    private TraceManager2 logger;
    private String widgetName;
    //
    private String defaultSkinName;
    private String skinName;
    private LayoutElement layout;
    private WidgetUpdater2 updateListener;
    private String actionSuffix;
    //
    private boolean updating = true;
    private int widgetId;
    private long rowId;
    private boolean enabled;
    /**
     * -1 means unset. getAlpha then falls back to the layout opacity, and initAlpha may fill it.
     */
    private int alpha;
    //
    private boolean needsRedraw;
    private int layoutId;
    private Bitmap bitmap;
    private View view;
    //
    private AppPrefs prefs;

    //----------------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------------
    /**
     * Create for the specified context.
     */
    public AWidget(Context context)
    {
        // No widget name: getLayout queries the layout manager with a null name.
        this(context,null);
    }

    /**
     * Create for the specified context.
     */
    public AWidget(Context context, String widgetName)
    {
        this.context = context;
        //
        this.layoutId = 0;
        this.widgetName = widgetName;
        this.alpha = -1;
        //
        this.widgetId = 0;
        // -1 means no row. findWidgets only compares rows greater than zero.
        this.rowId = -1;
        this.enabled = true;
        //
        this.needsRedraw = false;
        this.view = null;
        //
        this.prefs = AppPrefs.getInstance();
        this.prefs.addListener(this);
        //
        this.defaultSkinName = this.context.getString( ResourceIds.yco_widget_skin_name );
        this.skinName = this.defaultSkinName;
    }

    //----------------------------------------------------------------------------
    // Main widget creation
    //----------------------------------------------------------------------------
    /**
     * Create the widget for the specified class.
     */
    public static final AWidget create(Context context, Class widgetClass)
    {
        // Built reflectively with a single Context argument, so every widget class needs a
        // constructor taking a Context.
        return (AWidget)CSystem.createInstance( widgetClass, new Object[] { context }, null );
    }

    //----------------------------------------------------------------------------
    // Getter/Setter methods
    //----------------------------------------------------------------------------
    /**
     * Returns the widget name.
     */
    public String getWidgetName()
    {
        // This name only labels the logger and toString. getLayout uses the widgetName field
        // instead.
        return "Widget";
    }

    /**
     * Getter for the widget context.
     */
    public final Context getContext()
    {
        return context;
    }

    /**
     * Getter for widget ID.
     */
    public final int getWidgetId()
    {
        return widgetId;
    }

    /**
     * Getter for widget key, by default the widget ID.
     */
    public int getWidgetKey()
    {
        // Sent as "WID" by sendUpdateIntent. Subclasses may return a key other than the widget ID.
        return getWidgetId();
    }

    /**
     * Setter for widget ID.
     */
    public final void setWidgetId(int widgetId)
    {
        this.widgetId = widgetId;
    }

    /**
     * Getter for row ID.
     */
    public final long getRowId()
    {
        return rowId;
    }

    /**
     * Setter for row ID.
     */
    public final void setRowId(long rowId)
    {
        this.rowId = rowId;
    }

    /**
     * Getter for widget enabled.
     */
    public final boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Setter for widget enabled.
     */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Returns the widget update status.
     */
    public boolean isUpdating()
    {
        return updating;
    }

    /**
     * Sets the widget update status.
     */
    public void setUpdating(boolean updating)
    {
        this.updating = updating;
    }

    /**
     * Getter for action suffix.
     */
    public final String getActionSuffix()
    {
        return actionSuffix;
    }

    /**
     * Setter for action suffix.
     */
    public final void setActionSuffix(String actionSuffix)
    {
        this.actionSuffix = actionSuffix;
    }

    /**
     * Returns the update listener.
     */
    public final WidgetUpdater2 getUpdateListener()
    {
        return updateListener;
    }

    /**
     * Sets the update listener for this widget.
     */
    public final void setUpdateListener(WidgetUpdater2 listener)
    {
        this.updateListener = listener;
    }

    /**
     * Returns the layout skin name, by default the current screen name.
     */
    public String getSkinName()
    {
        // A null skin name resolves to the current screen name.
        return (skinName != null) ? skinName : layoutManager.getScreenName();
    }

    /**
     * Sets the widget skin name.
     */
    public void setSkinName(String skinName)
    {
        // Drops the cached layout so the next getLayout resolves it for the new skin.
        this.skinName = skinName;
        //
        invalidateLayout();
    }

    //----------------------------------------------------------------------------
    // Layout and drawing
    //----------------------------------------------------------------------------
    /**
     * Returns the preferred widget size.
     */
    public final Size getSize()
    {
        LayoutElement layout = getLayout();
        // Size.ZERO when no layout is found. createBitmap then yields no bitmap.
        return (layout != null) ? layout.getLayoutSize() : Size.ZERO;
    }

    /**
     * Returns the layout from the {@link yco.lib.uif.ALayoutManager}.
     */
    public final LayoutElement getLayout()
    {
        // Cached until invalidateLayout. A null result is not cached, so a missing layout is
        // looked up again on each call.
        if ( layout != null ) return layout;
        //
        TraceManager2 log = getLogger();
        LayoutElement widget = layoutManager.getLayout(widgetName);
        //
        if ( widget != null )
        {
            // The layout's log level is applied only when TraceManager2 accepts it as valid.
            int level = widget.getLogLevel();
            //
            if ( TraceManager2.isLevelValid(level) ) log.setLevel(level);
        }
        //
        if ( log.isWarnEnabled() ) log.tracef("Widget layout [%s]: [%s]",widgetName,widget);
        //
        LayoutElement layout = null;
        //
        if ( widget != null )
        {
            String skin = getSkinName();
            // A skin-specific layout is used when present; otherwise resolveLayout supplies the
            // general one.
            layout = widget.findLayout(skin);
            //
            if ( log.isWarnEnabled() ) log.tracef("Skin layout [%s]: [%s]",skin,layout);
            //
            if ( layout == null ) layout = widget.resolveLayout();
        }
        // Store layout
        this.layout = layout;
        // Return the layout
        return layout;
    }

    /**
     * Returns the transparency.
     */
    public int getAlpha()
    {
        // Resolved lazily from the layout's background opacity. This reads the field and does not
        // call getLayout, so before a layout is loaded it returns opaque 0xFF without caching.
        if ( alpha < 0 )
        {
            if ( layout == null) return 0xFF;

            alpha = layout.getBackOpacity();
        }
        //
        return alpha;
    }

    /**
     * Sets the transparency.
     * @param alpha Alpha value 0..255
     */
    public void setAlpha(int alpha)
    {
        // Also clears the redraw flag; createRemoteViews sets it again after drawing.
        this.alpha = alpha;
        //
        setNeedsRedraw(false);
    }

    /**
     * Init the alpha value.
     */
    protected void initAlpha(int alpha)
    {
        // Only fills an unset alpha, so a value from setAlpha or the layout opacity is kept.
        if ( this.alpha < 0 ) setAlpha(alpha);
    }

    /**
     * Draws the widget into the specified bitmap.
     * Does nothing for a null bitmap.
     */
    public void drawInto(Bitmap bitmap)
    {
        if ( bitmap != null )
        {
            // A reused bitmap is cleared to fully transparent so no earlier frame shows through.
            bitmap.eraseColor( 0 );
            //
            Canvas canvas = new Canvas(bitmap);
            //
            onDraw(canvas);
        }
    }

    /**
     * Returns a bitmap with the view.
     */
    public Bitmap getBitmap()
    {
        // ARGB_8888 keeps the alpha channel needed for transparent backgrounds.
        return createBitmap( Bitmap.Config.ARGB_8888 );
    }

    /**
     * Returns the dimensions.
     */
    public Size getDimensions()
    {
        return getSize();
    }

    /**
     * Returns the size to use considering the view parent.
     */
    public Size measure(View parent, int parentWidth, int parentHeight)
    {
        // Example: preferred 200x100, both dimensions WRAP_CONTENT, parent 300x0. The width
        // becomes 200 because it fits. The height is derived from the aspect ratio, 200*100/200 =
        // 100, and the size is then scaled to fit 200x100.
        Size size = getDimensions();
        int width = size.width;
        int height = size.height;
        //
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        //
        if ( params.width == ViewGroup.LayoutParams.WRAP_CONTENT )
        {
            if ( width <= parentWidth ) parentWidth = width;
            else if ( parentWidth == 0 ) parentWidth = size.width;
        }

        // A zero parent height is derived from the width only when the preferred width is
        // positive, which avoids a division by zero.
        if ( params.height == ViewGroup.LayoutParams.WRAP_CONTENT )
        {
            if ( height <= parentHeight ) parentHeight = height;
            else if ( parentHeight == 0 && size.width > 0 )
                parentHeight = (int)(1.0f * parentWidth * size.height / size.width );
        }
        //
        ScaleFactor factor = size.factorTo (parentWidth, parentHeight);
        //
        return size.scale(factor);
    }

    /**
     * Updates the widget size.
     */
    public void updateSize()
    {
        // Reports the current preferred dimensions through onSizeChanged.
        Size size = getDimensions();
        onSizeChanged( size.width, size.height );
    }

    /**
     * Startup hook, does nothing by default.
     */
    public void onStartup()
    {
    }

    /**
     * Getter for redraw indicator.
     */
    public boolean isNeedsRedraw()
    {
        return needsRedraw;
    }

    /**
     * Setter for redraw indicator.
     */
    public void setNeedsRedraw(boolean update)
    {
        needsRedraw = update;
    }

    /**
     * Clears the bitmap.
     * Forces a new bitmap to be created the next time
     * the widget bitmap is retrieved.
     */
    public void clearBitmap()
    {
        // Only drops the reference; createBitmap allocates a new one on the next request.
        if ( bitmap != null ) bitmap = null;
    }

    /**
     * Invalidates the widget layout information.
     * Forces a re-read of the layout information for
     * the next display.
     */
    public void invalidateLayout()
    {
        // Resets layout, bitmap and redraw flag together, so the next display re-reads the layout
        // at its new size.
        layout = null;
        //
        clearBitmap();
        //
        needsRedraw = false;
    }

    /**
     * Sends the widget update broadcast intent.
     */
    public void sendUpdateIntent()
    {
        // With a suffix, the update is broadcast as package+suffix, limited to this package.
        // Without one, the update listener resets the widget directly.
        String suffix = getActionSuffix();
        //
        if ( suffix != null )
        {
            int wid = getWidgetKey();
            Context context = this.context;
            String pkg = context.getPackageName();
            //
            Intent intent = new Intent(pkg + suffix );
            //
            intent.setPackage(pkg);
            // "WID" is the key getWidgetIds reads, and it carries the widget key.
            intent.putExtra("WID",wid);
            intent.putExtra("rowid",getRowId());
            //
            GlobalNotifier.getInstance().dispatchGlobalIntent(intent);
        }
        //
        else
        {
            WidgetUpdater2 updater = getUpdateListener();
            //
            if ( updater != null ) updater.resetWidget(this);
        }
    }

    /**
     * Notifies of widget resume status.
     */
    public void onResume()
    {
        // The updating flag is persisted by saveState, so resume and pause survive a restart.
        setUpdating(true);
    }

    /**
     * Notifies of widget cancel status.
     */
    public void onPause()
    {
        setUpdating(false);
    }

    /**
     * Notifies of widget destroy status.
     * Allows to do some cleanup before the widget is destroyed.
     */
    public void onDestroy()
    {
        // Stops the preference notifications the constructor registered.
        prefs.removeListener(this);
    }

    //----------------------------------------------------------------------------
    // Logging
    //----------------------------------------------------------------------------
    /**
     * Getter for application logger.
     * Creates the logger channel on first request.
     */
    public final TraceManager2 getLogger()
    {
        // Created once, named after getWidgetName at the time of the first call.
        if ( this.logger != null ) return this.logger;
        //
        String  name = getWidgetName();
        //
        this.logger = TraceManager2.createManager(name,name);
        return this.logger;
    }

    /**
     * Applies the log level of the specified layout.
     */
    public final void updateLayoutId(LayoutElement layout)
    {
        if ( layout != null )
        {
            int level = layout.getLogLevel();
            //
            getLogger().setLevel(level);
        }
    }

    /**
     * Allows the widget implementation to set the view which displays
     * the widget content.
     */
    public void setView(View view)
    {
        this.view = view;
    }

    //----------------------------------------------------------------------------
    // Intent helpers
    //----------------------------------------------------------------------------
    /**
     * Returns widget IDs from the specified Intent.
     * The WIDS is checked first, then WID.
     */
    public static final int[] getWidgetIds(Intent intent)
    {
        // "WIDS" takes precedence. A single "WID" of 0 counts as absent. Returns null when neither
        // extra is usable or the intent is null.
        int[] widgets = null;

        if ( intent != null )
        {
            widgets = intent.getIntArrayExtra("WIDS");
            //
            if ( widgets == null )
            {
                int widget = intent.getIntExtra("WID", 0);
                //
                if ( widget != 0 ) widgets = new int[] { widget };
            }
        }
        //
        return widgets;
    }

    //----------------------------------------------------------------------------
    // RemoteViews extensions
    //----------------------------------------------------------------------------
    /**
     * Creates the appropriate RemoteViews for this provider.
     */
    public RemoteViews createRemoteViews()
    {
        // Returns null unless both a layout ID and an image view ID are set. The base
        // getImageViewId returns 0, so subclasses must override it.
        int layout = getLayoutId();
        int imageId = getImageViewId();
        RemoteViews views = null;
        //
        if ( layout != 0 && imageId != 0 )
        {
            // An empty size gives no bitmap, and a placeholder drawable is shown instead.
            views = new RemoteViews( getContext().getPackageName(), layout );
            //
            Bitmap bitmap = getBitmap();
            //
            drawInto( bitmap );
            //
            if ( bitmap != null ) views.setImageViewBitmap( imageId, bitmap );
            else views.setImageViewResource( imageId, Drawables.yco_widget_no_bitmap_background );
            //
            setNeedsRedraw(true);
        }
        // Ready
        return views;
    }

    /**
     * Returns the layout ID for the RemoteViews.
     */
    public int getLayoutId()
    {
        return layoutId;
    }

    /**
     * Returns the ImageView ID for the RemoteViews.
     */
    public int getImageViewId()
    {
        // 0 means no image view, which disables createRemoteViews.
        return 0;
    }

    /**
     * Returns the an extra view ID for the RemoteViews.
     */
    public int getExtraId()
    {
        return 0;
    }

    //----------------------------------------------------------------------------
    // Instance management
    //----------------------------------------------------------------------------
    /**
     * Restores custom instance state, does nothing by default.
     */
    public void onRestoreInstanceState(Bundle state)
    {
    }

    //----------------------------------------------------------------------------
    // AppPrefs extensions
    //----------------------------------------------------------------------------
    /**
     * Notifies of row id loading.
     */
    protected void onRowIdLoaded(long rowId)
    {
    }

    /**
     * Loads the widget state.
     */
    void loadState()
    {
        // Reads the keys built by prefKey, so the widget ID must be set first.
        restoreState( this.prefs );
    }

    /**
     * Receives global pref change notifications.
     */
    @Override
    public void onPrefChanged(AppPrefs prefs, String key, int id)
    {
        // Do nothing
    }

    /**
     * Getter for preferences container.
     */
    public final AppPrefs getPrefs()
    {
        return prefs;
    }

    /**
     * Returns the preferences key for this widget.
     */
    public String prefKey(String name)
    {
        // Keys are scoped by widget ID, e.g. widget 42 and "rowid" give "Widget.42.rowid".
        return "Widget." + getWidgetId() + "." + name;
    }

    /**
     * Loads a widget specific String pref.
     */
    public String loadString(AppPrefs prefs, String name, String defval)
    {
        return prefs.getString( prefKey(name), defval );
    }

    /**
     * Loads a widget specific Float pref.
     */
    public float loadFloat(AppPrefs prefs, String name, float defval)
    {
        return prefs.getFloat( prefKey(name), defval );
    }

    /**
     * Loads a widget specific Long pref.
     */
    public long loadLong(AppPrefs prefs, String name, long defval)
    {
        return prefs.getLong( prefKey(name), defval );
    }

    /**
     * Loads a widget specific Int pref.
     */
    public int loadInt(AppPrefs prefs, String name, int defval)
    {
        return prefs.getInt( prefKey(name), defval );
    }

    /**
     * Loads a widget specific boolean pref.
     */
    public boolean loadBoolean(AppPrefs prefs, String name, boolean defval)
    {
        return prefs.getBoolean( prefKey(name), defval );
    }

    /**
     * Allows the widget implementation to restore any custom state
     * previously saved in {@link #saveState}.
     */
    public void restoreState(AppPrefs prefs)
    {
        // Missing values default to row -1, enabled, updating and the default skin. onRowIdLoaded
        // runs last, after all fields are restored.
        long id = loadLong(prefs,"rowid",-1);
        //
        setRowId(id);
        setEnabled( loadBoolean(prefs,"enabled",true) );
        setUpdating( loadBoolean(prefs,"updating",true) );
        //
        skinName = loadString(prefs,"skin_name",defaultSkinName);
        //
        onRowIdLoaded( id );
    }

    /**
     * Saves the widget state.
     */
    public void saveState(AppPrefs prefs)
    {
        // Writes the same four keys that restoreState reads and clearState removes; keep the three
        // in step.
        SharedPreferences.Editor editor = prefs.edit();
        //
        editor.putLong( prefKey("rowid"), getRowId() );
        editor.putBoolean( prefKey("enabled"), isEnabled() );
        editor.putBoolean( prefKey("updating"), isUpdating() );
        //
        editor.putString( prefKey("skin_name"), skinName );
        // Commit synchronously
        editor.commit();
    }

    /**
     * Clears the widget state for the specified widget id.
     * The default implementation clears rowid, the enabled and updating flags
     * and the skin name.
     */
    public void clearState(AppPrefs prefs)
    {
        // Removes the same keys saveState writes.
        SharedPreferences.Editor editor = prefs.edit();
        //
        editor.remove( prefKey("rowid") );
        editor.remove( prefKey("enabled") );
        editor.remove( prefKey("updating") );
        //
        editor.remove( prefKey("skin_name") );
        // Commit synchronously
        editor.commit();
    }

    /**
     * Returns the widget name with the class name.
     */
    @Override
    public String toString()
    {
        // String.valueOf turns a null name into "null" instead of throwing.
        StringBuilder sb = new StringBuilder( String.valueOf( getWidgetName() ) );
        //
        sb.append("(");
        sb.append( getClass().getName() );
        sb.append(")");
        //
        return sb.toString();
    }

    //----------------------------------------------------------------------------
    // Private methods
    //----------------------------------------------------------------------------
    /*
     * Returns a bitmap with the view, reusing the cached one if the size matches.
     */
    private Bitmap createBitmap(Bitmap.Config config)
    {
        // Reuses the cached bitmap when its size matches. An empty size returns null and leaves
        // any cached bitmap in place.
        Size size = getDimensions();
        Bitmap bitmap = null;

        if ( this.bitmap != null && this.bitmap.getWidth() ==  size.width && this.bitmap.getHeight() == size.height )
        {
            bitmap = this.bitmap;
        }
        //
        else
        {
            // Size changed or no cached bitmap.
            Log log = getLogger();
            //
            if ( log.isWarnEnabled() )
                log.tracef("Get view bitmap (%d,%d)",size.width,size.height);
            //
            if ( !size.isEmpty() )
            {
                clearBitmap();
                //
                bitmap = Bitmap.createBitmap(size.width,size.height,config);
                //
                this.bitmap = bitmap;
            }
        }
        // Ready
        return bitmap;
    }

    //----------------------------------------------------------------------------
    // Abstract methods
    //----------------------------------------------------------------------------
    /**
     * Notifies of widget size changes.
     */
    public abstract void onSizeChanged(int cx, int cy);

    /**
     * Override to draw the widget.
     */
    public abstract void onDraw(Canvas canvas);
}
