/*
 * Feeds a Tokenizer from a TextBuffer and pools instances the same way as the stream-backed
 * tokenizer. ownsBuffer records whether the reader made the buffer itself (fromString, setText) or
 * received it (wrap). Only an owned buffer is released, and only when it is replaced, when the
 * reader is released, or at finalization. Reads consume the buffer's unread text and report 0 once
 * it is empty.
 */
package app.lib.sys;

public class StringCharReader extends Tokenizer 
{
	private static ObjectPool pool = null;
	
	private TextBuffer buffer;
	private boolean ownsBuffer;
	
	private StringCharReader() 
	{
		buffer = null;
		ownsBuffer = false;
	}
	
	protected void finalize() throws Throwable 
	{
		if (ownsBuffer && buffer != null) 
		{
			buffer.release2();
		}
	}
	
	public static StringCharReader getInstance() 
	{
		if (pool == null) 
		{
			synchronized (StringCharReader.class) 
			{
				if ((pool = PoolManager.getInstance().getDefaultPool(StringCharReader.class)) == null)
				{
					return new StringCharReader();
				}
			}
		}
		
		return (StringCharReader)pool.borrow();
	}
	
	public static StringCharReader wrap(TextBuffer buf) 
	{
		StringCharReader reader = StringCharReader.getInstance();
		reader.setBuffer(buf);
		return reader;
	}
	
	public static StringCharReader fromString(String str) 
	{
		StringCharReader reader = StringCharReader.getInstance();
		reader.setBuffer(TextBuffer.of(str));
		// Set after setBuffer, because setBuffer never turns the flag on itself.
		reader.ownsBuffer = true;
		return reader;
	}
	
	public void setBuffer(TextBuffer newVal) 
	{
		// The old buffer is released only if it is owned and actually being replaced, so setting
		// the same buffer again keeps it alive.
		if (buffer != null && buffer != newVal && ownsBuffer) 
		{
			buffer.release2();
			ownsBuffer = false;
		}
		
		buffer = newVal;
		
		if (buffer != null) 
		{
			setMark(buffer.getPosition());
		}
	}
	
	public void setText(String str) 
	{
		// An owned buffer is refilled in place. A borrowed buffer is left to its owner and
		// replaced by a new owned one.
		if (buffer != null && ownsBuffer) 
		{
			buffer.setText(str);
		}
		else 
		{
			buffer = TextBuffer.of(str);
			ownsBuffer = true;
		}
		
		setMark(buffer.getPosition());
	}
	
	protected char nextChar() 
	{
		checkError();
		return buffer.isEmpty() ? 0 : buffer.read();
	}
	
	protected char peekNext() 
	{
		checkError();
		return buffer.peekSafe();
	}
	
	protected char peekSecond() 
	{
		checkError();
		return buffer.peekNext();
	}
	
	protected void advance() 
	{
		checkError();
		buffer.skipFirst();
	}
	
	protected Object getLock() 
	{
		checkError();
		return buffer;
	}
	
	protected void checkError() throws CTokenizerException 
	{
		if (buffer == null) 
		{
			throw new CTokenizerException("Null string object");
		}
	}
	
	public int readInto(char[] buf) 
	{
		checkError();
		int len = buffer.getRemaining();
		
		// This early return matters: TextBuffer.getChars rejects a start offset at the end of the
		// text, even for a zero-length copy.
		if (len == 0) 
		{
			return 0;
		}
		
		if (len > buf.length) 
		{
			len = buf.length;
		}
		
		// Offsets are relative to the buffer's read position, and the copied chars are then
		// consumed. With 10 chars left and a 4-char array, 4 are copied and 6 remain.
		buffer.getChars(0, len, buf, 0);
		buffer.skip(len);
		return len;
	}
	
	public boolean atEnd() 
	{
		checkError();
		return buffer.isEmpty();
	}
	
	public int readInt() 
	{
		checkError();
		return buffer.getPosition();
	}
	
	public void skipCount(int chars) throws CTokenizerException 
	{
		checkError();
		
		try 
		{
			synchronized (getLock()) 
			{
				// Sets the absolute buffer position, matching the value readInt returned.
				buffer.setPosition(chars);
			}
		}
		catch (Exception ex) 
		{
			throw new CTokenizerException(ex.getMessage());
		}
	}
	
	public void release2() 
	{
		if (isReusable()) 
		{
			setBuffer((TextBuffer)null);
			
			if (pool != null) 
			{
				pool.release(this);
			}
		}
	}
}
