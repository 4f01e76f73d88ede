package app.lib.sys;

/**
* Listener registration interface. This interface is called by
* listener to register yourself.
*/
public interface ListenerRegistry
{
	/**
	* Register yourself by adding the instance.
	* @param listener listener
	*/
	public void register(EventMarker listener);
}
