/*
 * Keeps one shared list of active quote requests, one entry per symbol, and serves them from a
 * configurable StockSource and StockStore. Settings are read from configuration once in the static
 * initializer. getInstance then loads the source and store classes and builds the manager.
 * requestQuote adds a listener to the symbol's quote and starts a repeating batch task. That task
 * splits the active quotes into groups of batchSize and sends each group to the source, and valid
 * results are saved to the store and dispatched to listeners. queueLock guards the active list and
 * the batch timer, and taskLock keeps the batch, poll and single tasks from running at the same
 * time.
 */
package yco.lib.app.stock;

import yco.lib.app.AppComponent;
import app.lib.sys.CSystem;
import app.lib.sys.Configurator;
import app.lib.sys.DateTime2;
import app.lib.sys.ExitHandler;
import app.lib.sys.Log;
import app.lib.sys.LoggedObject;
import app.lib.sys.PoolRegistry;
import app.lib.sys.PooledList;
import app.lib.sys.StatsGroup;
import app.lib.sys.Statistics;
import app.lib.sys.Task2;
import app.lib.sys.TaskQueue;
import app.lib.sys.TextBuffer;

/** StockManager
 *
 */
public class StockManager
	extends AppComponent
{
//-----------------------------------------------------------------------------
	private static final String stockPackage = StockManager.class.getPackage().getName();
	private static final String yahooClassName = stockPackage + ".CYahooStock";
	private static final String dummyClassName = stockPackage + ".CStockStoreDummy";

	/**
	 * Loaded in getInstance from the configured class names before initManager runs, because
	 * createSource and createStore take them.
	 */
	private static Class sourceClass;
	private static Class storeClass;
	/**
	 * Set only after initManager finishes. It is volatile so the unlocked check in getInstance
	 * sees a completely built manager.
	 */
	private static volatile StockManager instance;
	/**
	 * Holds the manager while initManager runs, so a nested getInstance call on the same thread
	 * gets it instead of building a second one.
	 */
	private static StockManager pending;
	/**
	 * These defaults apply when loadConfig finds no setting.
	 */
	private static int batchDelay = 0;
	private static int batchSize = 5;
	private static int suspendDelay = 10000;
	private static String sourceName = "Yahoo";
	private static String sourceClassName = yahooClassName;
	private static int defaultInterval = 0;
	private static int defaultTimeout = 30000;
	private static String storeClassName = dummyClassName;

	static
	{
		// Runs before any instance exists, so getInstance already has the configured class names.
		loadConfig();
	}

//-----------------------------------------------------------------------------
	// Data objects
	private PooledList activeQuotes;
	/**
	 * Reused for every single-symbol request; submitSingle clears its listeners after each run.
	 */
	private StockInfo singleQuote;

	private StockSource source;
	private StockStore store;
	/**
	 * Repeat interval of the batch task, logged in ms. Zero turns scheduled batches off, because
	 * scheduleBatch acts only when it is positive.
	 */
	private int interval;

	// Operation scheduler
	private Task2 batchTimer;
	private Task2 pollTimer;
	private Task2 singleTimer;
	private Task2 suspendTimer;
	private DateTime2 clock;
	private TaskQueue scheduler;
	/**
	 * Guards activeQuotes and the batch timer state. The request, cancel, suspend and lookup paths
	 * all take it.
	 */
	Object queueLock = new Object();
	/**
	 * Held by the batch, poll and single tasks, so only one of them calls the source at a time.
	 */
	Object taskLock = new Object();
	private int timeoutMs;
	/**
	 * Set by suspend; isSuspended also treats a suspend timer held by a scheduler as suspended.
	 */
	private boolean suspended;

	// Statistics
	private StatsGroup statsGroup;
	private Statistics requestTimeStat;
	private Statistics stockCountStat;


	/** constructor
	 * @param name
	 */
	private StockManager(
		String name)
	{
		super(name);
		// Must run in the constructor, because the source built later in initManager calls
		// getStat, which needs statsGroup.
		initStats(name);
	}


	/** finalize
	 *
	 */
	@Override
	protected void finalize()
	{
		if(activeQuotes!=null)
		{
			clearQuotes(activeQuotes);
			activeQuotes.release2();
			activeQuotes = null;
		}

		if(singleQuote!=null)
		{
			singleQuote.setActive(true);
			singleQuote.release2();
			singleQuote = null;
		}
	}


	/** getInstance
	 * @return
	 */
	public static StockManager getInstance()
	{
		StockManager lpThis = null;
		if(instance!=null)
		{
			lpThis=instance;
		}
		else
		{
			synchronized(StockManager.class)
			{
				if(instance!=null)
				{
					lpThis = instance;
				}
				else if(pending!=null)
				{
					// The source built by initManager asks for the manager on this thread.
					lpThis = pending;
				}
				else
				{
					// On first use, the classes are loaded and initManager runs inside the class
					// lock; the manager is published only when it is complete.
					lpThis = pending = new StockManager("StockManager");
					// The classes are loaded inside the class lock, so only one thread builds the
					// manager.
					sourceClass = CSystem.loadClass(sourceClassName, lpThis);
					storeClass = CSystem.loadClass(storeClassName, lpThis);
					lpThis.initManager();
					// Published only after initManager completes; clearing pending afterwards
					// sends later callers down the volatile fast path.
					instance = lpThis;
					pending = null;
				}
			}
		}

		return lpThis;
	}


	/** requestQuote
	 * @param symbol
	 * @param listener
	 * @param refId
	 * @return
	 */
	public boolean requestQuote(String symbol, StockListener listener,
		long refId)
	{
		boolean ok = true;

		// A null or empty symbol or a null listener is refused with false, and nothing is queued.
		if ((TextBuffer.isNullOrEmpty(symbol))
			|| listener == null)
		{
			return !ok;
		}

		StockInfo quote = null;
		synchronized (queueLock)
		{
			// Symbols match ignoring case, so "ibm" and "IBM" share one quote and its listeners.
			quote = getOrCreateQuote(symbol, true);
			quote.addListener(listener);
			// A refId of zero or less leaves the quote's earlier reference id in place.
			if(refId > 0)
			{
				quote.setRefId(refId);
			}

			scheduleBatch();
		}

		// Done outside queueLock. A quote that is not ready goes to the store's fetch along with
		// the listener. A ready quote, or any quote when there is no store, is handed to the
		// listener at once.
		if (quote != null && !quote.isReady() && store != null)
		{
			store.fetchQuote(quote, listener);
		}
		else if (quote != null)
		{
			listener.quoteUpdated(this, quote);
		}

		return ok;
	}


	/** cancelRequest
	 * @param symbol
	 * @param listener
	 */
	public void cancelRequest(String symbol, StockListener listener)
	{
		// A null or empty symbol returns at once. Because create is false, an unknown symbol adds
		// nothing.
		if (TextBuffer.isNullOrEmpty(symbol))
		{
			return;
		}

		synchronized (queueLock)
		{
			StockInfo quote = getOrCreateQuote(symbol, false);
			if (quote != null)
			{
				quote.removeListener(listener);

				// The quote leaves the list only when its last listener is gone, and an empty list
				// then cancels the batch timer.
				if (quote.hasNoListeners())
				{
					removeQuote(activeQuotes, quote);
					quote.setActive(true);
					quote.release2();

					if (activeQuotes.size() == 0)
					{
						cancelBatch();
					}
				}
			}
		}
	}


	/** requestQuoteNow
	 * @param symbol
	 * @param listener
	 * @param refId
	 * @return
	 */
	public boolean requestQuoteNow(String symbol,
		StockListener listener, long refId)
	{
		boolean ok = false;

		// Requires a store; without one, or with a bad symbol or listener, false is returned.
		if (TextBuffer.isNullOrEmpty(symbol) || listener == null
			|| store == null)
		{
			return ok;
		}

		// An active quote is delivered straight away. Otherwise a new quote, never added to
		// activeQuotes, is filled only through the store, and no batch is scheduled.
		StockInfo quote = getOrCreateQuote(symbol, false);
		if (quote == null)
		{
			quote = StockInfo.getInstance();
			quote.setSymbol(symbol);
			quote.setRefId(refId);

			store.fetchQuote(quote, listener);
		}
		else
		{
			listener.quoteUpdated(this, quote);
		}
		return true;
	}


	/** getStat
	 * @param name
	 * @return
	 */
	public Statistics getStat(
		String name)
	{
		// Called by the source during its construction, so statsGroup has to be set first.
		return statsGroup.getCounter(name);
	}

//-----------------------------------------------------------------------------
	/** flushQueue
	 * @return
	 */
	boolean flushQueue()
	{
		boolean ok = true;

		// The active list is copied into an array, and the batches are built from that copy.
		int count = activeQuotes.size();
		if (count == 0)
		{
			return ok;
		}

		StockInfo[] list = new StockInfo[count];
		for (int i = 0; i < count; ++i)
		{
			list[i] = (StockInfo)activeQuotes.get(i);
		}

		ok = submitBatches(list);
		return ok;
	}


	/** submitBatches
	 * @param list
	 * @return
	 */
	private boolean submitBatches(StockInfo[] list)
	{
		boolean ok = true;

		int lcCount = list.length;
		// Lists of up to batchSize quotes go out as one request, and its result is returned.
		if (lcCount <= batchSize)
		{
			ok = submitBatch(list);
			return ok;
		}

		// Larger lists are cut in order; with batchSize 5 and 12 quotes the loop sends 5, 5 and
		// then 2.
		int i = 0;
		StockInfo[] temp = null;
		while (i < lcCount)
		{
			int lcAvailable = lcCount - i;
			int lcActual = batchSize;
			if (lcAvailable <= lcActual)
			{
				lcActual = lcAvailable;
			}

			if (lcActual <= 0)
			{
				break;
			}

			temp = new StockInfo[lcActual];
			int k = i;
			for (int j = 0; j < lcActual; ++j, ++k)
			{
				temp[j] = list[k];
			}

			// Each piece is sent in turn; their results do not change the returned value, which
			// stays true.
			submitBatch(temp);
			i += lcActual;
		}

		return ok;
	}


	/** submitBatch
	 * @param list
	 * @return
	 */
	private boolean submitBatch(StockInfo[] list)
	{
		boolean ok = true;

		int lcCount = 0;
		if (list != null)
		{
			lcCount = list.length;
		}
		if (lcCount == 0)
		{
			return ok;
		}

		// Counts the batch size and starts the clock; the timing covers the store saves and
		// dispatch too.
		stockCountStat.addSample(lcCount);
		clock.setToNow();

		ok = source.requestBatch(list, timeoutMs);
		if (ok)
		{
			// Quotes are checked only when the source reported success. A quote whose time lies
			// outside one day either side of now is neither saved nor dispatched.
			for (int i = 0; i < lcCount; ++i)
			{
				StockInfo quote = list[i];
				if (isValid(quote))
				{
					if (store != null)
					{
						store.saveQuote(quote, null);
					}
					quote.dispatch(this);
				}
			}
		}

		// Elapsed seconds are recorded for failed requests as well, and a failure also adds an
		// error.
		double elapsed = clock.elapsedSeconds();
		requestTimeStat.addSample(elapsed);

		if (!ok)
		{
			requestTimeStat.addError();
		}

		return ok;
	}


	/** submitSingle
	 * @return
	 */
	boolean submitSingle()
	{
		boolean ok = true;

		// Single source
		StockInfo[] list = new StockInfo[1];
		// Sends the shared singleQuote as a batch of one. Its listeners are cleared at the end
		// whatever the result.
		StockInfo quote = singleQuote;
		list[0] = quote;
		stockCountStat.addSample(1);
		clock.setToNow();
		// Request web
		ok = source.requestBatch(list, timeoutMs);
		if (ok && isValid(quote))
		{
			if (store != null)
			{
				store.saveQuote(quote, null);
			}
			quote.dispatch(this);
		}

		double elapsed = clock.elapsedSeconds();
		requestTimeStat.addSample(elapsed);
		if (!ok)
		{
			requestTimeStat.addError();
		}

		singleQuote.clearListeners();
		return ok;
	}


	/** scheduleBatch
	 * @return
	 */
	private void scheduleBatch()
	{
		synchronized(queueLock)
		{
			// Schedules only when the interval is positive, the manager is not suspended, the
			// timer is not held by a scheduler and at least one quote is active.
			if(interval>0 && !isSuspended())
			{
				if(batchTimer.getScheduler() == null)
				{
					if(activeQuotes.size()>0)
					{
						// The interval is set again each time because cancelBatch and suspend set
						// it to -1.
						batchTimer.setInterval(interval);
						batchTimer.schedule((long)batchDelay);
						scheduler.add(batchTimer);

						if(isDebugEnabled())
						{
							String lpMsg
								= "Submit stock request batch"
								+ " of interval [" + interval + "ms]";
							warn(lpMsg);
						}
					}
				}
			}
		}
	}


	/** cancelBatch
	 * @return
	 */
	private void cancelBatch()
	{
		synchronized(queueLock)
		{
			if(batchTimer.getScheduler() != null)
			{
				// The timer is not removed from its scheduler, so scheduleBatch adds nothing while
				// getScheduler() still returns one.
				batchTimer.setInterval(-1);
				if(isDebugEnabled())
				{
					warn("Cancel stock request batch");
				}
			}
		}
	}


	/** suspend
	 * @return
	 */
	final void suspend()
	{
		synchronized(queueLock)
		{
			// Nothing in this class clears the flag after initManager, so suspension lasts for the
			// life of the manager.
			setSuspended(true);
			batchTimer.setInterval(-1);
			if(isDebugEnabled())
			{
				warn("Suspend stock request batch");
			}
		}
	}


	/** isValid
	 * @return
	 */
	private boolean isValid(StockInfo quote)
	{
		if(quote==null)
		{
			return false;
		}

		boolean ok = true;
		// The window is now minus one day to now plus one day; a quote stamped two days ago fails,
		// and one from twelve hours ago passes.
		DateTime2 dt = quote.getTime();
		DateTime2 dtLow = DateTime2.obtain2().setToNow();
		dtLow.addDays(-1);
		DateTime2 dtHigh = DateTime2.obtain2().setToNow();
		dtHigh.addDays(1);

		ok = dt.isBetween(dtLow, dtHigh);
		dtLow.release2();
		dtHigh.release2();

		if(!ok)
		{
			Log log = getLogger();
			if(log.isDebugEnabled())
			{
				String lpMsg = "Invalid stock info [" + quote.getSymbol()
					+ "] time [" + dt + "]";
				log.debug(lpMsg);
			}
		}
		return ok;
	}


	/** getOrCreateQuote
	 * @param symbol
	 * @param create
	 * @return
	 */
	private StockInfo getOrCreateQuote(String symbol, boolean create)
	{
		synchronized (queueLock)
		{
			// A linear search ignoring case. With create set, a missing symbol gets a new inactive
			// quote appended to activeQuotes.
			StockInfo quote = findQuote(activeQuotes, symbol);
			if (quote == null && create)
			{
				quote = StockInfo.getInstance();
				// Every StockInfo this class creates is set inactive, and each one it drops is set
				// active again before release2.
				quote.setActive(false);
				quote.setSymbol(symbol);
				activeQuotes.add(quote);
			}

			return quote;
		}
	}


	/** findQuote
	 * @param queue
	 * @param symbol
	 * @return
	 */
	private StockInfo findQuote(PooledList queue, String symbol)
	{
		// Locking queueLock again is fine even when the caller already holds it, since Java
		// monitors are reentrant.
		synchronized(queueLock)
		{
			int count = queue.size();
			for (int i = 0; i < count; ++i)
			{
				StockInfo quote = (StockInfo)queue.get(i);
				String s = quote.getSymbol();
				if (symbol.equalsIgnoreCase(s))
				{
					return quote;
				}
			}

			return null;
		}
	}


	/** removeQuote
	 * @param queue
	 * @param quote
	 */
	private void removeQuote(PooledList queue, StockInfo quote)
	{
		synchronized(queueLock)
		{
			queue.remove(quote);
		}
	}


	/** clearQuotes
	 * @param queue
	 */
	private void clearQuotes(PooledList queue)
	{
		synchronized(queueLock)
		{
			int count = queue.size();
			for (int i = 0; i < count; ++i)
			{
				StockInfo quote = (StockInfo)queue.get(i);
				quote.setActive(true);
				quote.release2();
			}

			queue.clearAll();
		}
	}


	/** isSuspended
	 * @return
	 */
	private boolean isSuspended()
	{
		// True after suspend has run, or while a scheduler holds the suspend task.
		return suspended || suspendTimer.getScheduler() != null;
	}


	/** setSuspended
	 * @param suspended
	 */
	private void setSuspended(boolean suspended)
	{
		this.suspended = suspended;
	}


	/** initManager
	 * @return
	 */
	private void initManager()
	{
		// At exit, StockFlushTask calls pumpScheduler, which clears the queue created just below.
		ExitHandler.getInstance().register(new StockFlushTask(this));

		scheduler = TaskQueue.create(getName7());
		scheduler.start();
		// With the default interval of 0, scheduleBatch never starts a batch.
		interval = defaultInterval;
		timeoutMs = defaultTimeout;

		// Source
		source = createSource(sourceClass, sourceName);
		if (isDebugEnabled())
		{
			if (source != null)
			{
				String lpText = "Created stock source [" + source + "]";
				warn(lpText);
			}
		}

		// Timers are built after the source; the batch timer starts with batchDelay and the
		// configured interval.
		batchTimer = new StockBatchTask(this, batchDelay, interval);
		pollTimer = new StockPollTask(this);
		singleTimer = new StockSingleTask(this);
		suspendTimer = new StockSuspendTask(this, suspendDelay);
		suspended = false;

		singleQuote = StockInfo.getInstance();
		singleQuote.setActive(false);

		// Store
		store = createStore(storeClass);
	}


	/** pumpScheduler
	 * @return
	 */
	final void pumpScheduler()
	{
		if (scheduler != null)
		{
			scheduler.clear();
		}
	}


	/** createSource
	 * @param sourceClass
	 * @param name
	 * @return
	 */
	private static StockSource createSource(Class sourceClass,
		String name)
	{
		StockSource source = null;

		Log log = LoggedObject.getSharedLogger();
		try
		{
			// Builds the class with a single String argument, the source name. Any failure is
			// logged as severe and gives a null source.
			Object obj = CSystem.createInstance(sourceClass
				, new Object[] { name }, log);

			source = (StockSource)obj;
		}
		catch (Exception loExp)
		{
			log.severe(loExp);
			source = null;
		}

		return source;
	}


	/** createStore
	 * @param storeClass
	 * @return
	 */
	private static StockStore createStore(Class storeClass)
	{
		Log log = LoggedObject.getSharedLogger();
		try
		{
			// Tries a default instance the class already has, then a newly created one. Anything
			// that is not a StockStore, or an exception, gives null.
			Object lpDefault = CSystem.getDefaultInstance(storeClass, log);
			if(lpDefault != null && lpDefault instanceof StockStore)
			{
				if(log.isDebugEnabled())
				{
					log.warn("Using stock store ["+lpDefault+"]");
				}
				return (StockStore)lpDefault;
			}

			Object obj = CSystem.createDefaultInstance(storeClass, log);
			if(obj != null && obj instanceof StockStore)
			{
				if(log.isDebugEnabled())
				{
					log.warn("Created stock store ["+obj+"]");
				}
				return (StockStore)obj;
			}

			log.debug("Stock store not available");
		}
		catch(Exception loExp)
		{
			log.severe(loExp);
		}

		return null;
	}


	/** loadConfig
	 * @return
	 */
	private static void loadConfig()
	{
		Configurator mgr = Configurator.getInstance();

		batchDelay = mgr.getConfigInt(
			"app.stock."+"batch.delay", batchDelay);
		// A negative delay becomes 0, a batch size of zero or less becomes 5, and a negative
		// suspend delay becomes 10000.
		if(batchDelay < 0)
		{
			batchDelay = 0;
		}

		int lcSize = mgr.getConfigInt(
			"app.stock."+"batch.size", batchSize);
		if(lcSize <= 0)
		{
			lcSize = 5;
		}
		batchSize = lcSize;

		suspendDelay = mgr.getConfigInt(
			"app.stock."+"suspend.delay", suspendDelay);
		if(suspendDelay < 0)
		{
			suspendDelay = 10000;
		}

		storeClassName = mgr.getConfigOr(
			"app.stock."+"store.class", dummyClassName);

		sourceName = mgr.getConfigOr(
			"app.stock."+"source.name", "Yahoo");
		// Per-source keys use the source name; with the default name, the class comes from
		// "app.stock.Yahoo.class" and the interval from "app.stock.Yahoo.interval".
		String lpSrcPrefix = "app.stock."+sourceName;
		sourceClassName = mgr.getConfigOr(
			lpSrcPrefix+".class", yahooClassName);

		defaultInterval = mgr.getConfigInt(
			lpSrcPrefix+".interval", defaultInterval);
		if(defaultInterval < 0)
		{
			defaultInterval = 0;
		}

		defaultTimeout = mgr.getConfigInt(
			lpSrcPrefix+".timeout", defaultTimeout);
	}


	/** initStat
	 * @param prefix
	 */
	private void initStats(
		String prefix)
	{
		String lpName;

		lpName = prefix + ".Active";
		// Named after the manager, e.g. "StockManager.Active". The stats group uses the same
		// prefix, so counters that sources get through getStat end up in this group.
		activeQuotes = PooledList.obtainNamed(lpName);
		clock = DateTime2.obtain2();

		statsGroup = PoolRegistry.getInstance().getGroup(prefix);
		requestTimeStat = statsGroup.getCounter("RequestTime(sec)");
		stockCountStat = statsGroup.getCounter("StockCount");
	}
}
