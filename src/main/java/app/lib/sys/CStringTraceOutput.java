/*
 * Trace output that passes each report to an optional reporter and appends it, followed by a line
 * separator, to a text buffer; add() hands the message text to the inherited warn(). After
 * release2, buffer and reporter are null, so report() no longer writes anywhere.
 */
package app.lib.sys;

public class CStringTraceOutput
extends TraceOutput
implements Recyclable
{

	private static ObjectPool pool = null;

	private TextBuffer buffer = TextBuffer.getInstance();

	private Reporter reporter = null;

	public CStringTraceOutput()
	{
	}

	@Override
	public void report(String msg, int level)
	{
		if (reporter != null)
			reporter.report(msg,level);
		if (buffer != null)
			buffer.appendString(msg).appendString(LINE_SEPARATOR);
	}

	@Override
	public void add(TraceMessage msg)
	{
		warn(msg.toString());
	}

	@Override
	public boolean isReusable()
	{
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
			this.buffer = null;
			this.reporter = null;
			if (pool != null) pool.release(this);
		}
	}

} // class CStringTraceOutput
