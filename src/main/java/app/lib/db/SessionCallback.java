/*
 * Receives the session produced by Session.query or Session.update.
 */
package app.lib.db;

public interface SessionCallback
{
    void onSession(Session session);
}//SessionCallback
