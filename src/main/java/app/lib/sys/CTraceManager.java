package app.lib.sys;

/**
 * Trace manager constructed with trace modes and an optional reporter.
 */
public class CTraceManager extends TraceManager2
{
	public CTraceManager(int modes, Reporter reporter)
	{
		super(modes, reporter);
	}

	public CTraceManager(Integer modes, Reporter reporter)
	{
		// Lets reflective creation with a boxed Integer find a constructor; a null modes throws.
		this(modes.intValue(), reporter);
	}

	public CTraceManager()
	{
		// Modes default to 7, with no reporter.
		this(7, null);
	}
} // class CTraceManager
