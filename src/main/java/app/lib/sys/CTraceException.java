package app.lib.sys;

/**
 * Trace exception
 */
public class CTraceException extends RuntimeException
{


	/*================================================================================*/
	/* Constructors                                                                   */
	/*================================================================================*/

	/**
	 * Create exception with explanatory message
	 */
	public CTraceException(String msg)
	{
		super(msg);
	} // constructor
	
	
	/**
	 * Create default exception
	 */
	public CTraceException()
	{
		super();
	} // constructor
	
	
} // class CTraceException
