package app.lib.sys;

/**
 * Mix-in for objects that can be mapped to text.
 */
public interface TextSource 
{
	/**
	 * Returns the text this object maps to.
	 */
	public String asText();
}
