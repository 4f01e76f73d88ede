package app.lib.sys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
* Timer implementation. This object is a singleton which starts on first
* use and pauses while no listener is registered. Listeners are notified
* on a single worker thread.
* @see #release
*/
public final class TickTimer extends Traceable implements Runnable
{
	private static volatile TickTimer instance;

	private Runnable tickTask;
	private int interval;
	private String name;
	private Thread thread;
	private boolean running;
	private boolean paused;
	private Object lock;
	private WeakHashMap listeners;
	private ExecutorService executor;

	/**
	* Create timer with specified interval.
	* @param interval in millisecond
	*/
	private TickTimer(int interval)
	{
		this.interval = interval; 
		name = interval + "ms"; 
		thread = null; 
		running = false;
		// The timer starts paused. initTimer clears this for the singleton, which gates stop and
		// release.
		paused = true;
		lock = new Object();
		// Weak keys let a listener be collected without removeListener. Only the keys matter, and
		// 1 is a placeholder value.
		listeners = new WeakHashMap();
		// A single worker runs ticks one at a time, off the timer thread.
		executor = Executors.newSingleThreadExecutor(new ThreadFactory()
		{
			public Thread newThread(Runnable r)
			{
				Thread t = Executors.defaultThreadFactory().newThread(r);
				t.setDaemon(true);
				return t;
			}
		});
	}

	@Override
	public String getTraceName()
	{
		return name;
	}

	/**
	* Return an automatically started and singleton timer instance.
	* @return the one seconds timer, @never null
	*/
	public static TickTimer getInstance()
	{
		if (instance != null) return instance;
		synchronized (TickTimer.class)
		{
			if (instance != null) return instance;
			// initTimer runs before start, so the thread is named "Timer1S" and paused is false
			// before run begins.
			TickTimer timer = new TickTimer(1000);
			timer.initTimer();
			timer.start();
			instance = timer;
			return instance;
		}
	}

	/**
	* Start timer.
	*/
	public void start()
	{
		synchronized (lock)
		{
			if (!running)
			{
				running = true;
				thread = new Thread(this, name);
				// As a daemon, the timer thread does not keep the JVM alive.
				thread.setDaemon(true);
				thread.start();
			}
		}
	}

	/**
	* Stop timer.
	*/
	public void stop()
	{
		synchronized (lock)
		{
			// Stop only acts when the timer is running and paused. The singleton reaches paused
			// only through resume.
			if (!running || !paused) return;
			// Stop timer thread
			running = false;
			listeners.clear();
			// Wakes the run loop so it sees that running is false and exits.
			lock.notify();
		}
	}

	/**
	* Add timer listener which is registered in the WeakHashMap object. 
	* The listener is called when the timer ticked. The purpose 
	* of such implementation is to release listener to System Garbage Collection.
	* @param listener timer listener
	*/
	public void addListener(TimerListener listener)
	{
		synchronized (lock)
		{
			if (listener != null && !listeners.containsKey(listener))
			{
				// Restart the timer
				listeners.put(listener, 1); 
				// Wakes the run loop if it is waiting on an empty listener set.
				lock.notify();
			}
		}
	}

	/**
	* Remove timer listener.
	* @param listener timer listener
	*/
	public void removeListener(TimerListener listener)
	{
		synchronized (lock)
		{
			if (listener != null)
				listeners.remove(listener);
		}
	}

	/**
	* Stop timer and drop listener(s).
	*/
	public void release()
	{
		// Nothing happens unless paused is set, which resume does before calling this.
		if (!paused) return;
		listeners.clear();
		stop();
		executor.shutdownNow();
	}

	/**
	* Run timer thread.
	*/
	@Override
	public void run()
	{
		// Adjust the delay by eliminating timer tick overhead
		int delay = interval;
		long startTime;
		long overTime;

		Log logger = getTraceManager();
		if (logger.isDebugEnabled())
			logger.info("Start timer");

		while (running)
		{
			synchronized (lock)
			{
				// Pause the timer when no listeners
				if (running && listeners.size() == 0)
				{
					if (logger.isDebugEnabled())
						logger.warn("Pause timer");
					try { lock.wait(); }
					catch (InterruptedException ex) { }
					if (logger.isDebugEnabled())
						logger.warn("Resume timer");
				}

				// Each wakeup cuts the remaining delay. For example, with a 1000 ms interval, a
				// notify after 300 ms leaves 700 ms to wait.
				while (running)
				{
					startTime = System.currentTimeMillis(); 
					try { lock.wait(delay); }
					catch (InterruptedException ex) { break; }
					// Stopped while waiting
					if (!running) continue;
					overTime = System.currentTimeMillis() - startTime;
					if (overTime >= delay) break;
					delay = delay - (int)overTime;					
				}
			}
			if (!running) break;
			// The tick is handed to the executor outside the lock, so slow listeners do not delay
			// the timer thread.
			scheduleTick();
			delay = interval;
		}
		if (logger.isDebugEnabled())
			logger.info("Stop timer");
	}

	@Override
	public String toString()
	{
		return "Timer(" + getClass().getName() + ")";
	}

	final void fireTick()
	{
		// An exception from one listener ends delivery to the remaining listeners for this tick.
		Iterator iter;
		synchronized (lock) { iter = new ArrayList(listeners.keySet()).iterator(); }
		TimerListener listener;
		TimerEvent event = TimerEvent.obtain(this);

		try
		{
			while (iter.hasNext())
			{
				listener = (TimerListener)iter.next();
				// A weak key may already have been cleared, so null entries are skipped.
				if (listener != null) listener.onTimer(event);
			}
		}
		catch (Exception ex)
		{
			// Ignore the exceptional listener 
		}
		finally { event.release2(); }
	}

	private void scheduleTick()
	{
		// One task object is reused for every tick.
		if (tickTask == null)
		{
			tickTask = new TimerTickTask(this);
		}
		executor.submit(tickTask);
	}

	final void resume()
	{
		// paused is set first so that release, and the stop inside it, actually run.
		paused = true;
		release();
	}

	private void initTimer()
	{
		name = "Timer1S";
		paused = false;
		TimerResumeTask resume = new TimerResumeTask(this);
		// Registered with the exit handler so the timer is released when the system exits.
		ExitHandler.getInstance().register(resume);
	}
}
