/*
 * Declares the reading operations of a recyclable tokenizer over text. Credential uses one
 * returned by StringCharReader.fromString, calling atEnd, readToken and peekChar to pull
 * comma-separated fields, then release2 in a finally block.
 */
package app.lib.sys;

/**
 * Reader that splits text input into tokens.
 */
public interface TokenReader extends Recyclable 
{
	public Object nextValue();	
	public long readLong();
	public double readDouble();
	public char readChar();
	public TokenReader skipSpace();
	public TokenReader mark();
	public TokenReader rewind();
	public TokenReader peekToken();
	public void consume();
	public boolean atEnd();
	public int readInt();
	public int readInto(char[] buffer);
	public String readString(CharSet termSet);
	public char expectChar(char expected);	
	public void skipCount(int count) throws CTokenizerException;
	public char peekChar();
	public String readWord();				
	public String readLine();
	public String readQuoted();
	public String readIdentifier();		
	public String readNumber();
	/**
	 * Credential calls this once per field, checking peekChar for a comma before each further
	 * call.
	 */
	public String readToken();
	public String readSymbol();	
	public Object readObject();
	public char lookChar();
	public String readRest();
	public String readPhrase();
	public String readTail();
}
