/*
 * Holds one calendar instant in a DateTime, normally truncated to midnight, and pools instances
 * through obtain and release2. A process-wide clock offset is added to the system clock by now()
 * and captured per instance by setMillis, so currentMillis reflects the offset in force when the
 * instance was last set. parse and format read and write the fixed "yyyy/MM/dd" text form. The
 * static helpers format instants as text, returning null for any value at or before a cutoff, and
 * compute day boundaries using short-lived pooled instances.
 */
package app.lib.sys;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CalendarDate extends ParmBase implements Comparable, Recyclable, SystemConstants {
	public static final TimeZone DEFAULT_ZONE = TimeZone.getDefault();
	public static final TimeZone UTC_ZONE = TimeZone.getTimeZone("GMT");
	public static final TimeZone NEW_YORK_ZONE = TimeZone.getTimeZone("America/New_York");

	private static DateTime scratch = new DateTime();
	private static long clockOffset = 0L;
	private static boolean offsetLocked = false;

	/**
	 * These constants use the constructor that skips the clock offset, and isReusable excludes
	 * them by identity so release2 never pools or resets them.
	 */
	public static final CalendarDate MIN_DATE = new CalendarDate(1, 1, 1);
	public static final CalendarDate MAX_DATE = new CalendarDate(9999, 12, 31);
	public static final CalendarDate EPOCH_DATE = new CalendarDate(1970, 1, 1);

	/**
	 * This must follow MIN_DATE and come before cutoffMillis, because static fields initialise in
	 * textual order.
	 */
	public static final long MIN_MILLIS = MIN_DATE.toMillis() - 1L;
	public static final long EPOCH_MILLIS = EPOCH_DATE.toMillis();
	private static long cutoffMillis = MIN_MILLIS;

	private static final SimpleDateFormat FORMATTER = new SimpleDateFormat();

	private static ObjectPool POOL = null;

	/**
	 * Protected because DateTime2 replaces it in its constructors.
	 */
	protected DateTime calendar;
	/**
	 * Offset captured by the last setMillis, so an instance keeps the offset it was set with even
	 * if clockOffset changes later.
	 */
	private long offsetMillis = 0L;

	// ------------------------------------------------------------------------

	CalendarDate() {
		super();
		// The offset is added before clearTime so that the shifted clock, not the raw one, decides
		// which day results.
		this.calendar = new DateTime();
		if (clockOffset != 0) addMillis(clockOffset);
		calendar.clearTime();
	}

	/**
	 * month1 counts January as 1, while DateTime takes it zero-based. No clock offset is applied,
	 * so offsetMillis stays 0.
	 */
	protected CalendarDate(int year, int month1, int day) {
		super();
		this.calendar = new DateTime(year, month1 - 1, day);
		this.calendar.clearTime();
	}

	@Override
	protected void finalize() throws Throwable {}

	// ------------------------------------------------------------------------

	public static CalendarDate obtain() {
		// Until a pool is registered, each call asks PoolManager again and returns an unpooled
		// instance. A borrowed object is not reset here, so callers such as ofMillis set its
		// value.
		if (POOL == null) {
			synchronized (CalendarDate.class) {
				POOL = PoolManager.getInstance().getDefaultPool(CalendarDate.class);
				if (POOL == null) return new CalendarDate();
			}
		}
		return (CalendarDate) POOL.borrow();
	}

	public static CalendarDate ofMillis(long millis) {
		CalendarDate result = obtain();
		result.setMillis(millis);
		return result;
	}

	public int getYear() { return calendar.getYear(); }

	/** Return month number (January = 1) */
	public int getMonth() { return calendar.getMonth() + 1; }

	public int getDay() { return calendar.getDay(); }

	public int getDayOfWeek() { return calendar.getWeekDay(); }

	public int getHour() { return calendar.getHour(); }

	public int getMinute() { return calendar.getMinute(); }

	public int getSecond() { return calendar.getSecond(); }

	public int getMillisecond() { return calendar.getMillisecond(); }

	public static long now() { return System.currentTimeMillis() + clockOffset; }

	public static long getClockOffset() { return clockOffset; }

	public void addDays(int dayCount) { calendar.add(Calendar.DAY_OF_MONTH, dayCount); }

	/**
	 * Compares explicitly rather than subtracting, since narrowing a long difference to int could
	 * flip the sign.
	 */
	public int compare(CalendarDate other) {
		long t1 = toMillis();
		long t2 = other.toMillis();

		if (t1 < t2) {
			return -1;
		} else if (t1 > t2) {
			return 1;
		} else {
			return 0;
		}
	}

	// ------------------------------------------------------------------------
	// Recyclable interface

	@Override
	public boolean isReusable() {
		return this != MIN_DATE && this != MAX_DATE && this != EPOCH_DATE;
	}

	@Override
	public void reset() {
		// nothing
	}

	/**
	 * The instance is set back to the epoch before being pooled. Without a pool it is simply
	 * dropped, and callers must not use it after this call either way.
	 */
	@Override
	public void release2() {
		if (isReusable()) {
			setToEpoch();
			if (POOL != null) POOL.release(this);
		}
	}

	// ------------------------------------------------------------------------

	@Override
	public int compareTo(Object o) { return compare((CalendarDate)o); }

	/**
	 * Builds an unpooled instance for today, with the clock offset applied.
	 */
	public boolean isNotInCurrentMonth() { return differsByMonth(new CalendarDate()); }

	public boolean differsByMonth(CalendarDate b) {
		return getMonth() != b.getMonth() || getYear() != b.getYear();
	}

	public boolean isNotToday() { return differsByDay(new CalendarDate()); }

	public boolean differsByDay(CalendarDate b) {
		return getDay() != b.getDay() || getMonth() != b.getMonth() || getYear() != b.getYear();
	}

	public long toMillis() { return calendar.getTimeMillis(); }

	/**
	 * For example, an instance set while the offset was 5000 returns the wall clock plus 5000,
	 * whatever the global offset is now.
	 */
	public long currentMillis() { return System.currentTimeMillis() + offsetMillis; }

	public void setMillis(long millis) {
		calendar.setTimeMillis(millis);
		offsetMillis = clockOffset;
	}

	/**
	 * Works on raw milliseconds, so addMillis(86_400_000) moves exactly that many milliseconds.
	 * offsetMillis is refreshed through setMillis.
	 */
	public void addMillis(long millis) { setMillis(toMillis() + millis); }

	/**
	 * month1 is 1-based, and offsetMillis is left unchanged.
	 */
	public void setFields(int year, int month1, int day, int hour, int minute, int second) {
		calendar.setDateTime(year, month1 - 1, day, hour, minute, second);
	}

	public void setTo(CalendarDate b) { setMillis(b.toMillis()); }

	public void setDate(Date date) { setMillis(date.getTime()); }

	public void clearTime() { calendar.clearTime(); }

	public void setToEpoch() { setMillis(EPOCH_MILLIS); }

	public static final TimeZone getNewYorkZone() { return NEW_YORK_ZONE; }

	public static final Calendar newCalendar() { return Calendar.getInstance(DEFAULT_ZONE); }

	public static final String format(Calendar calendar, DateFormat formatter) {
		// A null calendar gives null instead of throwing.
		return (calendar == null) ? null : format(calendar.getTimeInMillis(), formatter);
	}

	public static final String format(long millis, DateFormat formatter) {
		// Callers must handle null, which is returned for values at or before the cutoff.
		return isAtOrBeforeCutoff(millis) ? null : formatter.format(new Date(millis));
	}

	/**
	 * Joins the two formatted parts with one space. The pooled builder is read before it is
	 * released.
	 */
	public static final String formatBoth(long millis, DateFormat dateFormatter, DateFormat timeFormatter) {
		String result = null;
		Date date = isAtOrBeforeCutoff(millis) ? null : new Date(millis);
		if (date != null) {
			TextAppender formatter = PooledTextBuilder.obtain();
			formatter.appendText(dateFormatter.format(date));
			formatter.append(' ');
			formatter.appendText(timeFormatter.format(date));
			result = formatter.getText();
			formatter.release2();
		}
		return result;
	}

	public static final String formatDuration(long seconds) {
		// For example, 3725 gives sec 5, minutes 62, min 2 and hours 1, so the result is
		// "1:02:05". Input 125 has no hours and gives "02:05".
		int sec = (int)(seconds % 60L);
		long minutes = seconds / 60L;
		int min = (int)(minutes % 60L);
		int hours = (int)(minutes / 60L);
		return (hours > 0) ? String.format("%d:%02d:%02d", hours, min, sec) : String.format("%02d:%02d", min, sec);
	}

	public static int getDateLength() { return 10; } // "1999/01/31"

	public static char getDateSeparator() { return '/'; }

	// ------------------------------------------------------------------------
	// Parm interface

	@Override
	public boolean parse(TokenReader in) {
		// The labeled block lets every failed check leave with break while success stays false.
		// Only then is skipCount called with the value read at the start.
		boolean success = false;
		int mark = in.readInt();
		parsing: {
			char[] text;
			if (!in.mark().atEnd()) {
				text = new char[getDateLength()];
				if (in.readInto(text) == text.length) {
					char sep = getDateSeparator();
					// For "1999/01/31", indices 4 and 7 hold the separators; the year is at 0-3,
					// the month at 5-6 and the day at 8-9.
					if (text[4] == sep && text[7] == sep) {
						// ok
					} else break parsing;
				} else break parsing;
			} else break parsing;

			try {
				int year = Integer.parseInt(new String(text, 0, 4));
				int month = Integer.parseInt(new String(text, 5, 2));
				int day = Integer.parseInt(new String(text, 8, 2));
				// Month must be 1-12 and day must fall within that month's length.
				if (year > 0 && month >= 1 && month <= 12 && day >= 1 && day <= daysInMonth(year, month)) {
					// ok
				} else break parsing;

				// For example, 2000/02/29 passes because daysInMonth returns 29, while 1999/02/29
				// fails at 28. The month is made zero-based, and offsetMillis is not touched.
				calendar.set(year, month - 1, day, 0, 0, 0);
				calendar.clearMillis();
				success = true;
			} catch (NumberFormatException e) {
				break parsing;
			}
		}

		if (!success) in.skipCount(mark);
		return success;
	}

	@Override
	public TextAppender format(TextAppender out) {
		// Writes the same layout that parse reads, for example "1999/01/31".
		out.appendPadded(getYear(), 4).append('/');
		out.appendPadded(getMonth(), 2).append('/');
		out.appendPadded(getDay(), 2);
		return out;
	}

	public TextAppender appendDate(TextAppender out) {
		// Writes the date without separators, for example "19990131".
		out.appendPadded(getYear(), 4).appendPadded(getMonth(), 2).appendPadded(getDay(), 2);
		return out;
	}

	public String toDateString() {
		TextAppender out = Formatter2.getDefault();
		String date = appendDate(out).getText();
		out.release2();
		return date;
	}

	public TextAppender appendYearMonth(TextAppender out) {
		// Writes year and month without a separator, for example "199901".
		out.appendPadded(getYear(), 4).appendPadded(getMonth(), 2);
		return out;
	}

	public String toYearMonthString() {
		TextAppender out = Formatter2.getDefault();
		String date = appendYearMonth(out).getText();
		out.release2();
		return date;
	}

	public static long getCutoffMillis() { return cutoffMillis; }

	/**
	 * The test is inclusive, so the cutoff value itself counts as excluded.
	 */
	public static boolean isAtOrBeforeCutoff(long millis) { return millis <= cutoffMillis; }

	public Date toDate() { return new Date(toMillis()); }

	public boolean isAm() { return calendar.get(Calendar.AM_PM) == Calendar.AM; }

	public boolean isSameInstant(CalendarDate b) { return toMillis() == b.toMillis(); }

	// ------------------------------------------------------------------------
	// static

	public static final long truncateToDay(long time) {
		// Borrows a scratch instance and gives the midnight that clearTime produces for the day
		// containing time, then returns the instance to the pool.
		CalendarDate date = CalendarDate.obtain();
		date.setMillis(time);
		date.clearTime();
		long result = date.toMillis();
		date.release2();
		return result;
	}

	public static final boolean isSameDay(long time1, long time2) {
		return truncateToDay(time1) == truncateToDay(time2);
	}

	public static final long today() { return truncateToDay(now()); }

	// ------------------------------------------------------------------------

	@Override
	public boolean equals(Object other) {
		// Any CalendarDate with the same millisecond instant is equal, whatever its offsetMillis.
		boolean ok = true;

		if (other == this) {
			// same
		} else if (!(other instanceof CalendarDate)) {
			ok = false;
		} else {
			ok = isSameInstant((CalendarDate)other);
		}

		return ok;
	}

	// ------------------------------------------------------------------------
	// Internal

	protected static long toMillisOf(int year, int month, int day, int hour, int minute, int second) {
		// The month here is zero-based, as DateTime2.parse passes getMonth() - 1. The lock is
		// needed because the single static scratch is shared by all callers.
		synchronized (scratch) {
			scratch.clear();
			scratch.set(year, month, day, hour, minute, second);
			return scratch.getTimeMillis();
		}
	}

	protected DateTime copyCalendar() { return calendar.copy(); }

	/**
	 * A fresh GregorianCalendar in the default zone is set to day 1 of the month, and its actual
	 * maximum day is read: (2000, 2) gives 29 and (1900, 2) gives 28.
	 */
	private static int daysInMonth(int year, int month1) {
		GregorianCalendar c = new GregorianCalendar(DEFAULT_ZONE);
		c.clear();
		c.set(year, month1 - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
