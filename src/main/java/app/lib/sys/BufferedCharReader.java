package app.lib.sys;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Keeps every character read so far in one growing buffer, which is what lets peek and seek move
 * backwards. Memory use grows with the input read. End of input is -1 from read and 0xFFFF from
 * the char methods.
 */
public class BufferedCharReader extends Reader implements SystemConstants {

private Reader reader;
private char[] buffer;
private int baseOffset;
private int bufferPos;
private int bufferLimit;

/**
 * Construct a buffered character reader with a custom buffer size.
 * A size of zero or less just picks a default value.
 * The reader passed in is usually an InputStreamReader attached to an
 * InputStream, but it can be any reader.
 */
public BufferedCharReader(Reader reader, int size) {    
  // Passing the wrapped reader to super makes it the lock, so this class and that reader
  // synchronize on the same monitor.
  super(reader);
  // A size of zero or less becomes 8192.
  if (size <= 0) size=8192;
  this.reader=reader;
  buffer=new char[size];
  baseOffset=0;
  bufferPos=0;
  bufferLimit=0;
}

public BufferedCharReader(Reader reader) {
  this(reader, 8192);
}    

public BufferedCharReader(InputStream in) {
  this(new InputStreamReader(in));
}    

public boolean tryClose()
{
  boolean rc=false;
  
  try
  {
    close();
    buffer=null;
    reader=null;
    rc=true;
  }
  catch (IOException e)
  {
  }
  return(rc);
}

/**
 * This method is not normally used externally to this class.
 * It just returns true if we are at end of the input stream.
 */
public boolean isEndOfInput() {
  char c;

  c=peekChar();
  // 0xFFFF doubles as the end marker, so a real U+FFFF in the input looks like end of input.
  return(c == 0xFFFF);
}    

/**
 * Get the lock that protects the input stream at this time.
 */
public Object getLock() { return lock; }    

/**
 * This method reads a character, returning 0xFFFF if there are no more left.
 * The character is removed (not put back).
 */
public char readChar() { 
  // read returns -1 at end, and the cast turns that into 0xFFFF.
  return (char)read(); 
}

/**
 * This method scans the next immediate character, returning 0xFFFF if
 * current position is at end of file.  Note that the character
 * is put back so this method has no effect on the current position in the source stream.
 */
public char peekChar() {
  char c=readChar();
  // Stepping back works because consumed characters stay in the buffer. At end nothing was
  // consumed, so nothing is undone.
  if (c != 0xFFFF) --bufferPos;
  return c;
}

/**
 * Return the character after the next one (or 0xFFFF at end of file)
 * without changing the current position.
 */
public char peekTwoChars() {
  char c;
  int count=0;
  
  c=readChar();
  if (c != 0xFFFF) {
    ++count;
    c=readChar();
    if (c != 0xFFFF) ++count;
  }
  // Only characters actually consumed are undone. With one character left, this returns 0xFFFF and
  // steps back by 1.
  bufferPos -= count;
  return c;
}
    
/**
 * This method deletes the current character by reading it (instead of using seek).
 */
public void skipChar() { read(); }    

/**
 * This method gets the current position in the file.
 */
public long getPosition() {
  // This class never changes baseOffset from 0, so the position is also the index into the buffer.
  return baseOffset + bufferPos;
}

/**
 * This method moves the file position to a specific location.
 * If this position has already been seen by this stream, then the seek
 * is straightforward.  If the new position is before the start of the buffered
 * input or beyond the end of the last relative read, it is illegal.
 */
public void seek(long pos) {
  long max=baseOffset + bufferLimit;
  
  // max is the furthest position read so far, so any position already seen can be reached again.
  if (pos < baseOffset || pos > max) {
    throw new CPositionException(pos, baseOffset, max);
  }
  bufferPos=(int)(pos - baseOffset);
}

/////////////////////////////////////////////////////////////////////////////////////////
//                                 INPUTSTREAM METHODS
/////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////
// ensureOpen
// Make sure the underlying stream is open.
//////////////////////////////////////////////////////////////////////////////
private void ensureOpen() { 
  if (reader==null) {
    throw new RuntimeException("Input stream not opened");
  }
}

//////////////////////////////////////////////////////////////////////////////
// fillBuffer
// Fill the buffer with more data from the underlying reader.
//////////////////////////////////////////////////////////////////////////////
private void fillBuffer() {
  char[] tmp;
  int maxRead;
  int count=0;

  // Increase buffer size when it fills if necessary.
  if (bufferPos >= buffer.length) {
    // When full, the buffer grows by 2048 characters and keeps its contents, since seek may return
    // to any earlier position.
    tmp=new char[buffer.length + 2048];
    System.arraycopy(buffer, 0, tmp, 0, bufferLimit);
    buffer=tmp;
  }

  // Use all of the buffer if possible.
  if (bufferPos > bufferLimit) { bufferPos=bufferLimit; }
  maxRead=buffer.length - bufferLimit;
  
  // Keep reading until something is read or the end is reached.
  while (count == 0) {
    try {
      count=reader.read(buffer, bufferPos, maxRead);
    } 
    catch (Exception e) {
      // Read errors surface as RuntimeException, which is why the public read methods declare no
      // IOException.
      throw new RuntimeException("CInputStream FillBuffer Exception");
    }
  }
  // At end nothing is added, so bufferPos stays equal to bufferLimit and the caller sees the
  // buffer as still exhausted.
  if (count < 0) count=0;
  bufferLimit+=count;
}

//////////////////////////////////////////////////////////////////////////////
// isBufferExhausted
// Return TRUE if we are at the end of data in the buffer.
//////////////////////////////////////////////////////////////////////////////
private boolean isBufferExhausted() { return bufferPos >= bufferLimit; }    

/**
 * This method reads a single character.
 */
@Override
public int read() {
  synchronized(lock) {
    ensureOpen();
    if (isBufferExhausted()) {
      fillBuffer();
      if (isBufferExhausted()) return(-1);
    }
    // The char widens to 0..65535, so only the -1 above marks end.
    return(buffer[bufferPos++]);
  }
}    

/**
 * This method reads characters into a portion of an array.
 */
@Override
public int read(char[] cbuf, int off, int len) {
  synchronized(lock) {
    ensureOpen();
    int bytesMoved=0;
    boolean atEnd=false;
    int thisMove;
  
    while (len > 0) {
      // Fill buffer if needed and we are not at the end of data.
      if (isBufferExhausted()) {
        fillBuffer();
        if (isBufferExhausted()) {
          atEnd=true;
          break;
        }
      }
      // Copies at most len from what is buffered. A request that runs past the buffer triggers
      // another fill.
      thisMove=Math.min(len, bufferLimit-bufferPos);
      System.arraycopy(buffer, bufferPos, cbuf, off, thisMove);
      bufferPos+=thisMove;
      len-=thisMove;
      off+=thisMove;
      bytesMoved+=thisMove;
    }
  
    // Report end if we are at end of data and no bytes are in the destination.
    if (bytesMoved == 0 && atEnd) bytesMoved=-1;
    return bytesMoved;
  }
}    

/**
 * This skips n characters in the input stream.
 */
@Override
public long skip(long n) {
  synchronized(lock) {
    ensureOpen();
    long thisMove;
    long remainingSkip=n;
  
    // For n of zero or less, nothing is skipped and the result is 0.
    while (remainingSkip > 0) {
      // Fill buffer if needed and we are not at the end of data.
      if (isBufferExhausted()) {
        fillBuffer();
        if (isBufferExhausted()) break;
      }
      thisMove=bufferLimit-bufferPos;
      if (remainingSkip <= thisMove) {
        // Skipped characters stay in the buffer, so seek can still go back to them.
        bufferPos+=remainingSkip;
        remainingSkip=0;
        break;
      }
      remainingSkip-=thisMove;
      bufferPos=bufferLimit;
    }
    // Less than n when input ends first.
    return(n - remainingSkip);
  }
}

//////////////////////////////////////////////////////////////////////////////
// ready
// Return TRUE if we are ready for access to the file.
//////////////////////////////////////////////////////////////////////////////
@Override
public boolean ready() {
  synchronized(lock) {
    try {
      ensureOpen();
      if (bufferPos < bufferLimit) return(true);
      return(reader.ready());
    } 
    catch (IOException e) {
    }
    return(false);
  }
}

//////////////////////////////////////////////////////////////////////////////
// markSupported
// MARK is not supported.
//////////////////////////////////////////////////////////////////////////////
@Override
public boolean markSupported() { return false; }    

/**
 * This method closes the file.
 */
@Override
public void close() throws IOException {
  synchronized(lock) {
    if (reader != null) {
      // A second close does nothing, because reader is then null.
      reader.close();
      reader=null;
      buffer=null;
    }
  }
}

@Override
public String toString() { return("InputStream(" + getClass().getName() + ")"); }
}
