/*
 * Keeps a list of search directories built from separator-delimited path strings, keeping only
 * entries that exist on disk and are directories. addPathList splits a string, addPaths walks the
 * pieces, and addPath checks and stores each one; toString joins the kept entries back with the
 * same separator.
 */
package app.lib.sys;

import java.io.File;

public final class ExecPath implements SystemConstants
{
	private static ExecPath instance;
	private static final int suffixLength = ".exe".length();
	private PooledList paths = null;

	private ExecPath(String pathList) {
		this.paths = PooledList.obtainNamed("ExecPath");
		addPathList(pathList);
	}

	private ExecPath() {
		this(null);
	}

	static final void resetInstance() 
	{
		// Clears the cached instance under the class lock.
		synchronized(ExecPath.class) {
			ExecPath.instance = null;
		}
	}

	public void addPathList(String value) 
	{
		if (value != null) {
			TextBuffer b = TextBuffer.of(value);
			String[] elements = b.split(PATH_SEPARATOR);
			if (elements == null) {
				Log log = TraceManager.getInstance();
				if (log.isWarnEnabled()) {
					log.fatal("Invalid ExecPath [" + value + "]");
				}
			} else {
				addPaths(elements);
			}
		}
	}

	public void addPaths(String[] values) 
	{
		if (values != null) {
			int i = 0;
			while (i < values.length) {
				addPath(values[i++]);
			}
		}
	}
	 
	@Override
	public String toString() {
		TextAppender b = Formatter2.getDefault();
		int i = 0, count = paths.size();
		while (i < count) {
			String s = (String) paths.get(i++);
			if (!b.isEmpty()) {
				b.appendText(PATH_SEPARATOR);
			}
			b.appendText(s);
		}
		String s = b.getText();

		// The pooled appender is released only after its text has been copied out.
		b.release2();
		return s;
	}

	private void addPath(String path) 
	{
		Log log = TraceManager.getInstance();
		File dir = new File(path);

		// Rejected entries are logged and skipped, so one bad element does not stop the rest of
		// the list.
		if (!dir.exists()) {
			if (log.isWarnEnabled()) {
				log.fatal("Ignore non-existent path [" + path + "]");
			}
		} else if (!dir.isDirectory()) {
			if (log.isWarnEnabled()) {
				log.fatal("Ignore non-directory path [" + path + "]");
			}
		} else {
			this.paths.add(path);
			if (log.isWarnEnabled()) {
				log.fatal("Added path [" + path + "]");
			}
		}		
	}

}
