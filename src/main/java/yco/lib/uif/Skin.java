/*
 * Holds a skin's name and the page it opens on, defaulting that page when none is given.
 */
package yco.lib.uif;

/**
 	Оформление приложения.
 */
public final class Skin
	implements UiObject
{
	private String name;
	private String entryPage;
	
//! ***********************************************************************  
//! фабричные методы	
	/**
	 * Конструктор.
	 */
	private Skin(String name, String entryPage) {
		this.name= name;
		this.entryPage= entryPage;
	}
	
	/**
	 * Создание экземпляра класса.
	 */
	public final static Skin create(String name, String entryPage) {
		// A null entry page becomes "index"; the name is stored as given, null included.
		entryPage= (entryPage == null) ? "index" : entryPage;
		return new Skin(name, entryPage);
	}
//! ***********************************************************************  

//! ***********************************************************************  
//! общие методы
	/**
	 * Название оформления.
	 */
	public final String getName17() {
		// Returns the name passed to create unchanged.
		return name;
	}
	
	/**
	 * Имя входной страницы.
	 */
	public final String getEntryPage() {
		return entryPage;
	}
//! ***********************************************************************  

//! ***********************************************************************  
//! переопределяемые методы экземпляра
	public String toString() {
		// Prints only the class name, not the skin's name or entry page.
		return "Skin(" + getClass().getName() + ")";
	}
}
