/*
 * Abstract base for crypto components: a LoggedObject named by its subclass, or "sec" by default,
 * with the package name as a shared constant.
 */
package yco.lib.crypto;

import app.lib.sys.LoggedObject;

/** CryptoComponent
 *
 */
public abstract class CryptoComponent
	extends LoggedObject
{
//-----------------------------------------------------------------------------
	protected final static String packageName =
		CryptoComponent.class.getPackage().getName();


	/** constructor
	 * @param componentName
	 */
	public CryptoComponent(String componentName)
	{
		super(componentName);
	}


	/** default constructor
	 *
	 */
	public CryptoComponent()
	{
		this("sec");
	}
}
