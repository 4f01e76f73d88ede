package app.lib.sys;

/**
* Property holder. A property holder object retrieves properties, either 
* getting a property for a string key, or setting a property to specified 
* key, or obtaining a list of keys.
*/
public interface PropertyStore
{
	/**
	* Set property value to this environment.
	*/
	public void setProperty(String key, Object value);

	/**
	* Get keys.
	*/
	public String[] getKeys();

	/**
	* Get property value.
	*/
	public Object getProperty(String name);

	/**
	* Get property value by name.
	*/
	public Object getValue(String key);
}
