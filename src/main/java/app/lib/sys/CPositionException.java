package app.lib.sys;

/**
 * Position exception
 */
public class CPositionException extends RuntimeException
{


	/*================================================================================*/
	/* Constructors                                                                   */
	/*================================================================================*/

	/**
	 * Create default exception
	 */
	public CPositionException()
	{
		super();
	} // constructor
	
	
	/**
	 * Create exception for a position outside the given range
	 */
	public CPositionException(long pos, long min, long max)
	{
		// Bounds are printed inclusive, so pos 12, min 0, max 9 reads "Position 12 outside range
		// (0..9)".
		super("Position "+pos+" outside range ("+min+".."+max+")");
	} // constructor

} // class CPositionException
