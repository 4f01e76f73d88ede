package app.lib.sys;

import java.util.HashSet;

/**
* Console singleton. The implementing class is read from the configuration
* key co.class.
*/
public abstract class Console implements ValueSink
{
	private static volatile ValueSink instance;
	private HashSet handlers = new HashSet();

	/**
	* Return the console singleton, created on first use.
	* @return console implementation as an object instance
	*/
	public static ValueSink getInstance()
	{
		// Fast path without locking. createInstance checks again under the class lock.
		return instance != null ? instance : createInstance(null);
	}

	/**
	* Return string representation of this console.
	*/
	@Override
	public String toString()
	{
		return "Console(" + getClass().getName() + ")";
	}

	/**
	* Create component.
	* @param defName default class name, or null
	*/
	private static ValueSink createInstance(String defName)
	{
		synchronized (Console.class)
		{
			if (instance != null) return instance;
	
			Configurator configurator = Configurator.getInstance();
			// The co.class setting wins. Otherwise defName is used, or ConsoleSink when defName is
			// null, as it always is from getInstance.
			String appName = configurator.getConfigOr("co.class", 
				defName == null ? ConsoleSink.class.getName() : defName);
			// The class needs an accessible no-argument constructor. On failure the error is
			// logged and rethrown, instance stays null, and the next call tries again.
			try { instance = (ValueSink)Class.forName(appName).newInstance(); }
			catch (Exception ex)
			{
				TraceManager.getInstance().logException(ex);
				throw new CObjectException(ex.getMessage());
			}
			return instance;
		}
	}
}
