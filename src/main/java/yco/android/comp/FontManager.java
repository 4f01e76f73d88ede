/*
 * Keeps one process-wide map from font family names to file paths. The map is built by scanning
 * the existing system font directories and reading each file's TrueType name table. A file
 * observer on each of those directories keeps the map current by adding, removing or rescanning
 * fonts. findFont tries the built-in typefaces first, then the asset font folder, then the
 * configured font directory, then the scanned map. Writes to the map and rescans hold the
 * class-object lock, which getInstance also uses.
 */
package yco.android.comp;

import android.graphics.Typeface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.android.AppEnvironment;
import app.android.BaseApplication;
import app.lib.sys.Log;
import app.lib.sys.SystemConstants;
import app.lib.sys.TraceManager2;
import yco.lib.timezone.Utilities;

public class FontManager implements SystemConstants {
	
	/**
	 * Each directory is rescanned on every reload, but only those that exist get scanned and
	 * watched.
	 */
	private static final String[] FONT_DIRS = new String[] {
		"/system/fonts", "/system/font", "/data/fonts"	
	};
	
	/**
	 * Matched case-insensitively by findBuiltinFontByName, in array order. "sans" and "sans serif"
	 * resolve to the same typeface.
	 */
	private static final FontEntry[] builtinFonts = new FontEntry[] {
		FontEntry.getDefault(),
		new SystemFont("default bold", Typeface.DEFAULT_BOLD),
		new SystemFont("monspace", Typeface.MONOSPACE),
		new SystemFont("sans", Typeface.SANS_SERIF),
		new SystemFont("sans serif", Typeface.SANS_SERIF)
	};
	
	/**
	 * Family name to absolute file path. getFontPaths returns this live map, so callers see later
	 * additions and removals.
	 */
	private Map fontPaths;
	/**
	 * One FontObserver for each existing font directory. The list is discarded and rebuilt on
	 * every reload.
	 */
	private List observers;
	
	/**
	 * volatile so that the double-checked read in getInstance sees a manager only after initialize
	 * has finished.
	 */
	private static volatile FontManager instance;
	private static final Object lock = FontManager.class;
	
	private TraceManager2 log = null;
	
	private FontManager() {
		super();
		
		fontPaths = new HashMap();
		observers = new ArrayList();
	}
	
	/**
	 * initialize runs before the instance is published. An observer callback that fires during the
	 * first scan blocks on the lock until the scan and the publication are done.
	 */
	public static final FontManager getInstance() {
		if (instance != null) {
		} else {
			synchronized(lock) {
				if (instance != null) {
				} else {
					FontManager manager = new FontManager();
					manager.initialize();
					instance = manager;
				}
			}
		}
		return instance;
	}
	
	/**
	 * Looks up a font by name among the built-in fonts, the configured font
	 * folder, the font directory and the known system fonts.
	 * @param fontName the font name
	 * @return the font, or null if none was found
	 */
	public final FontEntry findFont(String fontName) {
		// The first source that yields a font wins. For example, "sans" returns the built-in
		// typeface even if a sans.ttf file exists.
		FontEntry font = findBuiltinFont(fontName);
		if (font == null) {
			font = loadFontFromDataDir(fontName);
			if (font == null) {
				font = loadFontFromSystemDir(fontName);
				if (font == null) {
					font = loadFontFromPaths(fontName);
				}
			}
		}
		return font;
	}
	
	public final String[] getBuiltinFontNames() {
		int count = builtinFonts.length;
		String[] fontNames = new String[count];
		for (int i = 0; i < count; i++) {
			fontNames[i] = builtinFonts[i].getName();
		}
		return fontNames;
	}

	public final String[] getSortedFontNames(boolean ascend) {
		String[] fontNames = getAllFontNames();
		Utilities.sortStrings(fontNames, ascend);
		return fontNames;
	}
	
	/**
	 * Built-in names come first, then the configured names with their extension stripped, and
	 * duplicates are kept. For example, 5 built-ins and 2 configured fonts give 7 entries.
	 */
	public final String[] getAllFontNames() {
		String[] builtInNames = getBuiltinFontNames();
		String[] configNames = getConfigFontPaths();
		String[] allNames;
		if (configNames == null) {
			allNames = builtInNames;
		} else {
			int count = builtInNames.length;
			int fontsCount = configNames.length;
			allNames = new String[count + fontsCount];
			for (int i = 0; i < count; i++) {
				allNames[i] = builtInNames[i];
			}
			for (int i = 0; i < fontsCount; i++) {
				allNames[count + i] = configNames[i];
			}
		}
		return allNames;
	}

	public final String[] getSortedSystemFontNames(boolean ascend) {
		String[] fontNames = getSystemFontNames();
		Utilities.sortStrings(fontNames, ascend);
		return fontNames;
	}
	
	/**
	 * The names are the keys of the live path map, taken as a snapshot array.
	 */
	public final String[] getSystemFontNames() {
		Map paths = getFontPaths();
		Set keys = paths.keySet();
		String[] fontNames = new String[keys.size()];
		fontNames = (String[]) keys.toArray(fontNames);
		return fontNames;
	}
	
	/**
	 * Sort keys are the file names without the .ttf extension, passed alongside the files. When
	 * the directory cannot be listed, the result is null.
	 */
	public final File[] getSortedFontFiles(boolean ascend) {
		File[] files = listFontFiles();
		int fileCount = files != null ? files.length : 0;
		if (fileCount > 0) {
			String[] fileNames = new String[fileCount];
			for (int i = 0; i < fileCount; i++) {
				fileNames[i] = FontManager.getFontName(files[i]);
			}
			Utilities.sortStrings(fileNames, files, ascend);
		}
		return files;
	}
	
	public final File[] listFontFiles() {
		String fontDir = FontManager.getFontDir();
		// listFiles returns null when the path is not a readable directory.
		File[] files = new File(fontDir).listFiles(new FontFilter("*.ttf"));
		return files;
	}
	
	public final Map getFontPaths() {
		synchronized(lock) {
			return fontPaths;
		}
	}
	
	/**
	 * The rescan runs under the lock so that addFont and removeFont cannot interleave with the
	 * clear and rebuild.
	 */
	public final Map refreshFonts() {
		Map paths;
		synchronized(lock) {
			reloadFonts();
			paths = getFontPaths();
			Log log = getLog();
			if (log.isDebugEnabled()) {
				log.warn("Refreshed system fonts");
			}
		}
		return paths;
	}

	public final void addFont(String path) {
		synchronized(lock) {
			Map paths = getFontPaths();
			// The file is parsed for its family name. Unreadable files and families that are
			// already mapped are ignored, so the first path seen for a family is kept.
			String fontName = readFontFamilyName(path);
			if (fontName != null && !paths.containsKey(fontName)) {
				paths.put(fontName, path);
				Log log = getLog();
				if (log.isDebugEnabled()) {
					log.warn("Added system font [" + fontName + "] path [" + path +  "]");
				}
			}
		}
	}
	
	public final void removeFont(String path) {
		synchronized(lock) {
			Map paths = getFontPaths();
			// The key is the family name read from the file at that path, so the entry is removed
			// only when that read yields a name.
			String fontName = readFontFamilyName(path);
			if (fontName != null && paths.containsKey(fontName)) {
				paths.remove(fontName);
				Log log = getLog();
				if (log.isDebugEnabled()) {
					log.warn("Removed system font [" + fontName + "] path [" + path +  "]");
				}
			}
		}
	}

	/**
	 * Not synchronized. It iterates whatever observers the last reload created.
	 */
	public final void startWatching() {
		int count = observers.size();
		for (int i = 0; i < count; i++) {
			FontObserver observer = (FontObserver) observers.get(i);
			observer.startWatching();
		}
	}
	
	public final void stopWatching() {
		int count = observers.size();
		for (int i = 0; i < count; i++) {
			FontObserver observer = (FontObserver) observers.get(i);
			observer.stopWatching();
		}
	}
	
	/**
	 * Created lazily on first use, without locking.
	 */
	public final TraceManager2 getLog() {
		if (log == null) {
			log = TraceManager2.createManager("FontManager", "FontManager");
		}
		return log;
	}
	
	public static final String getFontDir() {
		return getConfig().getFontDirectory();
	}
	
	/**
	 * The lower-case extension is searched first and the text is cut at its last occurrence. For
	 * example, "Vera.ttf" becomes "Vera", "x.ttf.bak" becomes "x", and "a.Ttf" stays unchanged.
	 */
	public static final String stripFontExtension(String fontFileName) {
		int idx = fontFileName.lastIndexOf(".ttf");
		if (idx < 0) {
			idx = fontFileName.lastIndexOf(".TTF");
		}
		String s = idx >= 0 ? fontFileName.substring(0, idx) : fontFileName;
		return s;
	}
	
	public static final String getFontName(File file) {
		return stripFontExtension(file.getName());
	}
	
	private void reloadFonts() {
		// The old observers are stopped before the list and the map are cleared, so that they no
		// longer deliver events.
		stopWatching();
		observers.clear();
		fontPaths.clear();
		for (int i = 0; i < FONT_DIRS.length ; i++) {
			String path = FONT_DIRS[i];
			File file = new File(path);
			if (file.exists()) {
				// ATTRIB | MOVED_FROM | MOVED_TO | CREATE | DELETE | DELETE_SELF
				FontObserver observer = new FontObserver(this, path, 1988);
				observers.add(observer);
						
				// Every file is parsed, whatever its extension, and files without a readable name
				// are skipped. A family found in a later directory overwrites the path from an
				// earlier one.
				File[] files = file.listFiles();
				if (files != null) {
					int fileCount = files.length;
					for (int j = 0; j < fileCount; j++) {
						File fileJ = files[j];
						String pathJ = fileJ.getAbsolutePath();
						String fontName = readFontFamilyName(pathJ);
						if (fontName != null) {
							fontPaths.put(fontName, pathJ);
						}
					}
				}
			}
		}
		
		startWatching();
	}
	
	private void initialize() {
		reloadFonts();
	}
	
	private static String[] getConfigFontNames() {
		return getConfig().listFonts();
	}
	
	private static FontEntry createFontFromFile(String fontName, String path) {
		FontEntry font = null;
		// Any failure, including a file that does not exist, becomes null so that findFont can try
		// the next source.
		try {
			Typeface tface = Typeface.createFromFile(path);
			if (tface != null) {
				font = new FontEntry(fontName, tface);
			}
		} catch(Exception e) {
			// ignore
		}
		return font;
	}
	
	private static FontEntry createFontFromAsset(String fontName, String path) {
		FontEntry font = null;
		try {
			// The path is resolved by the app environment's loadTypeface rather than the file
			// system.
			AppEnvironment config = getConfig();
			Typeface tface = config.loadTypeface(path);
			if (tface != null) {
				font = new FontEntry(fontName, tface);
			}
		} catch(Exception e) {
			// ignore
		}
		return font;
	}
	
	private static FontEntry findBuiltinFont(String fontName) {
		FontEntry fontEntry = findBuiltinFontByName(fontName);
		return fontEntry == null ? null : fontEntry;
	}
	
	/**
	 * name must not be null. The first built-in whose name matches ignoring case is returned.
	 */
	private static FontEntry findBuiltinFontByName(String name) {
		FontEntry font = null;
		int count = builtinFonts.length;
		for (int i = 0; i < count; i++) {
			FontEntry iterationEntry = builtinFonts[i];
			String iterationName = iterationEntry.getName();
			if (name.equalsIgnoreCase(iterationName)) {
				font = iterationEntry;
				break;
			}
		}
		return font;
	}
	
	private static FontEntry loadFontFromDataDir(String fontName) {
		// The name is lower-cased for both the path and the entry name. For example, "Arial"
		// becomes fontFolder + separator + "arial.ttf", and the entry is named "arial".
		String bareName = fontName.toLowerCase();
		String filepath = getConfigFontDir() + FILE_SEPARATOR + bareName;
		String typefaceName = filepath + ".ttf";
		FontEntry entry = createFontFromAsset(bareName, typefaceName);
		return entry;
	}
	
	private static FontEntry loadFontFromSystemDir(String fontName) {
		// The lower-case .ttf extension is tried first, then .TTF. The entry keeps the name
		// exactly as given.
		String filepath = getFontDir() + FILE_SEPARATOR + fontName;
		FontEntry entry = null;
		String typefacePath = filepath + ".ttf";
		entry = createFontFromFile(fontName, typefacePath);
		if (entry == null) {
			typefacePath = filepath + ".TTF";
			entry = createFontFromFile(fontName, typefacePath);
		}
		return entry;
	}
	
	private static FontEntry loadFontFromPaths(String fontName) {
		FontManager fonts = getInstance();
		Map paths = fonts.getFontPaths();
		// An exact, case-sensitive lookup on the family names read from the fonts, not on file
		// names.
		String typefacePath = (String) paths.get(fontName);
		FontEntry entry = null;
		if (typefacePath != null) {
			entry = createFontFromFile(fontName, typefacePath);
		}
		return entry;
	}
	
	/**
	 * Returns null rather than an empty array when nothing is configured, and getAllFontNames
	 * relies on this.
	 */
	private static String[] getConfigFontPaths() {
		String[] configNames = getConfigFontNames();
		String[] fontNames = null;
		int count = configNames == null ? 0 : configNames.length;
		if (count > 0) {
			fontNames = new String[count];
			for (int i = 0; i < count; i++) {
				fontNames[i] = FontManager.stripFontExtension(configNames[i]);
			}
		}
		return fontNames;
	}
	
	private static String getConfigFontDir() {
		return getConfig().getFontFolder();
	}
	
	private static AppEnvironment getConfig() {
		return BaseApplication.getInstance().getEnvironment();
	}
	
	/**
	 * Reads the name record with name ID 4 on platform 1 from the "name"
	 * table of the given TrueType font file.
	 * @param filename the full path of the font file
	 * @return the font name, or null if none was found or the file could not be read
	 */
	public static String readFontFamilyName(String filename) {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(filename, "r");
			int version = FontManager.readInt(raf);
			String familyname = null;
			// The first four bytes are the sfnt version. Any other value skips parsing and returns
			// null.
			if (version == 0x74727565 /* "true" */ || version == 0x00010000) {
				int tag = 0;
				int offset = 0;
				int length = 0;
				// The offset table holds numTables and three search fields. The 16-byte table
				// records follow.
				int numtables = FontManager.readUnsignedShort(raf);
				FontManager.readUnsignedShort(raf); // searchRange
				FontManager.readUnsignedShort(raf); // entrySelector
				FontManager.readUnsignedShort(raf); // rangeShift
				for (int i = 0; i < numtables; i++) {
					// Each record holds the tag, a checksum that is skipped, the absolute offset
					// and the length.
					tag = FontManager.readInt(raf);
					FontManager.readInt(raf);
					offset = FontManager.readInt(raf);
					length = FontManager.readInt(raf);
					if (tag == 0x6e616d65 /* "name" */) {
						// name found
						byte[] table = new byte[length];
						int offsetName = 0;
						// go to beginning of name table
						raf.seek(offset);
						
						// load whole name table
						FontManager.readFully(raf, table);
						
						// read name records
						int count = FontManager.readShort(table, 2);
						// The name table header has format at 0, count at 2 and stringOffset at 4.
						// The 12-byte records start at 6 with platformID, encodingID, languageID,
						// nameID, length and offset. For example, j = 1 gives record 18, so nameID
						// is at 24, length at 26 and offset at 28.
						int stringOffset = FontManager.readShort(table, 4);
						for (int j = 0; j < count; j++) {
							int record = 6 + j * 12;
							int platformID = FontManager.readShort(table, record);
							int nameID = FontManager.readShort(table, record + 6);
							// The first record with nameID 4 on platform 1 wins. Returning from
							// inside try still runs finally, which closes the file.
							if (nameID == 4 && platformID == 1) {
								length = FontManager.readShort(table, record + 8);
								offsetName = FontManager.readShort(table, record + 10);
								offset = stringOffset + offsetName;
								// The string must lie inside the loaded table. The bytes are
								// decoded with the platform default charset.
								if (offset >= 0 && offset + length <= table.length) {
									return new String(table, offset, length);
								}
							}
						}
					}
				}
			}
		
			// familyname is never assigned, so reaching here means no matching record was found.
			return familyname;
			
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			// The file is closed on every path, and close failures are ignored.
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}
	
	private static int readUnsignedByte(RandomAccessFile raf) throws IOException {
		// At end of file read() gives -1, which & 0xff turns into 255, so a truncated header reads
		// as that value rather than throwing.
		return raf.read() & 0xff;
	}
	
	private static int readUnsignedShort(RandomAccessFile raf) throws IOException {
		return (FontManager.readUnsignedByte(raf) << 8) | FontManager.readUnsignedByte(raf);
	}
	
	private static int readInt(RandomAccessFile raf) throws IOException {
		// Big-endian. A value with the high bit set comes out negative.
		return (FontManager.readUnsignedByte(raf) << 24) | 
				(FontManager.readUnsignedByte(raf) << 16) | 
				(FontManager.readUnsignedByte(raf) << 8) | 
				FontManager.readUnsignedByte(raf);
	}
	
	private static void readFully(RandomAccessFile raf, byte[] table) throws IOException {
		// A single read must fill the whole table, otherwise the IOException is caught above and
		// the result is null.
		int bytesRead = raf.read(table);
		if (bytesRead != table.length) {
			throw new IOException();
		}
	}
	
	private static int readShort(byte[] data, int offset) {
		// Reads an unsigned big-endian 16-bit value from the byte array.
		return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
	}
}
