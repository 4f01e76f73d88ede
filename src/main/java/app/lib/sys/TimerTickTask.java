/*
 * Runnable submitted to the timer's single worker thread on each tick; it calls fireTick to notify
 * the listeners.
 */
package app.lib.sys;

class TimerTickTask implements Runnable
{
	final TickTimer timer;

	TimerTickTask(TickTimer timer)
	{
		this.timer = timer;
	}

	@Override
	public void run()
	{
		timer.fireTick();
	}
	
}
