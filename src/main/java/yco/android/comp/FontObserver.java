/*
 * Watches one font directory and turns file events into updates on the FontManager. Deletions and
 * moves out remove a font, while creations and moves in add one. Attribute changes and deletion of
 * the directory itself trigger a full rescan.
 */
package yco.android.comp;

import android.os.FileObserver;

import java.io.File;

class FontObserver extends FileObserver {

	final FontManager manager;
	private String directory;
	
	public FontObserver(FontManager manager, String directory, int mask) {
		super(directory, mask);
		
		this.manager = manager;
		this.directory = directory;
	}

	public void onEvent(int event, String path) {
		if (path != null) {
			// path is relative to the watched directory, so it is joined to the directory name
			// first.
			File f = new File(directory + File.separator + path);
			switch(event) {
				case MOVED_FROM:
				case DELETE:
					if (! f.isDirectory()) {
						String absolutePath = f.getAbsolutePath();
						manager.removeFont(absolutePath);
					}
					break;
					
				case MOVED_TO:
				case CREATE:
					if (! f.isDirectory()) {
						String absolutePath = f.getAbsolutePath();
						manager.addFont(absolutePath);
					}
					break;
					
				case ATTRIB:
				case DELETE_SELF:
					// The rescan stops this observer and replaces it with a new one.
					manager.refreshFonts();					
					break;
			}
		}
	}

}
