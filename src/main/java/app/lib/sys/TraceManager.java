/*
 * Formats and writes log lines at selectable levels, with a shared default instance configured
 * from system properties. flags packs a cumulative level mask into the low 16 bits and a time mode
 * into bits 16 and 17. logEntry writes an entry only if its level bit is set. It builds the line
 * from an optional time stamp, the seconds since the previous timed entry, the caller's id, a
 * level prefix and the message, then hands it to a Reporter. The named convenience methods each
 * route to one fixed log call, using the manager's namer as the id.
 */
package app.lib.sys;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TraceManager implements SystemConstants, Log 
{
	static String traceName = null;
	static int idCounter = 0;
	static PrintStream errorStream = System.err;
	
	/**
	 * Each level's mask includes every lower level: index 3 gives 0x07, which enables the error,
	 * warning and information bits.
	 */
	private static final int[] levelMasks = { 0, 0x01, 0x03, 0x07, 0x0F, 0x1F, 0x3F, 0x7F, 0xFF, 0x01FF };
	
	private static final String[] levelNames = { "none", "error", "warning", "information", "statistics", "user", "event", "data", "debug", "full" };
	
	private static final int[] timeModeMasks = { 0, 0x010000, 0x020000, 0x030000};
	
	private static final String[] timeModeNames = { "none", "stamp", "elapsed", "both" };
	
	private static final String[] levelPrefixes = { "", "ERROR:", "WARNING:", "Info:", "Stats:", "Info+:", "Event:", "Data:", "Debug:", "Debug+:" };
	
	private static String timeFormat = "yyyy/MM/dd~HH:mm.ss.SSS~z";
	/**
	 * Declared before the static block so both defaults exist when it builds instance and
	 * defaultTrace; every constructor call copies defaultNamer.
	 */
	private static TextSource defaultNamer = new SequenceNamer();
	private static Reporter defaultOutput = new ConsoleLogger();
	private static TraceManager instance;
	public static final Log defaultTrace;
	
	/**
	 * readSystemProperties adjusts only instance. defaultTrace keeps flags 0, so nothing sent to
	 * it passes the level check.
	 */
	static 
	{
		instance = new TraceManager();
		defaultTrace = new TraceManager(0, defaultOutput);
		readSystemProperties();
	}
	
	private String name;
	private int flags;
	private Reporter output;
	private TextSource namer;
	private SimpleDateFormat dateFormat;
	private Date lastTime;
	
	protected TraceManager(int flags, Reporter output)
	{
		this.name = "system";
		this.flags = flags;
		this.output = output;
		this.namer = defaultNamer;
		dateFormat = new SimpleDateFormat(timeFormat, Locale.US);
		lastTime = new Date();
	}
	
	private TraceManager() 
	{
		// time stamps on, levels up to "information"
		this(0x10007, defaultOutput);
	}
	
	public static final TraceManager getInstance() 
	{
		TraceManager mgr;
		
		if (instance != null) 
		{
			mgr = instance;
		}
		else 
		{
			synchronized (TraceManager.class) 
			{
				if (instance != null) 
				{
					mgr = instance;
				}
				else 
				{
					readSystemProperties();
					mgr = instance;
				}
			}
		}
		
		return mgr;
	}
	
	public static int levelMask(String str)
	{
		int n;
		
		if (str != null && str.length() != 0) 
		{
			for (n = 0; n < levelNames.length; n++) 
			{
				// Matches by prefix in table order, so an abbreviation takes the first name it
				// starts: d gives data, not debug, while deb gives debug. Null, empty or unmatched
				// input gives -1.
				if (levelNames[n].startsWith(str)) 
				{
					return levelMasks[n];
				}
			}
			
			return -1;
		}
		else 
		{
			return -1;
		}
	}
	
	public static int timeModeMask(String str)
	{
		int n;
		
		if (str != null && str.length() != 0) 
		{
			for (n = 0; n < timeModeNames.length; n++) 
			{
				if (timeModeNames[n].startsWith(str)) 
				{
					return timeModeMasks[n];
				}
			}
			
			return -1;
		}
		else 
		{
			return -1;
		}
	}
	
	public static boolean isLevelValid(int n)
	{
		return n != -1;
	}
	
	public static boolean isTimeModeValid(int n)
	{
		return n != -1;
	}
	
	public static String levelPrefix(int level) 
	{
		return level >= 0 && level <= 9 ? levelPrefixes[level] : null;
	}
	
	protected void logEntry(TextSource who, int flags, int prefix, Object msg) 
	{
		String text = null;
		
		// Only the entry's level bits decide whether it is written; its time bits are combined
		// with the manager's own time bits below.
		if (isFlagSet(flags & 0x0FFFF)) 
		{
			StringBuilder sb = new StringBuilder();
			int opts = (getFlags() | flags) & 0x30000;
			
			if (opts != 0) 
			{
				synchronized (dateFormat) 
				{
					long time = System.currentTimeMillis();
					// Seconds elapsed since the previous timed entry. lastTime is updated here,
					// under the format lock, so entries written with no time mode do not reset it.
					double val = (double)(time - lastTime.getTime()) / 1000.0;
					lastTime.setTime(time);
					
					if ((0x10000 & opts) != 0) 
					{
						sb.append(dateFormat.format(lastTime));
					}
					
					if ((opts & 0x20000) != 0) 
					{
						sb.append('<').append(val).append("s>");
					}
				}
			}
			
			// asText runs only for entries that are written, so a SequenceNamer advances its
			// counter only when something is logged.
			String id = who != null ? who.asText() : null;
			if (sb.length() != 0) 
			{
				sb.append(' ');
			}
			
			if (id != null && id.length() > 0) 
			{
				sb.append(id).append(": ");
			}
			
			// prefix indexes levelPrefixes directly, so it must be between 0 and 9.
			sb.append(levelPrefixes[prefix]);
			
			if (msg != null) 
			{
				text = msg.toString();
			}
			
			if (text != null && text.length() > 0) 
			{
				if (sb.length() != 0) 
				{
					sb.append(' ');
				}
				
				sb.append(text);
			}
			
			write(sb.toString(), flags);
		}
	}
	
	public final void logError(TextSource who, Object msg)
	{
		logEntry(who, 1, 1, msg);
	}
	
	public final void logWarning(TextSource who, Object msg)
	{
		logEntry(who, 2, 2, msg);
	}
	
	public final void logInfo(TextSource who, Object msg)
	{
		logEntry(who, 4, 3, msg);
	}
	
	public final void logStats(TextSource who, Object msg)
	{
		logEntry(who, 8, 4, msg);
	}
	
	public final void logEvent(TextSource who, Object msg)
	{
		logEntry(who, 32, 6, msg);
	}
	
	public final void logDebug(TextSource who, Object msg)
	{
		logEntry(who, 128, 8, msg);
	}
	
	/**
	 * Builds a line for a given time stamp without touching lastTime. A level outside 0..9 simply
	 * gets no prefix.
	 */
	public String formatLine(long stamp, String id, int level, String text)
	{
		StringBuilder sb = new StringBuilder();
		Date d = new Date(stamp);
		synchronized (dateFormat) 
		{
			sb.append(dateFormat.format(d));
		}
		String name = id;
		
		if (name != null && name.length() > 0) 
		{
			sb.append(' ').append(name).append(':');
		}
		
		String prefix = levelPrefix(level);
		
		if (prefix != null) 
		{
			sb.append(' ').append(prefix);
		}
		
		if (text != null && text.length() > 0) 
		{
			sb.append(' ').append(text);
		}
		
		return sb.toString();
	}
	
	public final int getLevel()
	{
		return flags & 0xFFFF;
	}
	
	public final void setLevel(int n)
	{
		// Replaces the level bits and keeps the time-mode bits; setTimeMode does the reverse.
		flags = (flags & 0x30000) | (0xFFFF & n);
	}
	
	public final void setTimeMode(int n)
	{
		flags = (flags & 0xFFFF) | (0x30000 & n);
	}
	
	protected int getFlags()
	{
		return flags;
	}
	
	public void emit(String msg)
	{
		output.warn(msg);
	}
	
	protected void write(String data, int flags)
	{
		output.report(data, flags);
	}
	
	protected boolean isFlagSet(int mask)
	{
		return (getFlags() & mask) != 0;
	}
	
	protected void setName(String newVal)
	{
		name = newVal;
	}
	
	public final void setNamer(TextSource val)
	{
		if (val != null) 
		{
			namer = val;
		}
	}
	
	/**
	 * These helpers map onto fixed levels: trace and info with a format go to error; debug and
	 * debugf go to warning; info, warn and tracef go to information; stats goes to statistics;
	 * error goes to event; fatal and infof go to debug.
	 */
	public final void trace(Object msg)
	{
		logError(namer, msg);
	}
	
	public final void info(String format, Object... argList)
	{
		String msg = Formatter2.formatString(format, argList);
		logError(namer, msg);
	}
	
	public final void debug(Object msg)
	{
		logWarning(namer, msg);
	}
	
	public final void debugf(String format, Object... argList)
	{
		String msg = Formatter2.formatString(format, argList);
		logWarning(namer, msg);
	}
	
	/**
	 * The checks test single level bits: this one tests information, isStatsEnabled tests
	 * statistics, isInfoEnabled tests event and isWarnEnabled tests debug.
	 */
	public final boolean isDebugEnabled()
	{
		return isFlagSet(4);
	}
	
	public final void info(Object msg)
	{
		logInfo(namer, msg);
	}
	
	public final void warn(Object msg)
	{
		logInfo(namer, msg);
	}
	
	public final void tracef(String format, Object... argList)
	{
		String msg = Formatter2.formatString(format, argList);
		logInfo(namer, msg);
	}
	
	public final boolean isStatsEnabled()
	{
		return isFlagSet(8);
	}

	public final void stats(Object msg)
	{
		logStats(namer, msg);
	}
	
	public final boolean isInfoEnabled()
	{
		return isFlagSet(32);
	}

	public final void error(Object msg)
	{
		logEvent(namer, msg);
	}
	
	public final boolean isWarnEnabled()
	{
		return isFlagSet(128);
	}

	public final void fatal(Object msg)
	{
		logDebug(namer, msg);
	}
	
	public final void infof(String format, Object... argList)
	{
		String msg = Formatter2.formatString(format, argList);
		logDebug(namer, msg);
	}
	
	public final Reporter getOutput()
	{
		return output;
	}
	
	public final String getName()
	{
		return name;
	}
	
	public void severe(Object msg) 
	{
		// A non-Throwable message is wrapped in a CTraceException, created and caught here, so
		// logException always receives a Throwable whose stack trace starts in this method.
		if (msg == null || !(msg instanceof Throwable)) 
		{
			try 
			{
				if (msg != null) 
				{
					throw new CTraceException(msg.toString());
				}
				else 
				{
					throw new CTraceException();
				}
			}
			catch (Exception ex) 
			{
				msg = ex;
			}
		}
		
		logException((Throwable)msg);
	}
	
	public void logException(Throwable ex) 
	{
		String text = formatStackTrace(ex);
		logError(namer, text);
	}
	
	public String formatStackTrace(Throwable ex) 
	{
		StackTraceElement[] stack = ex.getStackTrace();
		int len = stack.length;
		StringBuilder sb = new StringBuilder();
		sb.append(ex.toString());
		
		for (int i = 0; i < len; i++) 
		{
			// Each stack frame goes on its own line after the exception's toString, prefixed by
			// at.
			sb.append(LINE_SEPARATOR).append("at ");
			sb.append(stack[i].toString());
		}
		
		return sb.toString();
	}
	
	public String toString() 
	{
		return "TraceManager(" + getClass().getName() + ":" + getName() + ")";
	}
	
	/**
	 * Replaces the shared instance returned by getInstance. A null namer leaves mgr's current
	 * namer in place.
	 */
	protected static final void install(TraceManager mgr, TextSource namer) 
	{
		synchronized (TraceManager.class) 
		{
			if (mgr != null) 
			{
				instance = mgr;
				
				if (namer != null) 
				{
					mgr.namer = namer;
				}
			}
		}
	}
	
	private static void readSystemProperties()
	{
		int mask;
		TraceManager mgr;
		String tmp;
		
		// tm.trace and tm.time accept any prefix of a level or time-mode name, and absent or
		// unknown values leave the flags alone. tm.name sets the trace name used by SequenceNamer,
		// which defaults to System.
		mask = levelMask(System.getProperty("tm.trace"));
		mgr = instance;
		
		if (isLevelValid(mask)) 
		{
			mgr.setLevel(mask);
		}
		
		mask = timeModeMask(System.getProperty("tm.time"));
		
		if (isTimeModeValid(mask)) 
		{
			mgr.setTimeMode(mask);
		}
		
		if ((tmp = System.getProperty("tm.name")) == null) 
		{
			tmp = "System";
		}
		
		traceName = tmp;
	}
}
