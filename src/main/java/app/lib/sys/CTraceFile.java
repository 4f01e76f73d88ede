/*
 * Trace output that writes each entry as a line to a log file under the config's temp directory,
 * and also passes it to the console output when console mode is on, when the level matches the
 * mode bits, or when no file is open. Before each write, checkRoll opens a new file when the
 * rolling period has changed. Rolling value 0 uses a single file, while 1, 2 and 3 add a
 * year-month, date or date-hour stamp to the file name.
 */
package app.lib.sys;

public class CTraceFile
extends CTraceOutput
{

	private FileBufferedWriter file = null;

	private int modes = 0;

	private int rolling = 0;

	private String fileName = null;

	private DateTime2 calendar = null;

	private BitFlags flags = new BitFlags();

	public CTraceFile()
	{
		this.calendar = DateTime2.obtain2();
	}

	@Override
	protected void finalize()
	throws Throwable
	{
		if (file != null) file.closeOutput();
	}

	@Override
	public void report(String msg, int level)
	{
		checkRoll();

		if (file != null) file.writeLine(msg);

		// Forwards to the console when console mode is set, when the level shares a bit with
		// modes, or when there is no file to write to.
		if (flags.hasFlag(2) || ((level & modes) != 0) || file == null) super.report(msg,
				level);
	}

	@Override
	public void add(TraceMessage msg)
	{
		checkRoll();

		if (file != null) file.writeLine(msg.toString());

		int level = msg.getLevel();
		// A message that is not forwarded is released here, since no output took ownership of it.
		if (flags.hasFlag(2) || ((level & modes) != 0) || file == null) super.add(msg);
		else msg.release2();
	}

	@Override
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	@Override
	public void setFrequency(int rollingMode)
	{
		this.rolling = rollingMode;
	}

	@Override
	public void setMode(int mode)
	{
		// A positive mode opens files for appending; zero or a negative value opens them without
		// appending.
		boolean append = mode > 0;
		flags.setFlag(1, append);
	}

	@Override
	public void setConsole(int console)
	{
		modes = console;
		flags.setFlag(2, console > 0);
	}

	@Override
	public void flush()
	{
		if (file != null)
		{
			// The file is closed and reopened for appending, so earlier entries are kept.
			file.closeOutput();
			String name = buildFileName();
			file = name != null ? FileBufferedWriter.openUnbuffered(name, true) : null;
		}
	}

	@Override
	public void close()
	{
		if (file == null) openFile();
	}

	private void checkRoll()
	{
		if (rolling != 0)
		{
			// The calendar is moved to now before openFile, so the new file name carries the
			// current period; an existing writer is switched rather than replaced.
			if ((rolling == 1 && calendar.isNotInCurrentMonth())
					|| (rolling == 2 && calendar.isNotToday())
					|| (rolling == 3 && calendar.differsFromNow()))
			{
				calendar.setToNow();
				openFile();
			}
		}
		// Opens the file lazily on first use. With no fileName, buildFileName returns null and
		// file stays null, so entries go only to the console.
		if (file == null) openFile();
	}

	private void openFile()
	{
		String name = buildFileName();
		if (name != null)
		{
			boolean append = isAppend();
			if (file != null) file.switchFile(name, append);
			else file = FileBufferedWriter.openUnbuffered(name, append);
		}
	}

	private String buildFileName()
	{
		String name;
		// For example, fileName "app" with rolling 0 gives the temp directory, a separator and
		// "app.log"; a rolling value outside 0 to 3 leaves the bare "app" with no extension.
		if (fileName == null) name = fileName;
		else
		{
			String extension = fileName;
			switch (rolling)
			{
			case 0:
				extension = fileName + ".log";
				break;
			case 1:
				extension = fileName + "_" + calendar.toYearMonthString() + ".log";
				break;
			case 2:
				extension = fileName + "_" + calendar.toDateString() + ".log";
				break;
			case 3:
				extension = fileName + "_" + calendar.toDateHourString() + ".log";
				break;
			}

			String logdir = CSystem.getConfig().getTempDir();
			name = logdir + FILE_SEPARATOR + extension;
		}
		return name;
	}

	private boolean isAppend()
	{
		return flags.hasFlag(1);
	}

} // class CTraceFile
