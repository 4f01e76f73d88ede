/*
 * Gives every QueryListener event an empty body, so a subclass overrides only the events it needs.
 * The exception, table, rows and count arguments are all ignored here.
 */
package app.lib.db;

import java.util.List;

/**
 * Callback implementation which does nothing.
 * A convenience class.
 *
 */
public abstract class DbCallbackAdapter implements QueryListener
{

    @Override
    public void onTable(final boolean isImport, final Exception e, final ATable table) {
        // nothing
    }

    @Override
    public void onTableChanged(final boolean isImport, final Exception e, final ATable table, long count) {
        // nothing
    }

    @Override
    public void onTableRemoved(final boolean isImport, final Exception e, final ATable table, long count) {
        // nothing
    }

    @Override
    public void onTableTimed(final boolean isImport, final Exception e, final ATable table, long count) {
        // nothing
    }

    @Override
    public void onRows(final boolean isImport, final Exception e, final List table, long offset) {
        // nothing
    }

    /**
     * Switching has no effect here, so a listener built on this class ignores being enabled or
     * disabled.
     */
    @Override
    public void setEnabled(boolean f) {
        // nothing
    }
}
