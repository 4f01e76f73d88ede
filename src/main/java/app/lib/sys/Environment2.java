package app.lib.sys;

import java.io.InputStream;

/**
* Class environment. The class resource retrieves base environmental
* information for executing class, such as operating system, working 
* directory, application path, temporary directory, etc..
*
* @see FileSystemProvider
*/
public interface Environment2
{
	/**
	* Reset this object.
	*/
	public void reset();

	/**
	* Return temporary path.
	*/
	public String getTempDir();

	/**
	* Return class path.
	*/
	public String getClassPath();

	/**
	* Return operating system version.
	*/
	public String getOsVersion();

	/**
	* Return true if debug version.
	*/
	public boolean isDebug();

	/**
	* Return true if testing version.
	*/
	public boolean isTest();

	/**
	* Return reference object.
	*/
	public Object getAttachment();

	/**
	* Return base directory.
	* @return base directory
	*/
	public String getBaseDirectory();

	/**
	* Return application path name.
	*/
	public String getAppPath();

	/**
	* Return full class path name.
	*/
	public String getFullPath();

	/**
	* Return the user directory. This is usually the user.dir path.
	*/
	public String getUserDir();

	/**
	* Return device size.
	*/
	public int[] getSize();

	/**
	* Return the product name.
	*/
	public String getProductName();

	/**
	* Set reference object.
	*/
	public void setAttachment(Object object);

	/**
	* Open resource file by name and extension.
	* @param name resource name
	* @param ext optional file extension
	* @see #openResource(String)
	*/
	public InputStream openResource(String name, String ext);

	/**
	* Wrap the text appender to secure the logic.
	*/
	public TextAppender wrap(TextAppender object);

	/**
	* Open resource file by name. The name is implied resource name
	* (no file extension).
	* @param name resource name
	* @return file input stream which must be closed, or null
	*/
	public InputStream openResource(String name);

	/**
	* Return home directory.
	*/
	public String getHomeDir();

	/**
	* Return the product directory.
	*/
	public String getProductDir();
}
