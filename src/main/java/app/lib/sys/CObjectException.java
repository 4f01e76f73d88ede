package app.lib.sys;

/**
 * Object exception
 */
public class CObjectException extends RuntimeException
{


	/*================================================================================*/
	/* Constructors                                                                   */
	/*================================================================================*/

	/**
	 * Create default exception
	 */
	public CObjectException()
	{
		super();
	} // constructor
	
	
	/**
	 * Create exception with explanatory message
	 */
	public CObjectException(String msg)
	{
		// Unchecked; reflection helpers in CSystem throw this with the underlying failure's
		// message only, not the cause.
		super(msg);
	} // constructor

} // class CObjectException
