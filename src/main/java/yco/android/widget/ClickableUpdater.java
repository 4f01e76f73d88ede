package yco.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Helper to update a clickable widget.
 */
class ClickableUpdater implements WidgetUpdater
{
    // -----------------------------------------------------------------------
    // Member variables.
    // -----------------------------------------------------------------------
    final AWidgetUpdate update;
    /**
     * The only widget this updater touches.
     */
    private final int widgetId;

    // -----------------------------------------------------------------------
    // Constructor.
    // -----------------------------------------------------------------------
    ClickableUpdater( AWidgetUpdate update, int widgetId )
    {
        super();
        this.update = update;
        this.widgetId = widgetId;
    }

    // -----------------------------------------------------------------------
    // Implements the widget updater interface.
    // -----------------------------------------------------------------------
    /**
     * Implements updates to a widget display.
     * Method is called whenever a widget update is necessary.
     */
    @Override
    public void apply(AWidget widget)
    {
        // The update service is used as the Context for the pending intent and the manager.
        AWidgetUpdate context = update;
        // Create the remote view for update
        RemoteViews remoteView = update.getRemoteViews(widget);
        // Create intent for the widget
        Intent intent = update.createIntent(widget);
        // Did get anything back?
        if ( intent != null )
        {
            // The standard extra plus "WID", the key AWidget.getWidgetIds reads.
            intent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId );
            intent.putExtra( "WID", widgetId ); // Implementation specific signature
            // With the widget ID as request code, each widget gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            // Setup click to launch intent, one per widget
            PendingIntent pendingIntent = PendingIntent.getActivity( context, widgetId, intent, flags );
            remoteView.setOnClickPendingIntent( update.getViewId(widget), pendingIntent );
        }
        // Update the widget
        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        // Only this widget ID is updated.
        gm.updateAppWidget( widgetId, remoteView );
    }
}
