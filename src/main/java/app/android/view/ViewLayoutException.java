package app.android.view;

/**
 * Runtime exception to signal invalid layouting of a visual component.
 */
public class ViewLayoutException extends RuntimeException
{
	/**
	 * Creates an instance of this exception with a given message.
	 * @param error the error message generated for invalid layouting
	 */
	public ViewLayoutException( String error )
	{
		// Unchecked, so callers need not declare it.
		super( error );
	}

}
