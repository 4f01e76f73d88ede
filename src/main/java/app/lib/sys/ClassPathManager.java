/*
 * Keeps an ordered list of directories and jar or zip archives, built from a class path delimited
 * by PATH_SEPARATOR, and opens named resources from them. One shared instance is created lazily
 * from the configured class path. findResource asks the configuration first, then tries each list
 * entry in the order it was added. Entries are checked when added, and missing paths or files that
 * are not archives are skipped, so the search only sees existing directories and archives that
 * opened.
 */
package app.lib.sys;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Implementation of the class path manager.
 */
public final class ClassPathManager implements SystemConstants
{
// Static Fields              

	private static volatile ClassPathManager instance;

// Constructors               

	/**
	 * Private constructor.
	 */
	private ClassPathManager(String classPath) {
		// The list and the working directory must exist before addClassPath runs, because it adds
		// into paths and resolves "." against userDir.
		this.paths = PooledList.obtainNamed("ClassPath");
		this.userDir = new File(System.getProperty("user.dir"));
		addClassPath(classPath);
	}
	
	private ClassPathManager() {
		this(null);
	}
	
// Public Methods             

	/**
	 * Returns the singleton instance of the class path manager.
	 */
	public static final ClassPathManager getInstance() {
		ClassPathManager result;
		
		if (instance != null) {
			result = instance;
		}
		else {
			// The volatile field is read again under the class lock, so two racing callers build
			// only one instance and the configured class path is read once.
			synchronized(ClassPathManager.class) {
				if (instance != null) {
					result = instance;
				}
				else {
					instance = new ClassPathManager(CSystem.getConfig().getClassPath());
					result = instance;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Clears the reference to the instance. It allows another instance
	 * to be created.
	 */
	static final void resetInstance() {
		// After this, the next getInstance call builds a new manager from whatever class path is
		// configured at that time.
		synchronized(ClassPathManager.class) {
			instance = null;
		}
	}
	
	/**
	 * Finds and returns the resource associated with the given
	 * key with the given extension.
	 */
	public InputStream findResource(String key, String extension) {
		InputStream result;

	    // First try from the configuration list
		result = CSystem.getConfig().openResource(key, extension);
		if (result == null) {
			// Search from the class path list
			int count = paths.size();
			if (count != 0) {
				// Dots in the key become slashes and the extension is appended unchanged, so key
				// "app.conf.main" with ".xml" becomes "app/conf/main.xml".
				String file = key.replace('.', '/');
				if (extension != null) {
					file += extension;
				}
				
				Object item;
				// The first entry that yields a stream wins, so earlier entries shadow later ones.
				for (int i = 0; i < count; i++) {
					item = paths.get(i);
					result = openResource(item, file);
					if (result != null) {
						break;
					}
				}
				
			}
			else {
				result = null;
			}
		}
		
		return result;
	}

	/**
	 * Finds and returns the resource file with the given name.
	 */
	public InputStream findResource(String fileName) {
		// Splits at the last dot only: "a.b.txt" gives key "a.b" and extension ".txt", which the
		// two-argument overload turns into "a/b.txt". A name with no dot passes a null extension.
		int delimIndex = fileName.lastIndexOf('.');
		String extension = null;

		if (delimIndex >= 0) {
			extension = fileName.substring(delimIndex);
			fileName = fileName.substring(0, delimIndex);
		}
		
		return findResource(fileName, extension);
	}

	/**
	 * Opens and returns the resource with the given filename. Null
	 * reference is returned if requested resource file is not found.
	 */
	private InputStream openResource(Object item, String fileName) {
		InputStream result = null;
		Log common = TraceManager.getInstance();
		
		// A directory entry is joined with the file name. A ZipFile entry, which also covers
		// JarFile, is looked up by entry name. An open failure is reported and null is returned,
		// so the search moves on to the next entry.
		if (item instanceof File) {
			File dir = (File)item;
			File file = new File(dir.getPath() + FILE_SEPARATOR + fileName);
			if (file.exists()) {
				try {
					result = new FileInputStream(file);
				}
				catch (Exception e) {
					if (common.isWarnEnabled()) {
						common.fatal("Unable to open resource file" +
						    " [" + file.getPath() + "]" +
						    LINE_SEPARATOR +
						    e
					    );
					}
				}
			}
		}
		else if (item instanceof ZipFile) {
			ZipFile file = (ZipFile)item;
			ZipEntry entry = file.getEntry(fileName);
			if (entry != null) {
				try {
					result = file.getInputStream(entry);
				}
				catch (Exception e) {
					if (common.isWarnEnabled()) {
						common.fatal("Unable to open resource file" +
						    " [" + file.getName() + "]" +
						    LINE_SEPARATOR +
						    e
					    );
					}
				}
			}
		}

		return result;
	}

	/**
	 * Adds the given class path string to the list.
	 */
	public void addClassPath(String classPath) {
		if (classPath != null) {
			// A null split result is reported and nothing is added; a null class path is ignored
			// without a report.
			String[] paths = TextBuffer.of(classPath).split(PATH_SEPARATOR);
			if (paths == null) {
				Log common = TraceManager.getInstance();
				if (common.isWarnEnabled()) {
					common.fatal("Invalid classpath" +
					    " [" + classPath + "]"
				    );
				}
			}
			else {
				addPaths(paths);
			}
		}
	}
	
	/**
	 * Adds the given array of paths to the existing list.
	 */
	public void addPaths(String[] paths) {
		if (paths != null) {
			for (int i = 0; i < paths.length; i++) {
				String path = paths[i];
				// Only an entry exactly equal to "." maps to the saved working directory; other
				// relative paths resolve through File.
				addPath( (".".equals(path)) ? userDir : new File(path) );
			}
		}
	}
	
	/**
	 * Adds the given path to the list.
	 */
	private void addPath(File path) {
		Log common = TraceManager.getInstance();
		
		if (!path.exists()) {
			if (common.isWarnEnabled()) {
				common.fatal("Ignore non-existent path" +
				    " [" + path.getPath() + "]"
			    );
			}
		}
		else if (path.isDirectory()) {
			paths.add(path);
			if (common.isWarnEnabled()) {
				common.fatal("Added path" +
				    " [" + path.getPath() + "]"
			    );
			}
		}
		else {
			// Plain files are kept only with an exact, case-sensitive ".jar" or ".zip" suffix; any
			// other file that has a dot is skipped without a report.
			String fileName = path.getName();
			int delimIndex = fileName.lastIndexOf('.');
			if (delimIndex < 0) {
				if (common.isWarnEnabled()) {
					common.fatal("Ignore un-supported zip/jar file" +
					    " [" + path.getPath() + "]"
				    );
				}
			}
			else {
				String fileExtension = fileName.substring(delimIndex);
				
				if (fileExtension.equals(".jar")) {
					try {
						paths.add(new JarFile(path));
						if (common.isWarnEnabled()) {
							common.fatal("Added jar file" +
							    " [" + path.getPath() + "]"
						    );
						}
					}
					catch (Exception e) {
						if (common.isWarnEnabled()) {
							common.fatal("Ignore invalid jar file" +
							    " [" + path.getPath() + "]"
						    );
						}
						// Returning here skips the zip check, which a successful ".jar" could not
						// match anyway.
						return;
					}
				}
	
				if (fileExtension.equals(".zip")) {
					try {
						paths.add(new ZipFile(path));
						if (common.isWarnEnabled()) {
							common.fatal("Added zip file" +
							   " [" + path.getPath() + "]"
						    );
						}
					}
					catch (Exception e) {
						if (common.isWarnEnabled()) {
							common.fatal("Ignore invalid zip file" +
							    " [" + path.getPath() + "]"
							);
						}
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		TextAppender s = Formatter2.getDefault();
		
		int count = paths.size();
		Object item;
		for (int i = 0; i < count; i++) {
			item = paths.get(i);
			// The separator is written only once text exists, so the joined result has no leading
			// separator.
			if (!s.isEmpty()) {
				s.appendText(PATH_SEPARATOR);
			}
			
			if (item instanceof File) {
				s.appendText(((File)item).getPath());
			}
			else if (item instanceof ZipFile) {
				s.appendText(((ZipFile)item).getName());
			}
			else {
				s.appendObject(item);
			}
		}
		
		// The text is read before the pooled appender is released.
		String result = s.getText();
		s.release2();
		return result;
	}

// Fields                     

	private PooledList paths = null;
	/**
	 * The working directory captured at construction, used for "." entries.
	 */
	private File userDir;
}
