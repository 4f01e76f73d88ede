package app.android.view;

/**
 * Marker for tree items.
 */
public interface TreeNodeMarker
{
}
