package app.lib.sys;

/**
 * Tokenizer exception
 */
public class CTokenizerException extends RuntimeException
{


	/*================================================================================*/
	/* Constructors                                                                   */
	/*================================================================================*/

	/**
	 * Create default exception
	 */
	public CTokenizerException()
	{
		super();
	} // constructor
	
	
	/**
	 * Create exception with explanatory message
	 */
	public CTokenizerException(String msg)
	{
		super(msg);
	} // constructor

} // class CTokenizerException
