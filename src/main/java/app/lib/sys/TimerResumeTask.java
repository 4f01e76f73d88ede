/*
 * Exit task registered by TickTimer.initTimer; it calls resume, which stops the timer and shuts
 * down its executor.
 */
package app.lib.sys;

class TimerResumeTask extends Task2
{
	final TickTimer timer;

	TimerResumeTask(TickTimer timer)
	{
		this.timer = timer;
	}

	@Override
	public void run() throws Exception
	{
		timer.resume();
	}
}
