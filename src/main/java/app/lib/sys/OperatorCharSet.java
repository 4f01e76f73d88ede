package app.lib.sys;

/**
 * This character set contains the characters of a field: every printable character but the
 * field separator comma (,). Tokenizer.readToken reads with it.
 */
class OperatorCharSet extends FixedCharSet
{
	@Override
	public boolean contains(char c)
	{
		return c >= ' ' && c != ',';
	}
}
