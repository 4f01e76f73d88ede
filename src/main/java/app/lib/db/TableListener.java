package app.lib.db;

import java.util.EventListener;

import app.lib.sys.Switchable;

/**
 * Listener interface registered with a {@link TableCommand}.
 */
public interface TableListener extends EventListener, Switchable
{
}
