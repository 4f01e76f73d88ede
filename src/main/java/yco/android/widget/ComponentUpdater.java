package yco.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Helper to update all widgets of the provider component.
 */
class ComponentUpdater implements WidgetUpdater
{
    // -----------------------------------------------------------------------
    // Member variables.
    // -----------------------------------------------------------------------
    final AWidgetUpdate update;

    // -----------------------------------------------------------------------
    // Constructor.
    // -----------------------------------------------------------------------
    ComponentUpdater( AWidgetUpdate update )
    {
        super();
        this.update = update;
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
        // The update service serves as the Context.
        AWidgetUpdate context = update;
        // Create the remote view for update
        RemoteViews remoteView = update.getRemoteViews(widget);
        // Create intent for the widget
        Intent intent = update.createIntent(widget);
        // Did get anything back?
        if ( intent != null )
        {
            // Setup click to launch intent
            PendingIntent pendingIntent = PendingIntent.getActivity( context, 0, intent, 0 );
            // Request code 0 and no flags, so all instances share one PendingIntent, and an
            // existing one keeps its extras.
            remoteView.setOnClickPendingIntent( update.getViewId(widget), pendingIntent );
        }
        // Update the widgets of the provider
        ComponentName name = new ComponentName( context, update.getProviderClass() );
        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        // The same views go to every instance of the provider component.
        gm.updateAppWidget( name, remoteView );
    }
}
