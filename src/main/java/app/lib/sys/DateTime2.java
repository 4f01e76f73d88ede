/*
 * Extends CalendarDate to keep the time of day down to the millisecond, with text form
 * "yyyy/MM/dd~HH:mm:ss.SSS". Its own pool hands out instances already set to now, which makes them
 * usable as stopwatches through the elapsed-time methods. String parsing goes through fromCString,
 * which throws on bad input. The SimpleDateFormat helpers share mutable formatters under locks and
 * return null on any parse error.
 */
package app.lib.sys;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTime2 extends CalendarDate {
	/**
	 * Parsed at class initialisation, so an invalid literal here would make class loading fail.
	 * isReusable keeps these constants out of the pool.
	 */
	public static final DateTime2 MIN_DATE_TIME = new DateTime2("0001/01/01~00:00:00.000");
	public static final DateTime2 MAX_DATE_TIME = new DateTime2("9999/12/31~23:59:59.999");
	public static final DateTime2 EPOCH_DATE_TIME = new DateTime2("1970/01/01~00:00:00.000");

	/**
	 * applyPattern changes these shared formatters, so each call sets its pattern and uses it
	 * while holding the formatter's lock.
	 */
	private static final SimpleDateFormat SIMPLE_FORMAT = new SimpleDateFormat();
	/**
	 * The cast is needed to call applyPattern on the US short-date formatter.
	 */
	private static final SimpleDateFormat US_FORMAT = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
	private static final SimpleDateFormat COMPACT_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSSS");

	private static ObjectPool pool = null;

	// ------------------------------------------------------------------------

	DateTime2() {
		super();
		// Replaces the midnight-truncated calendar that the superclass constructor built, so the
		// time of day is kept, and then applies the clock offset once.
		this.calendar = new DateTime();
		if (getClockOffset() != 0) addMillis(getClockOffset());
	}

	/**
	 * Parses into a temporary instance and keeps only a copy of its calendar.
	 */
	private DateTime2(String str) { super(); calendar = parse(str).copyCalendar(); }

	// ------------------------------------------------------------------------

	public static DateTime2 obtain2() {
		if (pool == null) {
			synchronized (DateTime2.class) {
				pool = PoolManager.getInstance().getDefaultPool(DateTime2.class);
				if (pool == null) return new DateTime2();
			}
		}
		// Borrowed instances are moved to now, offset included. The unpooled fallback gets the
		// offset from its constructor instead.
		DateTime2 date = (DateTime2) pool.borrow();
		date.setToNow();
		return date;
	}

	public static DateTime2 fromDate(Date date) {
		DateTime2 result = obtain2();
		result.setDate(date);
		return result;
	}

	public DateTime2 setToNow() { setMillis(now()); return this; }

	/**
	 * Uses the offset captured at the last set, so 1500 ms after setToNow this returns 1.5.
	 */
	public double elapsedSeconds() { return (currentMillis() - toMillis()) / 1_000.0d; }

	public double takeElapsedSeconds() {
		// The measurement is taken before the restart, so successive calls return lap times.
		long millis = currentMillis() - toMillis();
		setMillis(now());
		return millis / 1_000.0d;
	}

	public long takeElapsedMillis() {
		long millis = currentMillis() - toMillis();
		setMillis(now());
		return millis;
	}

	public boolean differsFromNow() { return differs(new DateTime2()); }

	/**
	 * Compares down to the hour only; minutes and smaller fields are ignored.
	 */
	public boolean differs(DateTime2 b) {
		return getHour() != b.getHour() || getDay() != b.getDay() || getMonth() != b.getMonth() || getYear() != b.getYear();
	}

	public boolean differsFromNowTime() { return differsTime(new DateTime2()); }

	public boolean differsTime(DateTime2 b) {
		return getMinute() != b.getMinute() || getHour() != b.getHour() || getDay() != b.getDay() || getMonth() != b.getMonth() || getYear() != b.getYear();
	}

	/**
	 * A null bound is replaced by the extreme constant, and both ends are inclusive.
	 */
	public boolean isBetween(DateTime2 start, DateTime2 end) {
		if (start == null) start = MIN_DATE_TIME;
		if (end == null) end = MAX_DATE_TIME;

		long timeMillis = toMillis();
		return timeMillis >= start.toMillis() && timeMillis <= end.toMillis();
	}

	// ------------------------------------------------------------------------
	// C-String

	public static DateTime2 parse(String str) { return fromCString(TextBuffer.of(str)); }

	/**
	 * Creates an unpooled instance and throws CStringNotValidException carrying the buffer text on
	 * failure.
	 */
	public static DateTime2 fromCString(TextBuffer buffer) {
		DateTime2 date = new DateTime2();
		if (!date.parse(buffer)) throw new CStringNotValidException(buffer.toString());
		return date;
	}

	/**
	 * 23 - 10 = 13, the length of the "~HH:mm:ss.SSS" suffix.
	 */
	private static int timeFieldLength() { return 23 - getDateLength(); }

	public static char getTimeSeparator() { return ':'; }

	public static char getMillisSeparator() { return '.'; }

	// ------------------------------------------------------------------------
	// SimpleDateFormat

	public static String format(DateTime2 date, String pattern) {
		// Setting the pattern and formatting must happen under one lock, or another thread could
		// swap the pattern in between.
		synchronized (SIMPLE_FORMAT) {
			SIMPLE_FORMAT.applyPattern(pattern);
			return SIMPLE_FORMAT.format(date.toDate());
		}
	}

	public static DateTime2 parseWithPattern(String str, String pattern) {
		DateTime2 date = null;
		try {
			Date parsed;
			synchronized (SIMPLE_FORMAT) {
				SIMPLE_FORMAT.applyPattern(pattern);
				// Any exception, including a bad pattern or unparseable text, ends with null.
				// fromDate runs outside the lock.
				parsed = SIMPLE_FORMAT.parse(str);
			}
			date = fromDate(parsed);
		} catch (Exception e) {}
		return date;
	}

	public static DateTime2 parseUs(String str, String pattern) {
		DateTime2 date = null;
		try {
			Date parsed;
			synchronized (US_FORMAT) {
				US_FORMAT.applyPattern(pattern);
				// Same as parseWithPattern, but with the US-locale formatter.
				parsed = US_FORMAT.parse(str);
			}
			date = fromDate(parsed);
		} catch (Exception e) {}
		return date;
	}

	// ------------------------------------------------------------------------
	// Recyclable interface

	@Override
	public boolean isReusable() {
		if (this == MIN_DATE_TIME || this == MAX_DATE_TIME || this == EPOCH_DATE_TIME) {
			return false;
		} else {
			return super.isReusable();
		}
	}

	@Override
	public void reset() {
		// nothing (setToEpoch() was called)
	}

	/**
	 * Uses this class's own pool, separate from the CalendarDate pool.
	 */
	@Override
	public void release2() {
		if (isReusable()) {
			setToEpoch();
			if (pool != null) pool.release(this);
		}
	}

	// ------------------------------------------------------------------------
	// Parm interface

	@Override
	public boolean parse(TokenReader in) {
		boolean success = false;
		int mark = in.readInt();
		parsing: {
			// The superclass reads and checks the date part first. If the time part then fails,
			// the date it set stays in the calendar.
			if (super.parse(in)) {
				// ok
			} else break parsing;

			char[] text = new char[timeFieldLength()];
			if (in.readInto(text) == text.length) {
				// ok
			} else break parsing;

			char tSep = getTimeSeparator();
			// For "~23:59:59.999", index 0 must be accepted by CharSet.TILDE_COLON, indices 3 and
			// 6 must hold ':', and index 9 must hold '.'.
			if (CharSet.TILDE_COLON.contains(text[0]) && text[3] == tSep && text[6] == tSep && text[9] == getMillisSeparator()) {
				// ok
			} else break parsing;

			try {
				int hour = Integer.parseInt(new String(text, 1, 2));
				int min = Integer.parseInt(new String(text, 4, 2));
				int sec = Integer.parseInt(new String(text, 7, 2));
				int ms = Integer.parseInt(new String(text, 10, 3));

				if (hour < 0 || hour > 23) break parsing;
				if (min < 0 || min > 59) break parsing;
				if (sec < 0 || sec > 59) break parsing;
				if (ms < 0 || ms > 999) break parsing;

				// getMonth() is 1-based, but toMillisOf takes a zero-based month. setMillis also
				// refreshes offsetMillis.
				long time = toMillisOf(getYear(), getMonth() - 1, getDay(), hour, min, sec) + ms;
				setMillis(time);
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
		// Appends the time after the date, for example "1970/01/01~00:00:00.000".
		super.format(out);
		out.append('~');
		out.appendPadded(getHour(), 2).append(':');
		out.appendPadded(getMinute(), 2).append(':');
		out.appendPadded(getSecond(), 2).append('.');
		out.appendPadded(getMillisecond(), 3);
		return out;
	}

	/**
	 * Writes the compact date followed by the hour, for example "1999013123".
	 */
	public TextAppender appendDateAndHour(TextAppender out) { appendDate(out); out.appendPadded(getHour(), 2); return out; }

	public String toDateHourString() {
		TextAppender out = Formatter2.getDefault();
		String date = appendDateAndHour(out).getText();
		out.release2();
		return date;
	}

	@Override
	public boolean equals(Object other) {
		boolean ok = true;

		if (other == this) {
			// same
		} else if (!(other instanceof DateTime2)) {
			ok = false;
		} else {
			// Unlike the superclass, a plain CalendarDate never counts as equal here.
			ok = isSameInstant((DateTime2)other);
		}

		return ok;
	}
}
