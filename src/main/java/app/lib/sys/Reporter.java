package app.lib.sys;

/**
 * Interface for objects that collect and display text to a user.
 */
public interface Reporter 
{

	/**
	 * Deliver a string to the reporter to be displayed for a user.
	 * 
	 * @param value to be reported
	 * @param flags optional recipient specifications
	 */
	public void report(String value, int flags);	

	/** 
	 * Deliver a trace message to be reported.
	 * @param instance to be processed
	 */
	public void add(TraceMessage instance);

	/**
	 * Display a warning message to the user.
	 * @param msg to be displayed
	 */
	public void warn(String msg);

	/**
	 * Flushes text that has been reported but not yet displayed.
	 */
	public void flush();
	/**
	 * Close the reporter for a user.
	 */
	public void close();
}
