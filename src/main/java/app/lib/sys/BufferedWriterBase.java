/*
 * Buffers characters in a char array and passes them to a wrapped Writer in blocks, counting how
 * many it has passed on. Every write, flush and close runs under the lock object. That lock starts
 * as the wrapped writer and is swapped along with it by replaceWriter, so calls from different
 * threads never interleave. The write methods fill the buffer and call flushBuffer whenever it is
 * full; flush and close drain it first. After close or closeOutput the target is null, and any
 * write throws until replaceWriter supplies a new writer.
 */
package app.lib.sys;

import java.io.IOException;
import java.io.Writer;

public class BufferedWriterBase
    extends Writer
    implements SystemConstants
{
    private String name = null;
    private Writer out = null;
    /**
     * Holds pending characters; count is how many are filled, always from index zero, and
     * bufferSize mirrors buffer.length.
     */
    private char[] buffer = null;
    private int bufferSize;
    private int count;
    /**
     * Characters handed to the target since the last allocate; it goes back to zero whenever the
     * target is replaced.
     */
    private long totalChars = 0;

    public BufferedWriterBase(String name, Writer writer, int bufferSize)
    {
        // Passing the writer to the Writer constructor makes it the lock, so this object and the
        // wrapped writer synchronize on the same monitor.
        super(writer);

        this.name = (name != null) ?
                    name
                    : "os"; // NON-NLS
        this.out = writer;

        // A zero or negative size falls back to 8192 characters.
        if (bufferSize <= 0)
        {
            bufferSize = 8192;
        }

        allocate(bufferSize);
    }

    public boolean replaceWriter(Writer writer)
    {
        if (writer == null)
        {
            return false;
        }
        else
        {
            synchronized(this.lock)
            {
                // Keeps the current capacity for the new writer; if close has already dropped the
                // buffer, 8192 is used.
                int bufferSize = (this.buffer != null) ?
                                 this.buffer.length
                                 : 8192;

                // Drains and closes the old writer before the swap, so pending text goes to the
                // old target; a failed close is only logged and the swap still happens. The lock
                // then moves to the new writer, and later calls synchronize on it.
                closeOutput();
                this.lock = writer;
                this.out = writer;
                allocate(bufferSize);
            }

            return true;
        }
    }

    /**
     * Closes through close() and reports false instead of throwing when the flush or close fails.
     */
    public boolean closeOutput()
    {
        boolean rc = false;
        try
        {
            this.close();
            this.out = null;
            rc = true;
        }
        catch (IOException ioe)
        {
            logException(ioe);
            rc = false;
        }
        return rc;
    }

    public boolean writeLine(String s)
    {
        boolean rc = false;
        try
        {
            synchronized (this.lock)
            {
                // A null s throws NullPointerException here, which this method does not catch.
                this.write(s, 0, s.length());
                // Appends the line separator and flushes, so each line reaches the writer at once.
                this.write(LINE_SEPARATOR);
                this.flush();
                rc = true;
            }
        }
        catch (IOException e)
        {
            logException(e);
        }

        return rc;
    }

    @Override
    public String toString()
    {
        return "OutputStream(" + getClass().getName() + ")"; // NON-NLS
    }

    private void allocate(int bufferSize)
    {
        this.buffer = new char[bufferSize];
        this.bufferSize = bufferSize;
        this.count = 0;
        this.totalChars = 0;
    }

    private void ensureOpen()
    {
        if (out == null)
        {
            throw new RuntimeException("Output stream not opened"); // NON-NLS
        }
    }

    /**
     * Writes the filled part of the buffer to the target and adds it to totalChars; an empty
     * buffer makes no call to the target.
     */
    protected void flushBuffer()
        throws IOException
    {
        synchronized (this.lock)
        {
            ensureOpen();
            if (count != 0)
            {
                out.write(buffer, 0, count);
                addCount();
                count = 0;
            }
        }
    }

    private boolean isFull()
    {
        return (count >= this.bufferSize);
    }

    private void addCount()
    {
        totalChars += ((long) count);
    }

    protected static void logException(Exception e)
    {
    }

    @Override
    public void write(int c) throws IOException
    {
        synchronized (this.lock)
        {
            ensureOpen();
            if (isFull())
            {
                flushBuffer();
            }
            // Room is made before storing, so count never passes bufferSize; the cast keeps only
            // the low 16 bits of c.
            buffer[count++] = (char) c;
        }
    }

    @Override
    public void write(char cbuf[], int off, int len) throws IOException
    {
        synchronized (this.lock)
        {
            ensureOpen();
            // Copies in chunks no larger than the free space, flushing between them. With
            // bufferSize 4, count 3 and len 6: one char fills the buffer, it is flushed, four more
            // fill it again and are flushed, and the last char stays buffered.
            while (len > 0)
            {
                if (isFull())
                {
                    flushBuffer();
                    if (isFull())
                    {
                        return;
                    }
                }
                int n = Math.min(len, (this.bufferSize - count));
                System.arraycopy(cbuf, off, buffer, count, n);
                count += n;
                off += n;
                len -= n;
            }
        }
    }

    @Override
    public void write(String str, int off, int len) throws IOException
    {
        synchronized (this.lock)
        {
            ensureOpen();
            // Same chunked copy as the char-array write, reading the characters with
            // String.getChars.
            while (len > 0)
            {
                if (isFull())
                {
                    flushBuffer();
                    if (isFull())
                    {
                        return;
                    }
                }
                int n = Math.min(len, (this.bufferSize - count));
                str.getChars(off, (off + n), buffer, count);
                count += n;
                off += n;
                len -= n;
            }
        }
    }

    @Override
    public void flush() throws IOException
    {
        synchronized (this.lock)
        {
            // Drains the buffer before flushing the target, so the target holds all text written
            // so far; ensureOpen inside flushBuffer throws once the writer is closed.
            flushBuffer();
            out.flush();
        }
    }

    @Override
    public void close() throws IOException
    {
        synchronized (this.lock)
        {
            // A second close finds out null and does nothing. Dropping the buffer makes a later
            // replaceWriter use the default size.
            if (out != null)
            {
                flush();
                out.close();
                out = null;
                buffer = null;
            }
        }
    }
}
