package app.lib.sys;

/**
 * Attribute name exception
 */
public class CAttributeNameException extends RuntimeException
{


	/*================================================================================*/
	/* Constructors                                                                   */
	/*================================================================================*/

	/**
	 * Create default exception
	 */
	public CAttributeNameException()
	{
		super();
	} // constructor
	
	
	/**
	 * Create exception with explanatory message
	 */
	public CAttributeNameException(String msg)
	{
		// Unchecked, so callers need not declare it; the message is kept as the exception's detail
		// text.
		super(msg);
	} // constructor

} // class CAttributeNameException
