package app.lib.sys;

/**
 * System initialization exception
 */
public class CSystemInitException extends RuntimeException
{


	/*================================================================================*/
	/* Constructors                                                                   */
	/*================================================================================*/

	/**
	 * Create default exception
	 */
	public CSystemInitException()
	{
		super();
	} // constructor
	
	
	/**
	 * Create exception with explanatory message
	 */
	public CSystemInitException(String msg)
	{
		super(msg);
	} // constructor

} // class CSystemInitException
