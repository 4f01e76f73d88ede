package app.lib.sys;

/**
 * Illegal argument exception
 */
public class CArgumentException extends RuntimeException
{


	/*================================================================================*/
	/* Constructors                                                                   */
	/*================================================================================*/

	/**
	 * Create default exception
	 */
	public CArgumentException()
	{
		super();
	} // constructor
	
	
	/**
	 * Create exception with explanatory message
	 */
	public CArgumentException(String msg)
	{
		// Unchecked, so callers need not declare it; the message is kept as the exception's detail
		// text.
		super(msg);
	} // constructor

} // class CArgumentException
