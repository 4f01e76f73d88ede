package app.lib.sys;

/**
* Timer event. Timer produces event to target listener. 
* The object may be allocated by calling {@link #obtain}.
*/
public class TimerEvent implements Recyclable, SystemConstants
{
	private static ObjectPool pool = null;
	private Object source;

	/**
	* Create a TimerEvent object.
	*/
	private TimerEvent()
	{
	}

	/**
	* Obtain a pooled object. 
	* @see #release
	*/
	public static TimerEvent obtain()
	{
		if (pool == null)
		{
			synchronized (TimerEvent.class)
			{
				pool = PoolManager.getInstance().getDefaultPool(TimerEvent.class);
				// While no default pool exists, each call returns a fresh event and the lookup is
				// retried.
				if (pool == null)
				{
					return new TimerEvent();
				}
			}
		}
		return (TimerEvent)pool.borrow();
	}

	/**
	* Obtain an object.
	* @param source event source object
	*/
	public static TimerEvent obtain(Object source)
	{
		TimerEvent event = obtain();
		// release clears the source again, so pooled events hold no reference to the timer.
		event.source = source;
		return event;
	}

	// Recyclable implementation
	@Override
	public boolean isReusable()
	{
		// Always reusable, so every release clears the source.
		return true;
	}

	@Override
	public void reset()
	{
	}

	@Override
	public void release2()
	{
		if (isReusable())
		{
			source = null;
			if (pool != null) pool.release(this);
		}
	}

	@Override
	public String toString()
	{
		return "TimerEvent(" + getClass().getName() + ")";
	}
}
