package app.android.view;

/**
 * Runtime exception to signal illegal state transitions for visual
 * components.
 */
public class ViewStateException extends RuntimeException
{
	/**
	 * Unchecked, so callers need not declare it; the message should name the illegal transition.
	 */
	public ViewStateException( String error )
	{
		super( error );
	}
}
