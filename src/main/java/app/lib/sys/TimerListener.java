/*
 * Callback that TickTimer calls on each tick; the pooled event is released after all listeners
 * run.
 */
package app.lib.sys;

import java.util.EventListener;

/**
* Timer listener.
*/
public interface TimerListener extends EventListener
{
	public void onTimer(TimerEvent event);
}
