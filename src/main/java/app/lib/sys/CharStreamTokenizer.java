/*
 * Feeds a Tokenizer from a BufferedCharReader, with instances borrowed from and returned to an
 * object pool when one is registered. createFrom attaches a reader and marks its current position.
 * Every character primitive first throws CTokenizerException if no reader is attached. readInt and
 * skipCount form a save-and-restore pair on the reader position, and release2 detaches the reader
 * before pooling the instance.
 */
package app.lib.sys;

import java.io.InputStream;

public class CharStreamTokenizer extends Tokenizer 
{
	private static ObjectPool pool = null;
	
	private BufferedCharReader source;
	
	private CharStreamTokenizer() 
	{
		source = null;
	}
	
	public static CharStreamTokenizer getInstance() 
	{
		// The pool is looked up lazily. If no default pool is registered, pool stays null, so each
		// call returns a fresh unpooled instance and repeats the lookup next time.
		if (pool == null) 
		{
			synchronized (CharStreamTokenizer.class) 
			{
				if ((pool = PoolManager.getInstance().getDefaultPool(CharStreamTokenizer.class)) == null)
				{
					return new CharStreamTokenizer();
				}
			}
		}
		
		return (CharStreamTokenizer)pool.borrow();
	}
	
	public static CharStreamTokenizer createFrom(BufferedCharReader source) 
	{
		CharStreamTokenizer tz = CharStreamTokenizer.getInstance();
		tz.setSource(source);
		return tz;
	}
	
	public static CharStreamTokenizer createFrom(InputStream source) 
	{
		return createFrom(new BufferedCharReader(source));
	}
	
	/**
	 * The tokenizer mark is set to wherever the reader currently stands, not to zero.
	 */
	public void setSource(BufferedCharReader source) 
	{
		this.source = source;
		
		if (source != null) 
		{
			setMark((int)source.getPosition());
		}
	}
	
	protected char nextChar() 
	{
		checkError();
		char ch = source.readChar();
		
		// 0, 255 and 0xFFFF (the value of a char cast from -1) are all reported as 0, so callers
		// test a single end value.
		switch (ch)
		{
			case 0 :
			case 255 :
			case 0x0FFFF :
				return 0;
				
			default :
				return ch;
		}
	}
	
	protected char peekNext() 
	{
		checkError();
		char ch = source.peekChar();

		switch (ch)
		{
			case 0 :
			case 255 :
			case 0x0FFFF :
				return 0;
				
			default :
				return ch;
		}
	}
	
	protected char peekSecond() 
	{
		checkError();
		char ch = source.peekTwoChars();

		switch (ch)
		{
			case 0 :
			case 255 :
			case 0x0FFFF :
				return 0;
				
			default :
				return ch;
		}
	}
	
	protected void advance() 
	{
		checkError();
		source.skipChar();
	}
	
	protected Object getLock() 
	{
		checkError();
		return source.getLock();
	}
	
	protected void checkError() throws CTokenizerException 
	{
		if (source == null) 
		{
			throw new CTokenizerException("Null stream object");
		}
	}
	
	public int readInto(char[] buffer) 
	{
		checkError();
		int len = source.read(buffer, 0, buffer.length);
		// At end of input the reader may return a negative count; that is reported as 0.
		return len >= 0 ? len : 0;
	}
	
	public boolean atEnd() 
	{
		checkError();
		return source.isEndOfInput();
	}
	
	/**
	 * Closes the reader but leaves it attached.
	 */
	public void consume() 
	{
		if (source != null) 
		{
			source.tryClose();
		}
	}
	
	/**
	 * Returns the reader position; StatsGroup.parse keeps it and passes it back to skipCount to
	 * rewind after a failed parse.
	 */
	public int readInt() 
	{
		checkError();
		return (int)source.getPosition();
	}
	
	public void skipCount(int chars) throws CTokenizerException 
	{
		checkError();
		
		try 
		{
			// The seek runs while holding the reader's lock. Any failure is rethrown as
			// CTokenizerException, carrying only the message.
			synchronized (getLock()) 
			{
				source.seek(chars);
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
			setSource((BufferedCharReader)null);
			
			if (pool != null) 
			{
				pool.release(this);
			}
		}
	}
}
