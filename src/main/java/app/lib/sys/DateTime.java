package app.lib.sys;

import java.util.GregorianCalendar;

/**
 * Helper extension of the {@link GregorianCalendar} class with convenience
 * accessors.
 */
public class DateTime extends GregorianCalendar {

// Constructors               

	/**
	 * Constructor.
	 */
	public DateTime() {
	}
	
	/**
	 * Constructor.
	 */
	public DateTime(int year, int month, int day) {
		super(year, month, day);
	}
	
// Public Methods             

	/**
	 * Clears millisecond component of this dateTime object.
	 */
	public void clearMillis() {setMillisecond(0);}

	/**
	 * Clears hours, minutes, seconds and milliseconds components of this dateTime object.
	 */
	public void clearTime() {
		setHour(0);
		setMinute(0);
		setSecond(0);
		setMillisecond(0);
	}
	
	/**
	 * Creates a copy of this dateTime object.
	 */
	public DateTime copy() {
		return (DateTime)clone();
	}
	
	/**
	 * Returns year.
	 */
	public int getYear() {return get(YEAR);}
	
	/**
	 * Returns month.
	 */
	public int getMonth() {return get(MONTH);}
	
	/**
	 * Returns day of month.
	 */
	public int getDay() {return get(DAY_OF_MONTH);}
	
	/**
	 * Returns the week day.
	 */
	public int getWeekDay() {return get(DAY_OF_WEEK);}

	/**
	 * Returns the hour.
	 */
	public int getHour() {return get(HOUR_OF_DAY);}

	/**
	 * Returns the minute.
	 */
	public int getMinute() {return get(MINUTE);}

	/**
	 * Returns the second.
	 */
	public int getSecond() {return get(SECOND);}

	/**
	 * Returns the millisecond.
	 */
	public int getMillisecond() {return get(MILLISECOND);}

	/**
	 * Returns the time in milliseconds.
	 * @see #setTimeMillis(long)
	 */
	public long getTimeMillis() {return getTimeInMillis();}
	
	/**
	 * Sets all date fields at once after clearing all previous content if present.
	 */
	public void setDateTime(int year, int month, int day, int hour, int minute, int second) {
		clear();
		set(year, month, day, hour, minute, second);
	}
	
	/**
	 * Sets the hour.
	 */
	public void setHour(int value) {set(HOUR_OF_DAY, value);}

	/**
	 * Sets the minute.
	 */
	public void setMinute(int value) {set(MINUTE, value);}

	/**
	 * Sets the second.
	 */
	public void setSecond(int value) {set(SECOND, value);}

	/**
	 * Sets the millisecond.
	 */
	public void setMillisecond(int value) {set(MILLISECOND, value);}

	/**
	 * Sets the time in milliseconds.
	 * @see #getTimeMillis()
	 */
	public void setTimeMillis(long value) {setTimeInMillis(value);}

	@Override
	public String toString() {
		return "Calendar(" + this.getClass().getName() + ")";
	}
}
