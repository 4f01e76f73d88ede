package yco.lib.uif;

import app.lib.sys.SystemConstants;

/**
	 Общий интерфейс объектов пакета uif.
 */
public interface UiObject
	extends SystemConstants
{
}
