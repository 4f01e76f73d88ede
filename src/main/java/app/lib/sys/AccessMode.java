package app.lib.sys;

/**
* Document access mode.
*/
public enum AccessMode 
{ 
	/**
	* Readable mode of the XML file.
	*/
	READ, 

	/**
	* Readable/writtable mode for the XML file.
	*/
	WRITE 
}
