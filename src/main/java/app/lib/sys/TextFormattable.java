package app.lib.sys;

/**
* Text formattable interface. This interface is implemented by objects
* which can format content text to a text builder.
*/
public interface TextFormattable
{
	/**
	* Format the content.
	*/
	public TextAppender format(TextAppender appender);

	/**
	* Parse the content from string tokenizer.
	* @param reader string tokenizer
	* @return true if parse successful
	* @see #format(TextAppender)
	* @see ParmBase
	*/
	public boolean parse(TokenReader reader);
}
