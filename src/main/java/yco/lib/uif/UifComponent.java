package yco.lib.uif;

import app.lib.sys.LoggedObject;

/**
 	Базовый класс компонентов пакета uif.

	Каждый компонент создаётся с системным именем.
 */
public class UifComponent 
	extends LoggedObject
	implements UiObject
{
	public static String moduleName= "uif";
	public static final String packageName= UifComponent.class.getPackage().getName();
	
	/**
	 * instName is passed on as the component's system name.
	 */
	public UifComponent(String instName) {
		super(instName);
	}

}
