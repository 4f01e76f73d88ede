package app.lib.sys;

/**
* Holder of system constants.
*
* @see CSystem
*/
public interface SystemConstants
{
	/**
	* Line separator string. 
	*/
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	* The system-dependent file separator. On Unix systems it is
	* <code>'/'</code>; on Microsoft Windows systems it is <code>'\'</code>.
	*/
	public static final String FILE_SEPARATOR = System.getProperty("file.separator");

	/**
	* The system-dependent path-separator character. This character is used to 
	* separate filenames in a sequence of files given as a <em>path list</em>.
	* On UNIX systems, this character is <code>':'</code>; on Microsoft Windows systems it 
	* is <code>';'</code>.
	*/
	public static final String PATH_SEPARATOR = System.getProperty("path.separator");

	/**
	* Relative directory of raw resources.
	*/
	public static final String RAW_RESOURCE_DIR = "res" + 
		SystemConstants.FILE_SEPARATOR + "raw";

	/**
	* Byte masks, lowest byte first.
	*/
	public static final long[] BYTE_MASKS = {
		0x00000000000000FFL,
		0x000000000000FF00L, 
		0x0000000000FF0000L, 
		0x00000000FF000000L, 
		0x000000FF00000000L, 
		0x0000FF0000000000L, 
		0x00FF000000000000L, 
   0xFF00000000000000L
	};

	/**
	* Bit shifts matching the byte masks.
	*/
	public static final int[] BYTE_SHIFTS = {
		0, 8, 16, 24, 32, 40, 48, 56
	};
}
