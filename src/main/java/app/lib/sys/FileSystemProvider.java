package app.lib.sys;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
* The default system resources. Only file system namespace is implemented,
* which is a base path, used to locate file resource. The override methods
* are supplied and to be sub-classed for specialized environment.
*/
public class FileSystemProvider implements Environment2
{
	private String baseDirectory;
	private Object attachment = null;
	private String sourcePath = null;
	private String outputPath = null;

	/**
	* Reset this provider; does nothing by default.
	*/
	@Override
	public void reset()
	{
	}

	/**
	* Return base user directory to locate files. 
	*/
	@Override
	public String getUserDir()
	{
		String path = CSystem.getProperty("user.dir");
		return "".equals(path) ? CSystem.getProperty("user.home") : path;
	}

	/**
	* Return full class path.
	*/
	@Override
	public String getFullPath()
	{
		String userDir = getUserDir();
		String appPath = getAppPath();
		String configDir = configDir();
		String userHome = homeConfigDir();
		// Both directories are listed only when they differ, ignoring case, with the home one
		// first. By default homeConfigDir returns configDir, so only one entry appears.
		String homeDir = !configDir.equalsIgnoreCase(userHome) ? 
			userHome + CSystem.PATH_SEPARATOR + configDir : configDir;
		// The order is config directories, then application path, then user directory, joined by
		// the platform path separator.
		return homeDir + CSystem.PATH_SEPARATOR + appPath + CSystem.PATH_SEPARATOR + userDir;
	}

	/**
	* Return application path name.
	*/
	@Override
	public String getAppPath()
	{
		return resolvePath(CSystem.resDir);
	}

	/**
	* Return temporary path.
	*/
	@Override
	public String getTempDir()
	{
		return resolvePath(CSystem.logDir);
	}

	/**
	* Return home directory.
	*/
	@Override
	public String getHomeDir()
	{
		return getProductDir();
	}

	/**
	* Return class path.
	*/
	@Override
	public String getClassPath()
	{
		return CSystem.getClassPath();
	}

	/**
	* Return operating system version.
	*/
	@Override
	public String getOsVersion()
	{
		return CSystem.getProperty("os.version");
	}

	/**
	* Return config directory.
	*/
	public String configDir()
	{
		return resolvePath(CSystem.binDir);
	}

	/**
	* Return HOME_CONFIG directory.
	*/
	public String homeConfigDir()
	{
		// Same as configDir unless a subclass overrides it. While they match, getFullPath lists
		// the directory once.
		return configDir();
	}

	/**
	* Return true if debug version.
	*/
	@Override
	public boolean isDebug()
	{
		return false;
	}

	/**
	* Return true if testing version.
	*/
	@Override
	public boolean isTest()
	{
		return false;
	}

	/**
	* Set user defined reference object.
	*/
	@Override
	public final void setAttachment(Object object)
	{
		attachment = object;
	}

	/**
	* Return reference object.
	*/
	@Override
	public final Object getAttachment()
	{
		return attachment;
	}

	/**
	* Return the base directory.
	*/
	@Override
	public String getBaseDirectory()
	{
		return baseDirectory;
	}

	/**
	* Return the product name.
	*/
	@Override
	public String getProductName()
	{
		return "sys"; 
	}

	/**
	* Return the product directory.
	*/
	@Override
	public String getProductDir()
	{
		return "ycolib"; 
	}

	/**
	* Open resource file by name. The full path is specified by name, 
	* or {@link FilePathResolver} is used.
	* @param name resource name (no extension), or full path name
	* @return file input stream which must be closed, or null
	*/
	@Override
	public InputStream openResource(String name)
	{
		FileInputStream stream = null;
		FilePathResolver resolver = FilePathResolver.getInstance();
		// A name the resolver cannot find gives null, and this method then returns null without
		// trying to open anything.
		String fullPath = resolver.findFullPath(name);
		if (fullPath != null)
		{
			// An open failure is logged only when warn is enabled, and null is returned. The
			// caller must close any non-null stream.
			try { stream = new FileInputStream(fullPath); }
			catch (Exception ex) 
			{
				Log logger = CSystem.getSystemManager();
				if (logger.isWarnEnabled())
				{
					logger.tracef("Open file [%s] at path [%s] failed: %s",
						name, fullPath, ex.getMessage());
				}
			}
		}
		return stream;
	}

	/**
	* Open resource file by name and extension. Not supported by this
	* provider, which always returns null.
	* @param name resource name
	* @param extension optional file extension
	* @see #openResource(String)
	*/
	@Override
	public InputStream openResource(String name, String extension)
	{
		return null;
	}

	/**
	* Wrap the text appender to secure the logic.
	*/
	@Override
	public TextAppender wrap(TextAppender appender)
	{
		return appender;
	}

	/**
	* Return the current size (width, height) in terms of pixels.
	* @return (width, height) array, zeros by default
	*/
	@Override
	public int[] getSize()
	{
		// A new array is made on every call, so callers may change it freely.
		return new int[2];
	}

	/**
	 * A relative name is joined under getUserDir, and an absolute name is returned unchanged. For
	 * example, "logs" becomes the user directory joined with "logs".
	 */
	protected String resolvePath(String name)
	{
		File file = new File(name);
		return !file.isAbsolute() ? CSystem.joinPath(getUserDir(), name) : name;
	}
}
