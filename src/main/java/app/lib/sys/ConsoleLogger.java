package app.lib.sys;

/**
* The simple reporter implementation which sends record(s) to console.
*/
class ConsoleLogger implements Reporter
{
	/**
	* Create this reporter.
	*/
	public ConsoleLogger()
	{
	}

	/**
	* Send a record to the error stream. The level is not checked.
	* @param record string to be recorded
	* @param level severity level of the record
	*/	
	@Override
	public void report(String record, int level)
	{
		// Every record is printed whatever its level. The level is never compared against a
		// threshold.
		TraceManager.errorStream.println(record);
	}

	/**
	* Ignore the message; this reporter does not record trace messages.
	* @param message trace message
	*/
	@Override
	public void add(TraceMessage message)
	{
	}

	/**
	* Send a warning message to the error stream.
	* @param message text to be recorded
	*/
	@Override
	public void warn(String message)
	{
		// Warnings go to the same error stream as records, with no prefix.
		TraceManager.errorStream.println(message);
	}

	/**
	 * Records are printed straight away, so this reporter holds nothing to flush.
	 */
	@Override
	public void flush()
	{
	}

	@Override
	public void close()
	{
	}
}
