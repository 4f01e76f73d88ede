package app.lib.sys;

/**
* Recyclable. The recyclable object may be reused to reduce the memory overhead or 
* fragmentation. The object may be managed by pool manager. 
*/
public interface Recyclable 
{
	/**
	* Return true if this object is reusable.
	*/
	public boolean isReusable();

	/**
	* Reset this object.
	*/
	public void reset();

	/**
	* Release this object to the pool. The release method may clear the
	* fields of this object.
	*/
	public void release2();
}
