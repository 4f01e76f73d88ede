/*
 * Static system facade that holds the active Environment2 config and the directory names, lazily
 * creates the shared "sys" trace manager, starts and stops the system, describes the runtime, and
 * builds objects by reflection. startWithConfig swaps the config and then calls startSystem, which
 * does its work only on the first call. All property reads go through getProperty, which turns a
 * missing or failing lookup into an empty string. The reflection helpers look up a constructor or
 * method by exact argument classes first. If that fails, they take the first declared one whose
 * parameters accept the arguments, and they report failures as CObjectException.
 */
package app.lib.sys;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.text.NumberFormat;

public class CSystem implements SystemConstants
{

	/**
	 * Volatile so the unsynchronized fast path in getSystemManager sees a fully published manager.
	 */
	private static volatile TraceManager2 systemManager = null;

	private static int initState = -1;

	static String binDir = "bin";

	private static String bupDir = "bup";

	private static String cacheDir = "cache";

	private static String dataDir = "data";

	private static String dbDir = "db";

	private static String fontDir = "font";

	private static String iconDir = "icon";

	private static String impDir = "imp";

	/**
	 * Replaced at class load by the log.dir property when it is set and non-empty.
	 */
	static String logDir = "log";

	/**
	 * Replaced at class load by the res.dir property when it is set and non-empty.
	 */
	static String resDir = "res";

	private static String sbinDir = "sbin";

	private static String tempDir = "temp";

	/**
	 * Volatile and read outside the lock in startSystem; it is written only after started, so a
	 * reader that sees true also sees the final started value.
	 */
	private static volatile boolean initialized = false;

	private static boolean started = false;

	/**
	 * Default-locale number format used by appendSize, so separators and decimals follow the
	 * platform locale.
	 */
	private static final NumberFormat sizeFormat = NumberFormat.getNumberInstance();

	/**
	 * Replaced by startWithConfig when a non-null config is passed; describeSystem, stopSystem and
	 * CTraceFile read it.
	 */
	private static Environment2 config = new FileSystemProvider();

	/**
	 * Runs initDirectories when the class loads, so property overrides are in place before any
	 * directory name is read.
	 */
	static
	{
		initDirectories();
	}

	private CSystem()
	{
	}

	/**
	 * Double-checked locking on TraceManager2.class: the first caller that finds no manager reads
	 * the trace system properties, then creates the manager, and every later call returns it
	 * without locking.
	 */
	public static final TraceManager2 getSystemManager()
	{
		if (systemManager != null) return systemManager;
		synchronized (TraceManager2.class)
		{
			if (systemManager == null)
			{
				TraceManager2.readSystemProperties();
				systemManager = TraceManager2.createManager("sys", "System");
			}
			return systemManager;
		}
	}

	/**
	 * Starts the system once and caches the outcome. It resets the config and the path singletons,
	 * logs the system description unless the config is in debug mode, and registers a
	 * SystemCallTask with the ExitHandler. The result is whether the Configurator reports the
	 * check code as valid; later calls return that same value without redoing any step.
	 */
	public static boolean startSystem()
	{
		if (initialized) return started;
		synchronized (CSystem.class)
		{
			// Checked again inside the lock so that two racing callers cannot both run the startup
			// steps.
			if (initialized) return started;

			config.reset();
			FilePathResolver.resetInstance();
			ClassPathManager.resetInstance();
			ExecPath.resetInstance();

			Configurator appconf = Configurator.getInstance();
			TraceManager2 trace = getSystemManager();
			if (!config.isDebug())
			{
				if (trace.isDebugEnabled()) trace.info((Object) "Start system");
				trace.emit(CSystem.getSystemInfo());
			}

			ClassPathManager.getInstance();

			SystemCallTask sys = new SystemCallTask();
			ExitHandler.getInstance().register(sys);

			// started must be set before initialized; reversing the order would let a fast-path
			// reader return a stale started value.
			started = appconf.isCheckCodeValid();
			initialized = true;
			return started;
		}
	}

	/**
	 * A null cfg keeps the current config. If the system is already started, the new config is
	 * still stored, but startup is not repeated and the cached result is returned.
	 */
	public static boolean startWithConfig(Environment2 cfg)
	{
		if (cfg != null) config = cfg;
		return startSystem();
	}

	/**
	 * In test mode the pool dumps and the stop message are skipped, and the same flag is passed to
	 * clearPool, which runs in every case.
	 */
	public static void stopSystem()
	{
		TraceManager2 trace = getSystemManager();

		boolean debug = config.isTest();
		if (!debug && trace.isStatsEnabled())
		{
			trace.emit(PoolRegistry.getInstance().dumpAsString());
			trace.emit(PoolManager.getInstance().dumpAsString());
		}
		trace.clearPool(debug);
		if (!debug && trace.isDebugEnabled()) trace.info((Object) "Stop system");
	}

	/**
	 * Appends the product directory, the JDK and VM versions, the OS, the root, class and library
	 * paths, and the user details, each on its own line, and then lets the config append its own
	 * part through wrap. An unset property appears as empty brackets, because getProperty returns
	 * an empty string.
	 */
	public static final TextAppender describeSystem(TextAppender app)
	{
		if (config != null) app.appendText(config.getProductDir()).appendChar(' ');

		app.appendText("JDK ").appendText(CSystem.getJavaVersion());
		app.appendChar(' ').appendText(CSystem.getProperty("java.vm.name"));
		app.appendChar(' ').appendText(CSystem.getProperty("java.vm.version"));

		app.appendText(" running on ").appendText(CSystem.getOsName()).appendChar(' ');
		app.appendText(CSystem.getProperty("os.version")).appendText(" [");
		app.appendText(CSystem.getProperty("os.arch")).appendChar(']');

		app.appendText(LINE_SEPARATOR).appendText("Root directory [")
				.appendText(config.getUserDir()).appendChar(']');
		app.appendText(LINE_SEPARATOR).appendText("Classpath [")
				.appendText(CSystem.getClassPath()).appendChar(']');
		app.appendText(LINE_SEPARATOR).appendText("Library path [")
				.appendText(CSystem.getLibraryPath()).appendChar(']');

		app.appendText(LINE_SEPARATOR).appendText("User name [")
				.appendText(CSystem.getProperty("user.name")).appendChar(']');
		app.appendText(LINE_SEPARATOR).appendText("User home [")
				.appendText(CSystem.getProperty("user.home")).appendChar(']');
		app.appendText(LINE_SEPARATOR).appendText("User directory [")
				.appendText(CSystem.getProperty("user.dir")).appendChar(']');
		if (config != null) config.wrap(app);
		return app;
	}

	public static final String getSystemInfo()
	{
		// The text is copied out before release2 returns the appender.
		TextAppender app = Formatter2.getDefault();
		describeSystem(app);
		String str = app.getText();
		app.release2();
		return str;
	}

	public static final String getOsName()
	{
		return CSystem.getProperty("os.name");
	}

	public static final String getClassPath()
	{
		return CSystem.getProperty("java.class.path");
	}

	public static final String getLibraryPath()
	{
		return CSystem.getProperty("java.library.path");
	}

	public static final String getJavaVersion()
	{
		return CSystem.getProperty("java.version");
	}

	/**
	 * getProperty never returns null, so the length check covers unset properties: an unset name
	 * gives an empty string and therefore defaultValue.
	 */
	public static final String getPropertyOrDefault(String name, String defaultValue)
	{
		String val = CSystem.getProperty(name);
		return val.length() != 0 ? val : defaultValue;
	}

	/**
	 * The thresholds are strict, so a value exactly at a boundary drops to the smaller unit. For
	 * example, 1048576 bytes prints as 1,024KB, 1572864 prints as 1.5MB, and 1073741824 prints as
	 * 1,024MB, with separators depending on the locale.
	 */
	public static final TextAppender appendSize(TextAppender app, long size)
	{
		if (size > 1073741824L) app.appendText(sizeFormat.format(size / 1073741824.0))
				.appendText("GB");
		else if (size > 1048576L) app.appendText(sizeFormat.format(size / 1048576.0)).appendText(
				"MB");
		else app.appendText(sizeFormat.format(size / 1024.0)).appendText("KB");
		return app;
	}

	/**
	 * Used memory is computed as total minus free. The line is always built, but it is emitted
	 * only when debug tracing is enabled.
	 */
	public static final void logMemory(String text, TraceManager trace)
	{
		Runtime runtime = Runtime.getRuntime();

		long max = runtime.maxMemory();
		long total = runtime.totalMemory();
		long free = runtime.freeMemory();

		TextAppender app = PooledTextBuilder.obtain();
		app.appendText(text).appendText(": ");
		app.appendText("Maximum ");
		appendSize(app, max);
		app.appendText(" Total ");
		appendSize(app, total);
		app.appendText(" Used ");
		appendSize(app, total - free);
		app.appendText(" Free ");
		appendSize(app, free);
		String str = app.getText();
		app.release2();

		if (trace.isDebugEnabled()) trace.emit(str);
	}

	public static final Environment2 getConfig()
	{
		return config;
	}

	/**
	 * Returns alt for a property that is unset, empty, or unreadable.
	 */
	public static final String getNonEmptyProperty(String name, String alt)
	{
		String prop = CSystem.getProperty(name);
		if (prop == null || prop.length() == 0) return alt;
		return prop;
	}

	/**
	 * Any exception from the lookup is swallowed, for example a SecurityException, and a null
	 * result becomes an empty string, so callers never receive null.
	 */
	public static final String getProperty(String name)
	{
		String ret = null;
		try
		{
			ret = System.getProperty(name);
		}
		catch (Exception ex)
		{
		}
		if (ret == null) ret = "";
		return ret;
	}

	/**
	 * A null trace falls back to the system manager. On failure only the original message is kept
	 * in the CObjectException, not the exception itself.
	 */
	public static final Class loadClass(String className, Log trace)
	{
		if (trace == null) trace = getSystemManager();

		try
		{
			Class cls = Class.forName(className);
			if (trace.isWarnEnabled()) trace.fatal("Loaded class [" + className + "]");
			return cls;
		}
		catch (Exception ex)
		{
			throw new CObjectException("Load class [" + className + "] failed: "
					+ ex.getMessage());
		}
	}

	/**
	 * Null args mean the no-argument constructor. findConstructor runs outside the try block, so
	 * its CObjectException reaches the caller unchanged. An InvocationTargetException is
	 * unwrapped, so the message comes from the constructor's own exception.
	 */
	public static final Object createInstance(Class cls, Object[] args, Log trace)
	{
		if (trace == null) trace = getSystemManager();

		if (cls == null) throw new CObjectException("Null class object");
		if (args == null) args = new Object[0];

		Constructor ctor = findConstructor(cls, args, trace);
		try
		{
			Object obj = ctor.newInstance(args);
			if (trace.isWarnEnabled()) trace.fatal("Created instance of [" + cls.getName() + "]");
			return obj;
		}
		catch (Exception ex)
		{
			Throwable cause = ex;
			if (cause instanceof InvocationTargetException)
			{
				Throwable ct = ((InvocationTargetException) cause).getTargetException();
				if (ct != null) cause = ct;
			}
			throw new CObjectException("Create instance of [" + cls.getName() + "] failed: "
					+ cause.getMessage());
		}
	}

	public static final Object createInstanceByName(String className, Object[] args, Log trace)
	{
		return createInstance(loadClass(className, trace), args, trace);
	}

	public static final Object createDefaultInstance(Class cls, Log trace)
	{
		return createInstance(cls, new Object[0], trace);
	}

	/**
	 * Runs the constructor inside AccessController.doPrivileged through a ConstructorAction.
	 * Checked exceptions from the action arrive wrapped in PrivilegedActionException and are
	 * rethrown as CObjectException.
	 */
	public static final Object createPrivilegedInstance(Class cls, Object[] args, Log trace)
	{
		if (trace == null) trace = getSystemManager();

		if (cls == null) throw new CObjectException("Null class object");
		if (args == null) args = new Object[0];

		PrivilegedExceptionAction act = createPrivilegedAction(cls, args, trace);
		Object obj = null;
		try
		{
			obj = AccessController.doPrivileged(act);
			if (trace.isWarnEnabled()) trace.fatal("Created instance of [" + cls.getName() + "]");
			return obj;
		}
		catch (PrivilegedActionException ex)
		{
			Exception cause = ex.getException();
			throw new CObjectException("Create instance of [" + cls.getName() + "] failed: "
					+ cause.getMessage());
		}
	}

	public static final Object createPrivilegedDefaultInstance(Class cls, Log trace)
	{
		return createPrivilegedInstance(cls, new Object[0], trace);
	}

	/**
	 * args must not be null, and a null argument is recorded as a null class. If the exact lookup
	 * fails, it scans the declared constructors in array order. For example, an Integer argument
	 * matches a constructor taking Number, but not one taking int, because int.class is not
	 * assignable from Integer.class.
	 */
	public static final Constructor findConstructor(Class cls, Object[] args, Log trace)
	{
		if (trace == null) trace = getSystemManager();

		int size = args.length;
		Class[] argCls = new Class[size];
		for (int i = 0; i < size; i++)
		{
			Object arg = args[i];
			argCls[i] = arg != null ? arg.getClass() : null;
		}
		Constructor ctor = null;
		String tag = " constructor of class [" + cls.getName() + "]";
		try
		{
			ctor = cls.getDeclaredConstructor(argCls);
			if (trace.isWarnEnabled()) trace.fatal("Got" + tag);
			return ctor;
		}
		catch (Exception err)
		{
			// No exact match: take the first constructor whose parameters accept the arguments
			Constructor[] ctors = cls.getDeclaredConstructors();
			int len = ctors.length;
			for (int i = 0; i < len; i++)
			{
				ctor = ctors[i];
				Class[] parCls = ctor.getParameterTypes();
				int plen = parCls.length;
				// j reaches plen only when every non-null argument class is assignable to its
				// parameter type; a null argument matches any parameter type.
				if (plen == argCls.length)
				{
					int j = 0;
					while (j < plen)
					{
						Class cl = argCls[j];
						if (cl != null)
						{
							Class pcl = parCls[j];
							if (!pcl.isAssignableFrom(cl)) break;
						}
						j++;
					}
					if (j >= plen)
					{
						if (trace.isWarnEnabled()) trace.fatal("Matched" + tag);
						return ctor;
					}
				}
			}

			// The message carries the error from the exact lookup, not from the scan.
			throw new CObjectException("Get" + tag + " failed: " + err.getMessage());
		}
	}

	/**
	 * Same matching rules as findConstructor, restricted to methods with the given name; args must
	 * not be null, and a failed exact lookup is ignored silently.
	 */
	public static final Method findMethod(Class cls, String name, Object[] args, Log trace)
	{
		if (trace == null) trace = getSystemManager();

		int size = args.length;
		Class[] argCls = new Class[size];
		for (int i = 0; i < size; i++)
		{
			Object arg = args[i];
			argCls[i] = arg != null ? arg.getClass() : null;
		}
		Method meth = null;
		String tag = " method of class [" + cls.getName() + "]";
		try
		{
			meth = cls.getDeclaredMethod(name, argCls);
			if (trace.isWarnEnabled()) trace.fatal("Got" + tag);
			return meth;
		}
		catch (Exception err)
		{
		}

		// No exact match: take the first method of that name whose parameters accept the arguments
		Method[] meths = cls.getDeclaredMethods();
		int len = meths.length;
		for (int i = 0; i < len; i++)
		{
			meth = meths[i];
			if (!meth.getName().equals(name)) continue;

			Class[] parCls = meth.getParameterTypes();
			int plen = parCls.length;
			if (plen == argCls.length)
			{
				int j = 0;
				while (j < plen)
				{
					Class cl = argCls[j];
					if (cl != null)
					{
						Class pcl = parCls[j];
						if (!pcl.isAssignableFrom(cl)) break;
					}
					j++;
				}
				if (j >= plen)
				{
					if (trace.isWarnEnabled()) trace.fatal("Matched" + tag);
					return meth;
				}
			}
		}

		throw new CObjectException("Get" + tag + " failed");
	}

	/**
	 * Any failure yields null, whether no GetDefault method matches or the invocation throws; an
	 * instance method fails with a null target and also gives null.
	 */
	public static final Object invokeGetDefault(Class cls, Object[] args, Log trace)
	{
		Object obj = null;
		Method meth;
		try
		{
			meth = findMethod(cls, "GetDefault", args, trace);
			// The method is invoked statically with args; args also select which overload
			// is found.
			if (meth != null) obj = meth.invoke(null, args);
		}
		catch (Exception ex)
		{
		}
		return obj;
	}

	/**
	 * Calls a no-argument GetDefault method and returns null if there is none or it fails.
	 */
	public static final Object getDefaultInstance(Class cls, Log trace)
	{
		return invokeGetDefault(cls, new Object[0], trace);
	}

	private static PrivilegedExceptionAction createPrivilegedAction(Class cls, Object[] args,
			Log trace)
	{
		ConstructorAction act = new ConstructorAction();
		act.setup(cls, args, trace);
		return act;
	}

	@Override
	public String toString()
	{
		return "System(" + getClass().getName() + ")";
	}

	/**
	 * An unset or empty property keeps the default directory name.
	 */
	private static void initDirectories()
	{
		resDir = getNonEmptyProperty("res.dir", "res");

		logDir = getNonEmptyProperty("log.dir", "log");
	}

	/**
	 * Adds a separator only when dirName does not already end with one. For example, if
	 * FILE_SEPARATOR is "/", both "log" and "log/" joined with "a.txt" give "log/a.txt".
	 */
	static String joinPath(String dirName, String fileName)
	{
		if (dirName.endsWith(FILE_SEPARATOR))
			return dirName + fileName;
		else
			return dirName + FILE_SEPARATOR + fileName;
	}

} // class CSystem
