package app.lib.sys;

/**
 * Pool exception
 */
public class CPoolException extends RuntimeException
{


	/*================================================================================*/
	/* Constructors                                                                   */
	/*================================================================================*/

	/**
	 * Create default exception
	 */
	public CPoolException()
	{
		super();
	} // constructor
	
	
	/**
	 * Create exception with explanatory message
	 */
	public CPoolException(String msg)
	{
		// Unchecked, so callers need not declare it; the message is kept as the exception's detail
		// text.
		super(msg);
	} // constructor

} // class CPoolException
