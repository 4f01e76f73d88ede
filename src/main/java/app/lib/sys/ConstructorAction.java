package app.lib.sys;

import java.lang.reflect.Constructor;
import java.security.PrivilegedExceptionAction;

/**
* Allocate a new instance by calling the constructor.
*/
class ConstructorAction implements PrivilegedExceptionAction
{
	private Class constructorClass;
	private Object[] args;
	private Log logger;

	/**
	* Set up parameters for the constructor.
	*/
	public void setup(Class tgtClass, Object[] args, Log logger)
	{
		this.constructorClass = tgtClass;
		this.args = args;
		this.logger = logger;
	}

	/**
	* Return object after the constructor is called.
	*/
	@Override
	public Object run() throws Exception
	{
		Object object = null;

		// Null arguments are treated as a request for the no-argument constructor.
		if (args == null) args = new Object[0];
		Constructor con = CSystem.findConstructor(constructorClass, args, logger);
		// Null is returned when no constructor matches the arguments.
		if (con != null)
		{
			// Access is opened only for this call and is reset in finally, even when newInstance
			// throws.
			con.setAccessible(true);
			try { object = con.newInstance(args); }
			finally { con.setAccessible(false); }
		}
		return object;
	}
}
