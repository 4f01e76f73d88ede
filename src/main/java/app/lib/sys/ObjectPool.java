package app.lib.sys;

import java.util.Vector;
import java.util.WeakHashMap;

/**
 * Pool for instances of a class.
 * 
 * <p>Statistics for pooled objects are collected in counters obtained
 * from the pool manager's group.
 */
public abstract class ObjectPool implements SystemConstants {

	private static int DEFAULT_MIN_SIZE = 12;
	private static int DEFAULT_MAX_SIZE = 20;

	protected EventMarker owner;
	private Class type;
	private StatsGroup factory;
	private Statistics freeCountStat;
	private Statistics queueLengthStat;	
	private Statistics waitTimeStat;
	private long freeCount;
	private long releasedCount;
	private long createdCount;
	private long waiting;
	private int maxWait = 0; // Limit on live objects, 0 for no limit
	private long timeout = 0; // Wait time in ms, 0 waits without limit

	private Vector queue = new Vector();
	private WeakHashMap weakRefs = new WeakHashMap();

	@Override
	protected void finalize() throws Throwable {
		shutdown();
	}

	/**
	 * Create a new object pool of specified type.
	 * 
	 * @param classRef contains class reference
	 * @param poolClass derived type responsible for object pool
	 * @return new instance of derived ObjectPool instance tied 
	 * to PoolManager.
	 * @throws CPoolException when pool creation fails.
	 */
	public final static ObjectPool create(Class classRef, Class poolClass) 
		throws CPoolException 
	{
		ObjectPool pool;

		try {
			// The pool class needs an accessible no-argument constructor. Any failure is wrapped
			// in CPoolException with its message only.
			pool = (ObjectPool) poolClass.newInstance();
		} catch (Exception e) {
			throw new CPoolException("Object pool " + e.getMessage());
		}
		// The type is set before onCreate so onCreate can use getType. The factory is set before
		// initStats because getStat reads it.
		pool.type = classRef;
		pool.onCreate();
		pool.factory = PoolManager.getInstance().getGroup();
		pool.initStats();
		return pool;
	}

	public final synchronized Object borrow() throws CPoolException
	{
		freeCountStat.addSample(queue.size());
		boolean retry = (maxWait > 0);
		Object object = null;

		while (true) 
		{
			int i, count = queue.size();
			
			i = 0;
			while (i < count) { // Check for allocation
				// Takes from the head. Objects that fail validation are destroyed and counted as
				// released; a reuse counts toward freeCount.
				object = queue.remove(0);
				if (validate(object)) {
					freeCount++;
					break; // ======>
				}
				destroy(object);
				object = null;
				releasedCount++;
				i++;
			}
			
			// If no valid object was found, i equals count, so the test below compares the
			// weakRefs size against maxWait. With maxWait 4, a size of 3 leads to a new object and
			// a size of 4 leads to a wait.
			if (object != null) {
				break; // ======>
			}
				
			// Create a new object when there is no limit or the limit is not reached
			if (!retry || count - i + weakRefs.size() < maxWait) {
				break; // ======>
			}
			
			// Wait for object to be returned			
			waiting++;
			// Waits for release to notify. With a timeout of 0, the wait has no limit. An
			// interrupt is ignored and the limit is checked again.
			queueLengthStat.addSample(waiting);
			retry = false;
			long start = System.currentTimeMillis();
			try {
				if (timeout <= 0) {
					wait();
				} else {
					wait(timeout);
				}
			} catch (InterruptedException e) {				
			}
			long limit = System.currentTimeMillis() - start;
			// With a timeout set, an empty queue after waking throws and reports the elapsed
			// milliseconds.
			if (timeout > 0 && queue.size() == 0) {
				// Timedout awaiting reused object
				throw new CPoolException("Waited [" + limit + "ms] for object instance");
			}
			waitTimeStat.addSample(limit);
			waiting--;
			retry = true; 
		}
		if (object == null) {
			object = newObject();
			createdCount++;
		}
		return object;		
	}

	public final synchronized void release(final Object instance) 
	{
		// Appended at the tail and one waiter is woken. Validation happens at the next borrow, not
		// here.
		queue.add(instance);
		notify();
	}

	/**
	 * Lifecycle support.
	 * 
	 * <p>Method is called once when the pool is created. If the pool
	 * cannot be initialized the method should throw a CPoolException.
	 * 
	 * @throws CPoolException when pool cannot be initialized.
	 */
	protected void onCreate() throws CPoolException {
	}

	/**
	 * Get the class type for objects created in this pool.
	 * @return class type for objects in this pool.
	 */
	public final Class getType() {
		return type;
	}

	protected TraceManager getOwner() {
		return TraceManager.getInstance();
	}

	public Statistics getStat(String name, int precision) {
		return factory.getCounter(name, precision);
	}

	/**
	 * Create a new instance of the pooled class.
	 */
	public abstract Object newObject() throws CPoolException;

	/**
	 * Validation support.
	 * 
	 * <p>Returns true if pooled object can be allocated to a client, and
	 * false if the object is now invalid.  
	 * 
	 * @param instance pooled by this pool
	 * @return false if object may not be allocated to a client
	 */
	public abstract boolean validate(final Object instance);

	/**
	 * Finalization support.
	 * 
	 * <p>This method is called when a pooled object is no longer valid.
	 * 
	 * @param instance to be tidied up
	 */
	public abstract void destroy(final Object instance);

	public static final TextAppender describeHeader(TextAppender b, int width) 
	{
		// The class name column is at least DEFAULT_MAX_SIZE (20) wide, and other columns are
		// DEFAULT_MIN_SIZE (12). Names that are too long print as '*'.
		int len = (width < DEFAULT_MAX_SIZE) ? DEFAULT_MAX_SIZE : width;
		b.appendNewline();
		b.appendStringTruncated("ClassName", len);
		b.appendStringPadded("Created", DEFAULT_MIN_SIZE);			
		b.appendStringPadded("Free", DEFAULT_MIN_SIZE);			
		b.appendStringPadded("Released", DEFAULT_MIN_SIZE);			
		b.appendStringPadded("Reused", DEFAULT_MIN_SIZE);			
		return b;
	}

	public TextAppender describe(TextAppender b, int width) 
	{

		// Pools that never created an object produce no row. Free is the current queue size.
		if (createdCount > 0) {
			int len = (width < DEFAULT_MAX_SIZE) ? DEFAULT_MAX_SIZE : width;
			b.appendNewline();
			b.appendStringTruncated(type.getName(), len);
			b.appendLongPadded(createdCount, DEFAULT_MIN_SIZE);
			b.appendIntPadded(queue.size(), DEFAULT_MIN_SIZE);
			b.appendLongPadded(releasedCount, DEFAULT_MIN_SIZE);
			b.appendLongPadded(freeCount, DEFAULT_MIN_SIZE);
		}
		return b;
	}

	@Override
	public String toString() {
		return "ObjectPool(" + getClass().getName() + ":" + type.getName() + ")";
	}

	public void shutdown() 
	{
		synchronized(this) {
			// Hands the owner marker to the agent once; clearing it makes later calls do nothing.
			if (owner != null) {
				MAgent.getAgent().register(owner);
				owner = null;
			}
		}
	}

	private void initStats() 
	{
		String prefix;
		prefix = type.getName();
		// Counter names are the class name plus a suffix, e.g.
		// "java.lang.StringBuilder_FreeCount". Only wait time uses precision 2.
		this.freeCountStat = getStat(prefix + "_FreeCount", 0);
		this.queueLengthStat = getStat(prefix + "_QueueLength", 0);
		this.waitTimeStat = getStat(prefix + "_WaitTime", 2);
		this.freeCount = 0;
		this.releasedCount = 0;
		this.createdCount = 0;	
		this.waiting = 0;
	}
}
