package yco.android.app;

/**
 * Marker interface.
 */
public interface ResultMarker {
}
