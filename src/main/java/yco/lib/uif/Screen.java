/*
 * Describes one screen profile by size, name and description, and matches, fits and orders
 * profiles while treating a rotated size as the same screen.
 */
package yco.lib.uif;

/**
 	Описание экрана.
 */
public final class Screen 
	implements  Comparable, UiObject
{
	private int width;
	private int height;
	private String name;
	private String description;
	
//! ***********************************************************************  
//! фабричные методы	
	/**
	 * Конструктор.
	 */
	private Screen(int width, int height, String name, String description) {
		this.width= width;
		this.height= height;
		this.name= name;
		this.description= description;
	}
	
	/**
	 * Создание экземпляра класса.
	 */
	public final static Screen create(int width, int height, String name, String description) {
		return new Screen(width, height, name, description);
	}
//! ***********************************************************************  
	
//! ***********************************************************************  
//! общие методы
	public final String getName() {
		return name;
	}
	
	public final String getDescription() {
		return description;
	}
	
	/** 
	 * Совпадение размеров с учётом поворота экрана.
	 */
	public final boolean matchesSize(int width, int height) {
		// 480x800 matches both 480x800 and 800x480.
		return ((width == this.width && height == this.height) ||
				(width == this.height && height == this.width));
	}
	
	/** 
	 * Экран вмещает указанный размер.
	 */
	public final boolean fitsSize(int width, int height) {
		// A 480x800 screen fits a 320x480 request because each side is at least as large, but not
		// 320x900.
		if (matchesSize(width, height))
			return true;
		
		// Otherwise both sides must be at least as large as the requested ones.
		return this.width >= width && this.height >= height;
	}
	
	/** 
	 * Упорядочение по ширине, затем по высоте.
	 */
	public int compareToScreen(Screen screen) {
		// Returns 0 for equal or swapped sizes, otherwise orders by width, then height; equals and
		// hashCode below compare exact sides only.
		if (matchesSize(screen.width, screen.height))
			return 0;
		else if (width == screen.width)
			return (height > screen.height) ? 1 : -1;
		else
			return (width > screen.width) ? 1 : -1;
	}
	
	public int compareTo(Object obj) {
		 return compareToScreen((Screen) obj);
	}
	
	public boolean equals(Object obj) {
		if (obj == null || ! (obj instanceof Screen))
			return false;
		
		Screen screen= (Screen)obj;
		return (screen.width == width) && (screen.height == height);
	}
	
	public int hashCode() {
		// Consistent with equals, since both use the exact width and height.
		return 31 * width + height;
	}
//! ***********************************************************************  
	
//! ***********************************************************************  
//! переопределяемые методы экземпляра
	public String toString() {
		return "Screen(" +
				  "w" + width +
				  "h" + height + 
				  ":" + name +
				  "," + description +
				  ")";
	}

//! ***********************************************************************  

}
