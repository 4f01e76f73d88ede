package app.lib.sys;

/**
 * Trace output that forwards messages to the console sink.
 */
public class CTraceOutput extends TraceOutput
{

	private ValueSink writer = Console.getInstance();

	public CTraceOutput()
	{
	}


	@Override
	public void report(String msg, int level)
	{
		// The level is ignored; every message goes to the console sink.
		writer.accept(msg);
	}

	@Override
	public void add(TraceMessage msg)
	{
		// The message object itself is passed on and not released here.
		writer.accept(msg);
	}

} // class CTraceOutput
