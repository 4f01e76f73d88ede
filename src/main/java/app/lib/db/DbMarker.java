package app.lib.db;

/**
 * Marker interface.
 */
public interface DbMarker {
}
