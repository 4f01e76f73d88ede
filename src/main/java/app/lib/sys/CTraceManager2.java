package app.lib.sys;

/**
 * Trace manager that passes each entry as a {@link TraceMessage} to its trace output.
 */
public class CTraceManager2 extends TraceManager2
{

	public CTraceManager2(int modes, Reporter reporter)
	{
		super(modes, reporter);
	}

	public CTraceManager2(Integer modes, Reporter reporter)
	{
		this(modes.intValue(), reporter);
	}

	public CTraceManager2()
	{
		this(7, null);
	}


	@Override
	protected void logEntry(TextSource source, int level, int depth, Object text)
	{
		// Only the low 16 level bits are checked; the full level is stored on the message.
		if (super.isFlagSet(level & 0xffff))
		{
			TraceMessage msg = TraceMessage.obtain();
			msg.setTime(System.currentTimeMillis());
			msg.setLocation(source != null ? source.asText() : null);
			msg.setLevel(level);
			msg.setDepth(depth);
			msg.setText(text != null ? text.toString() : null);
			// The pooled message is handed to the trace output, which now owns it.
			super.getOutput().add(msg);
		}
	}

} // class CTraceManager2
