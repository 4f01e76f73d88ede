package app.lib.sys;

/**
 * Interface for abstract logging facilities.
 * 
 * <p>The format methods use printf style java.util.Formatter patterns.
 * Methods that accept an object log the string value of the argument.
 */
public interface Log 
{

	/**
	 * Test logging level for debugging messages.
	 * @return true if debugging information is enabled.
	 */
	public boolean isDebugEnabled();

	/**
	 * Determine if information level logging is enabled.
	 * @return true if information level messages are enabled.
	 */
	public boolean isInfoEnabled();

	/**
	 * Determine if warning level logging is enabled.
	 * @return true if warning level messages are enabled.
	 */
	public boolean isWarnEnabled();

	/**
	 * Log information level message using a format specification.
	 * @param fmt specifies output format using java.util.Formatter 
	 * @param args to be formatted and used to generate message text
	 */
	public void info(String fmt, Object... args);

	/**
	 * Log trace level message. This method logs the string value
	 * for an object.
	 * @param msg to be logged
	 */
	public void trace(Object msg);

	/**
	 * Log a debugging level message using format specifier.
	 * @param fmt specifies output format using java.util.Formatter
	 * @param args to be formatted and used to generate logging message
	 */
	public void debugf(String fmt, Object... args);

	/**
	 * Log a debugging level message using the string value of the object.
	 */
	public void debug(Object msg);

	/**
	 * Log a trace level message using a java.util.Formatter pattern.
	 */
	public void tracef(String fmt, Object... args);

	/**
	 * Log an information level message using the string value of the object.
	 */
	public void info(Object msg);

	/**
	 * Log information level message using java.util.Formatter
	 * @param fmt specifies output message format
	 * @param args to be formatted and used to generate log message
	 */
	public void infof(String fmt, Object... args);

	/**
	 * Log the string value of an object at warning, error, fatal or severe level. Of these, only
	 * warning has an isEnabled test.
	 */
	public void warn(Object msg);
	public void error(Object msg);
	public void fatal(Object msg);
	public void severe(Object msg);
}
