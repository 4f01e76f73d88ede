/*
 * Abstract base for the application's components: each is a LoggedObject built with a name, and
 * all share the package-name constant.
 */
package yco.lib.app;

import app.lib.sys.LoggedObject;

/**AppComponent
 * 
 */
public abstract class AppComponent
	extends LoggedObject
{
//-----------------------------------------------------------------------------
	protected final static String packageName =
		AppComponent.class.getPackage().getName();
	
	
	/** constructor
	 * @param name
	 */
	public AppComponent(
		String name)
	{
		super(name);
	}
}
