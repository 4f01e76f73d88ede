package app.lib.sys;

/**
* Switchable interface. This interface is implemented by objects which
* can be turned on or off corresponding to Boolean state.
*/
public interface Switchable
{
	/**
	* Set Boolean state to this object.
	*/
	public void setEnabled(boolean value);
}
