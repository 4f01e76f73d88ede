/*
 * Abstract TableListener base whose setEnabled accepts the flag and ignores it.
 */
package app.lib.db;

/**
 *	Default(void) active listener implementation.
 */
public abstract class BaseListener implements TableListener
    {

        @Override
        public void setEnabled(boolean enabled)
            {
        }

    }
