/*
 * Accepts file names ending in .png or .jpg, ignoring case; for example "Wood.JPG" passes and
 * "notes.txt" does not.
 */
package yco.dclock;

import java.io.File;
import java.io.FilenameFilter;

/** Image file filter */
class ImageFileFilter implements FilenameFilter {

	public ImageFileFilter() {}

	@Override
	public boolean accept(File dir, String filename) {
		String low = filename.toLowerCase();
	    return low.endsWith(".png") || low.endsWith(".jpg");
	}
	
}
