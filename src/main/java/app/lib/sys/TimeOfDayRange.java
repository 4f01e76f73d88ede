package app.lib.sys;

/**
 * Combines a WeekdaySet with two minute counts, hour and minute, each shown as hh:mm, and packs
 * them into an int or long. The int form carries hour and days, while the long form adds minute.
 * parse and format use the packed decimal number, optionally followed by ":" and the minute. The
 * value 0x5A0 in minute marks it as unset, which drops the second part from text output.
 */
public final class TimeOfDayRange extends ParmBase implements Recyclable, SystemConstants {
	private static ObjectPool POOL = null;

	/**
	 * Owned by this object, kept across release2, and given back to its pool in finalize.
	 */
	private WeekdaySet days;
	/**
	 * Despite the name, appendPart treats this as a minute count: 570 is shown as "09:30".
	 */
	private int hour;
	private int minute;

	private TimeOfDayRange(int dayBits, int hour) { init(dayBits, hour); }
	private TimeOfDayRange() { this(0, 0); }

	@Override
	protected void finalize() { if (days != null) days.release2(); }

	// ------------------------------------------------------------------------

	public static TimeOfDayRange obtain() {
		if (POOL == null) {
			synchronized (TimeOfDayRange.class) {
				POOL = PoolManager.getInstance().getDefaultPool(TimeOfDayRange.class);
				if (POOL == null) return new TimeOfDayRange();
			}
		}
		return (TimeOfDayRange) POOL.borrow();
	}

	public static TimeOfDayRange fromPacked(int packed) {
		TimeOfDayRange dayTime = obtain();
		dayTime.unpack(packed);
		return dayTime;
	}

	public static TimeOfDayRange fromPackedLong(long packed) {
		TimeOfDayRange dayTime = obtain();
		dayTime.unpackLong(packed);
		return dayTime;
	}

	/**
	 * Day bits go in the low 16 bits and hour in the next 16. For example, hour 570 with days 0x7C
	 * gives 0x023A007C. The day bits must stay below 0x10000 or they overlap the hour.
	 */
	public int toPacked() { return hour << 16 | days.getBits(); }

	/**
	 * The inverse of toPacked; minute keeps its current value.
	 */
	public void unpack(int packed) { setDaysAndHour(packed & 0xFFFF, packed >>> 16); }

	/**
	 * Adds minute at bits 32 to 47 above the toPacked layout.
	 */
	public long toPackedLong() { return ((long)minute << 32) | ((long)hour << 16) | days.getBits(); }

	public void unpackLong(long packed) {
		// Each field is masked to 16 bits, so anything above bit 47 is ignored.
		setAll((int)(packed & 0xFFFF), (int)((packed & 0xFFFF0000L) >>> 16), (int)((packed & 0xFFFF00000000L) >>> 32));
	}

	public WeekdaySet getDays() { return days; }

	public int getDayBits() { return days.getBits(); }

	public int getHour() { return hour; }

	public int getMinute() { return minute; }

	public void setMinute(int minute) { this.minute = minute; }

	public boolean isMinuteSet() { return minute != 0x5A0; }

	public void setAll(int dayBits, int hour, int minute) {
		days.setBits(dayBits);
		this.hour = hour;
		this.minute = minute;
	}

	public void setDaysAndHour(int dayBits, int hour) {
		days.setBits(dayBits);
		this.hour = hour;
	}

	public TextAppender appendTo(TextAppender out) {
		// For example, hour 570 and minute 1020 give "09:30-17:00", and an unset minute gives just
		// "09:30".
		appendPart(out, hour);
		if (isMinuteSet()) {
			out.append('-');
			appendPart(out, minute);
		}
		return out;
	}

	// ------------------------------------------------------------------------
	// Parm interface

	@Override
	public boolean parse(TokenReader in) {
		boolean success = false;
		int mark = in.readInt();

		if (!in.mark().atEnd()) {
			String text = in.readQuoted();
			if (text != null) {
				// A value that is missing, non-numeric or negative becomes -1 and fails. Without a
				// ":" part, minute keeps whatever it held before.
				int packed = PooledInt.parseIntOr(text, -1);
				if (packed >= 0) {
					unpack(packed);
					if (in.readChar() == ':') {
						in.skipSpace();
						text = in.readQuoted();
						if (text != null) {
							int timeNum = PooledInt.parseIntOr(text, -1);
							if (timeNum >= 0) {
								setMinute(timeNum);
								success = true;
							}
						}
					} else { success = true; }
				}
			}
		}

		if (!success) in.skipCount(mark);
		return success;
	}

	@Override
	public TextAppender format(TextAppender out) {
		// The inverse of parse: the packed number, with ":minute" only when minute is set.
		out.appendInt(toPacked());
		if (isMinuteSet()) out.append(':').appendInt(getMinute());
		return out;
	}

	// ------------------------------------------------------------------------
	// Recyclable interface

	@Override
	public boolean isReusable() { return true; }

	@Override
	public void reset() { }

	@Override
	public void release2() {
		if (isReusable()) {
			// Clears the days, the hour and the minute marker before pooling, so a borrowed object
			// starts out empty.
			setAll(0, 0, 0x5A0);
			if (POOL != null) POOL.release(this);
		}
	}

	// ------------------------------------------------------------------------

	public static final int lowWord(long lv) { return (int)(lv & 0xFFFFFFFF); }

	/**
	 * Extracts the minute from a value built by toPackedLong.
	 */
	public static final int minuteOf(long lv) { return (int)((lv & 0xFFFF00000000L) >>> 32); }

	// ------------------------------------------------------------------------

	@Override
	public String toString() {
		TextAppender out = PooledTextBuilder.obtain();

		// For example, Monday, Wednesday and Friday at 570 give "-M-W-F- 09:30".
		days.appendDays(out);
		out.append(' ');
		appendTo(out);

		String result = out.getText();
		out.release2();
		return result;
	}

	@Override
	public boolean equals(Object other) {
		boolean ok = true;
		TimeOfDayRange b;

		if (other == this) {
			// equals
		} else if (!(other instanceof TimeOfDayRange)) {
			ok = false;
		} else {
			b = (TimeOfDayRange) other;
			if (hour != b.hour || minute != b.minute || !days.equals(b.days)) ok = false;
		}

		return ok;
	}

	// ------------------------------------------------------------------------
	// Internal

	private TextAppender appendPart(TextAppender out, int timeNum) {
		// These locals shadow the fields. Only the argument is used.
		int hour = timeNum / 60;
		int minute = timeNum % 60;
		out.appendPadded(hour, 2).append(':').appendPadded(minute, 2);
		return out;
	}

	private void init(int dayBits, int hour) {
		// Takes a pooled WeekdaySet and starts with the minute unset.
		days = WeekdaySet.of(dayBits);
		this.hour = hour;
		this.minute = 0x5A0;
	}
}
