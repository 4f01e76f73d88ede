/*
 * Gives TableObserver implementations a setEnabled method that ignores its argument.
 */
package app.lib.db;

public abstract class AbstractFlagListener implements TableObserver
{
    /* @param enable:Boolean */

    @Override
    public void setEnabled(boolean enable) { }
}//AbstractFlagListener
