package app.android.view;

/**
 * Marker for list items.
 */
public interface ListItemMarker
{
}
