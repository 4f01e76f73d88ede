/*
 * Holds one menu entry with its position, key, label and hint, filling in a label and hint at
 * creation when they are missing.
 */
package yco.lib.uif;

/**
 	Пункт меню.
 */
public final class MenuItem2 
	implements UiObject
{
	private int index;
	private String key;
	private String label;
	private String hint;
	
//! ***********************************************************************  
//! фабричные методы	
	/**
	 * Конструктор.
	 */
	private MenuItem2(int index, String key, String label, String hint) {
		this.index= index;
		this.key= key;
		this.label= label;
		this.hint= hint;
	}
	
	/**
	 * Создание экземпляра класса.
	 */
	public final static MenuItem2 create(int index, String key, String label, String hint) {
		// A null label becomes "MenuItem" plus the index (index 3 gives "MenuItem3"); a null hint
		// then takes that label.
		label= (label == null) ? "MenuItem" + index : label;
		hint= (hint == null) ? label : hint;
		return new MenuItem2(index, key, label, hint);
	}
//! ***********************************************************************  
	
//! ***********************************************************************  
//! общие методы
	/**
	 * Название пункта меню.
	 */
	public final String getLabel() {
		return label;
	}
//! ***********************************************************************  
	
//! ***********************************************************************  
//! переопределяемые методы экземпляра
	public String toString() {
		// An item labelled "Open" at index 2 prints as "Open<2>(yco.lib.uif.MenuItem2)".
		return getLabel() + "<" + index + ">(" + getClass().getName() + ")";
	}

//! ***********************************************************************  
}
