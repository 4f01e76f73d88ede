/*
 * Runs registered tasks when the JVM shuts down: the single instance adds a HookThread as a
 * Runtime shutdown hook, and that thread drains the shared HookQueue. getInstance uses
 * double-checked locking on a volatile field and sets up the trace context before publishing the
 * instance, since HookThread writes its errors to that context.
 */
package app.lib.sys;

public class ExitHandler implements SystemConstants, TaskObserver {

	private static volatile ExitHandler instance;
	protected static final Runtime runtime;
	
	static {
		runtime = Runtime.getRuntime();
	}
	
	protected TraceManager2 context;
	HookQueue hooks;
	private HookThread hookThread;
	
	{
		hooks = new HookQueue(this);
		hookThread = new HookThread(this, "ExitHandler");
	}
	
	private ExitHandler()
	{
		runtime.addShutdownHook(hookThread);
	}

	public static ExitHandler getInstance() 
	{
		if (ExitHandler.instance != null) {
			return ExitHandler.instance;
		}

		synchronized(ExitHandler.class) {
			if (ExitHandler.instance != null) {
				return ExitHandler.instance;
			}

			ExitHandler handler = new ExitHandler();
			handler.initContext();
			ExitHandler.instance = handler;
			return handler;
		}
	}

	public void register(Task2 task) {
		hooks.push(task);
	}
	
	@Override
	public void onTaskDone(Task2 task) {
	}
	
	@Override
	public String toString() {
		return "ExitHandler(" + getClass().getName() + ")";
	}

	void unregister(Task2 task) {
		hooks.remove(task);
	}
	
	private TraceManager2 getContext() {
		if (context != null) {
			return context;
		}
		
		// The context is built lazily and cached, so later calls return the same manager.
		TraceManager2 manager = TraceManager2.readSystemProperties();
		this.context = manager.getTraceManager("sys.ExitHandler");
		return context;
	}
	
	private void initContext() {
		getContext();
	}
}
