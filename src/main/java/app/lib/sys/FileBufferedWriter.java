/*
 * Buffered writer over a file, opened for append or truncation with the platform default encoding
 * or a named charset. The constructors open the file before the base buffer is set up. switchFile
 * reopens another file with the same charset and keeps the buffer size. The static open methods
 * return null instead of throwing when the file cannot be opened.
 */
package app.lib.sys;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileBufferedWriter
    extends BufferedWriterBase
{
    private String fileName = null;
    private boolean append = false;
    private String charset = null;

    public FileBufferedWriter(String name, boolean append, int bufferSize, String charset)
        throws IOException
    {
        super(name,
              openWriter(name, append, charset),
              bufferSize);

        this.fileName = name;
        this.append = append;
        this.charset = charset;
    }

    /**
     * An unsupported charset name makes OutputStreamWriter throw UnsupportedEncodingException, an
     * IOException; the already opened stream is closed before rethrowing so the file handle does
     * not stay open.
     */
    private static OutputStreamWriter openWriter(String name, boolean append, String charset)
        throws IOException
    {
        if (charset == null)
            return new FileWriter(name, append);
        FileOutputStream out = new FileOutputStream(name, append);
        try
        {
            return new OutputStreamWriter(out, charset);
        }
        catch (IOException ioe)
        {
            try { out.close(); } catch (IOException ignored) { }
            throw ioe;
        }
    }

    public FileBufferedWriter(String name, boolean append, int bufferSize)
        throws IOException
    {
        this(name, append, bufferSize, null);
    }

    /**
     * Opens the new file first, then replaceWriter flushes and closes the current one; if opening
     * fails, the current file stays in use and false is returned.
     */
    public boolean switchFile(String fileName, boolean append)
    {
        boolean rc = false;
        try
        {
            rc = (charset == null) ?
                    replaceWriter(new FileWriter(fileName, append))
                    : replaceWriter(new OutputStreamWriter(new FileOutputStream(fileName, append), charset));
        }
        catch (IOException ioe)
        {
            logException(ioe);
        }
        return rc;
    }

    public static FileBufferedWriter openBuffered(String fileName, boolean append, int bufferSize)
    {
        FileBufferedWriter b = null;
        try
        {
            b = new FileBufferedWriter(fileName, append, bufferSize);
        }
        catch (IOException ioe)
        {
            logException(ioe);
        }
        return b;
    }

    public static FileBufferedWriter openUnbuffered(String fileName, boolean append)
    {
        // A size of 0 selects the base class default of 8192 characters.
        return openBuffered(fileName, append, 0);
    }
}
