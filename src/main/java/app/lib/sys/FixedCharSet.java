package app.lib.sys;

/**
 * Predefined character set that is never returned to the pool.
 */
public class FixedCharSet extends CharSet
{
// Constructors               

	/**
	 * Constructor. Sets the given character set.
	 */
	public FixedCharSet(char[] chars) {
		super(chars);
	}   

	/**
	 * Constructor. Creates a character set without assigned characters.
	 */
	public FixedCharSet() {
	}
	
// Public Methods             

	@Override
	public boolean isReusable() {return false;}
}
