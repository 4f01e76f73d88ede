package app.lib.sys;

/**
 * String not valid exception.
 */
public class CStringNotValidException extends RuntimeException
{

	/*================================================================================*/
	/* Constructors                                                                   */
	/*================================================================================*/

	/**
	 * Create default exception
	 */
	public CStringNotValidException()
	{
		super();
	} // constructor
	
	/**
	 * Create exception with explanatory message for validation error.
	 * 
	 * @param msg The explanatory message for validation error.
	 */
	public CStringNotValidException(String msg)
	{
		// Unchecked, so callers need not declare it; the message should say which validation
		// failed.
		super(msg);
	} // constructor

} // class CStringNotValidException
