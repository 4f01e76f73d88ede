/*
 * Receives one result object; it is passed into DbLoader.load.
 */
package app.lib.db;

public interface ResultCallback {
  void onResult(Object value);
}
