package app.lib.sys;

/**
* Value sink is an output container at which value may be put.
*/
public interface ValueSink
{
	/**
	* Put object to the sink.
	* @param value value of any kind as an object
	*/
	public void accept(Object value);
}
