/*
 * Static file helpers: a copy that keeps the previous target as a .bup backup until the copy
 * succeeds, a name/extension splitter, and human-readable size formatting. copyFile moves an
 * existing target aside, streams the source into a fresh target, and on failure deletes the
 * partial target and renames the backup back. The backup is deleted in the finally block unless
 * recovery failed. The two shared DecimalFormat fields feed formatSize and formatBytes.
 */
package yco.lib.data;

import java.io.File;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

import app.lib.sys.Log;
import app.lib.sys.TraceManager2;
import app.lib.sys.Traceable;

public class FileManager extends Traceable {
	/**
	 * Whole numbers with grouping in the default locale's symbols, e.g. 1234567 as 1,234,567 in a
	 * US locale.
	 */
	private static final DecimalFormat groupedFormat = new DecimalFormat("#,##0");
	/**
	 * Up to three decimals with trailing zeros dropped, e.g. 1.500 as 1.5.
	 */
	private static final DecimalFormat compactFormat = new DecimalFormat("0.###");

	private String path = null;

	public FileManager() {
		this(null);
	}

	protected FileManager(String rootPath) {
		super();
		this.path = rootPath;
	}
	
	@Override
	public String getTraceName() {
		return "FileManager";
	}
	
	/*
	 * Copy source file to target path with recovery of existed target file if any error!
	 *     1. if source not existed, throw error
	 *     2. if target is existed: 
	 *        2.1. delete old backup
	 *        2.2. rename target to backup path
	 *        2.3. copy source to target
	 *        2.4. if error: delete target and recover by backup
	 *     
	 */
	public static boolean copyFile(String srcPath, String dstPath) throws Exception {
		java.io.FileOutputStream fos = null;
		Log log = TraceManager2.forName("FileManager");

		if (srcPath == null || dstPath == null)
			throw new IllegalArgumentException("Source ["+srcPath+"], target ["+dstPath+"]");
		// The paths are compared as canonical files, and a match counts as success without any copy.
		if (new File(srcPath).getCanonicalFile().equals(new File(dstPath).getCanonicalFile())) {
			if (log.isWarnEnabled()) log.warn("Source and target are the same, file not copied");
			return true;
		}

		final File srcFile = new File(srcPath);
		if (!srcFile.exists())
			throw new IllegalArgumentException("Source ["+srcPath+"] not existed");
		final File dstFile = new File(dstPath);
		// The backup sits beside the target as <target>.bup.
		final String bupPath = dstPath+".bup";
		File bupFile = null;
		// if destination is existed
		if (dstFile.exists()) {
			// delete old backup copy
			bupFile = new File(bupPath);
			if (bupFile.exists()) {
				if (!bupFile.delete())
					throw new IllegalArgumentException("Cannot delete target backup ["+bupPath+"]");
				if (log.isWarnEnabled()) log.warn("Deleted target backup ["+bupPath+"]");
			}
			// rename target to backup
			if (!dstFile.renameTo(bupFile))
				throw new IllegalArgumentException("Cannot rename target ["+dstPath+"] to backup ["+bupPath+"]");
			if (log.isWarnEnabled()) log.warn("Renamed target ["+dstPath+"] to backup ["+bupPath+"]");
		}
		else {
			bupFile = null;
		}

		java.io.FileInputStream in = null;
		try {
			// Copies in 4096-byte chunks until read returns -1.
			byte[] data = new byte[4096];
			int n;

			try {
				in = new java.io.FileInputStream(srcFile);
				// false truncates the target instead of appending to it.
				fos = new java.io.FileOutputStream(dstFile, false);

				n = in.read(data);
				while (n >= 0) {
					fos.write(data, 0, n);
					n = in.read(data);
				}

				if (log.isWarnEnabled()) log.warn("Copied source ["+srcPath+"] to target ["+dstPath+"]");
				return true;
			}
			catch (Exception ex) {
				// Streams are closed and nulled here so the finally block does not close them a
				// second time.
				if (in != null) {
					try { in.close(); } catch (Exception xe) {}
					in = null;
				}
				if (fos != null) {
					try { fos.close(); } catch (Exception xe) {}
					fos = null;
				}
				dstFile.delete();
				if (bupFile != null) {
					if (!bupFile.renameTo(dstFile)) {
						// Nulled so the finally block does not delete the backup, which is now the
						// only copy of the old target.
						bupFile = null;
						throw new IllegalArgumentException("Cannot recover target ["+dstPath+"] by backup ["+bupPath+"]");
					}
					if (log.isDebugEnabled()) log.warn("Recovered target ["+dstPath+"]");
					bupFile = null;
				}
				if (ex instanceof java.io.IOException)
					throw (java.io.IOException) ex;
				// Other exceptions are rewrapped as an IOException that carries only the message.
				throw new java.io.IOException(ex.getMessage());
			}
		}
		finally {
			try {
				if (fos != null) fos.close();
				if (in != null) in.close();
			}
			catch (Exception xe) {}
			// delete backup copy in any case
			if (bupFile != null) {
				// On success this removes the backup; after a recovery bupFile is already null.
				bupFile.delete();
			}
		}
	}
	
	public static final String[] splitExtension(String text) {
		String s[] = new String[2];
		// Null or empty input returns {null, null}; otherwise the split is at the last dot, e.g.
		// a.b.txt gives {a.b, txt}, .bashrc gives {null, bashrc}, and README gives {README, null}.
		final int l = (text != null) ? text.length() : 0;
		int pos;
		if (l > 0) {
			pos = text.lastIndexOf('.');
			if (pos < 0) {
				s[0] = text;
				s[1] = null;
			}
			else if (pos == 0) {
				s[0] = null;
				s[1] = text.substring(pos+1);
			}
			else {
				s[0] = text.substring(0,pos);
				s[1] = text.substring(pos+1);
			}
		}
		return s;
	}

	public static final String formatSize(long size) {
		if (size < 0)
			return null;
		final DecimalFormat formatter = groupedFormat;
		// Units step by 1000, not 1024, and negative sizes return null.
		if (size < 1000) {
			return formatter.format(size)+" B";
		}
		else if (size < 1000000) {
			// KB rounds up, e.g. 1001 gives 2 KB.
			return formatter.format((size+1000-1)/1000)+" KB";
		}
		else if (size < 1000000000) {
			// Four significant digits, e.g. 1234567 gives 1.235 MB.
			return compactFormat.format(new BigDecimal((double)size/1000000D).round(new MathContext(4)))+" MB";
		}
		else if (size < 1000000000000L) {
			return compactFormat.format(new BigDecimal((double)size/1000000000D).round(new MathContext(4)))+" GB";
		}
		else {
			return compactFormat.format(new BigDecimal((double)size/1000000000000D).round(new MathContext(4)))+" TB";
		}
	}

	/**
	 * The exact byte count, e.g. 1234567 as 1,234,567 B in a US locale.
	 */
	public static final String formatBytes(long size) {
		return groupedFormat.format(size)+" B";
	}
}
