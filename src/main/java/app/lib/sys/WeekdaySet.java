/*
 * Stores a set of week days as bits, where day n (Sunday 1 to Saturday 7) is bit 1 << n and bit 0
 * is not a day. Instances are pooled, parsed and formatted as the plain decimal bit value, and
 * shown as seven letters with '-' for absent days.
 */
package app.lib.sys;

/** Sunday = 1 */
public final class WeekdaySet extends ParmBase implements Recyclable, SystemConstants {
	/**
	 * Index 0 is the filler for absent days; indices 1 to 7 run from Sunday to Saturday.
	 */
	private static final char[] DAY_LETTERS = { '-','S','M','T','W','T','F','S' };

	private static ObjectPool POOL = null;

	private int bits;

	private WeekdaySet(int bits) { this.bits = bits; }
	private WeekdaySet() { this(0); }

	// ------------------------------------------------------------------------

	public static WeekdaySet obtain() {
		if (POOL == null) {
			synchronized (WeekdaySet.class) {
				POOL = PoolManager.getInstance().getDefaultPool(WeekdaySet.class);
				if (POOL == null) return new WeekdaySet();
			}
		}
		return (WeekdaySet) POOL.borrow();
	}

	public static WeekdaySet of(int bits) {
		WeekdaySet days = obtain();
		days.bits = bits;
		return days;
	}

	public static WeekdaySet copyOf(WeekdaySet b) {
		WeekdaySet days = obtain();
		days.bits = b.bits;
		return days;
	}

	// ------------------------------------------------------------------------

	public int getBits() { return bits; }

	public void setBits(int bits) { this.bits = bits; }

	public void clear() { bits = 0; }

	public boolean hasMask(int mask) { return (bits & mask) != 0; }

	/**
	 * Bit 0 is ignored: 0xFE means all seven days, 0x7C exactly Monday to Friday, 0x7E exactly
	 * Sunday to Friday, and 0xFC exactly Monday to Saturday.
	 */
	public boolean isAllDays() { return (bits & 0xFE) == 0xFE; }

	public boolean isWeekdays() { return (bits & 0xFE) == 0x7C; }

	public boolean isNotSaturday() { return (bits & 0xFE) == 0x7E; }

	public boolean isNotSunday() { return (bits & 0xFE) == 0xFC; }

	/** Toggle day (Sunday = 1) */
	public void toggleDay(int day) { if (day >= 1 && day <= 7) bits ^= 1 << day; }

	/** Toggle 'day' and clear all other days (Sunday = 1) */
	public void selectOnlyDay(int day) {
		if (day >= 1 && day <= 7) {
			int dayMask = 1 << day;
			// XOR and then AND keeps the day only if it was clear before. For day 2, bits 0 become
			// 4, but bits 4 become 0.
			bits = bits ^ dayMask;
			bits = bits & dayMask;
		}
	}

	/** Sunday = 1 */
	public boolean hasDay(int day) { return day >= 0 && day <= 7 ? hasMask(1 << day) : false; }

	public int countDays() {
		int days = 0;
		// Counts days 1 to 7 only, so bit 0 never adds to the count.
		for (int day = 1; day <= 7; ++day) if (hasDay(day)) ++days;
		return days;
	}

	public static final int[] fillWeek(int firstDay, int[] target) {
		// The target is reused only when it has exactly 7 slots, so callers must use the returned
		// array. firstDay 3 gives [3,4,5,6,7,1,2].
		if (target == null || target.length != 7) target = new int[7];
		for (int i = 0; i < 7; ++i) {
			target[i] = firstDay;
			if (++firstDay > 7) firstDay = 1;
		}
		return target;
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
				int value = PooledInt.parseIntOr(text, -1);
				if (value >= 0) {
					// Only bits 1 to 7 are allowed: 124 (0x7C) is accepted, while 125 is rejected
					// because of bit 0.
					if ((value & 0xFE) == value) {
						bits = value;
						success = true;
					}
				}
			}
		}

		if (!success) in.skipCount(mark);
		return success;
	}

	@Override
	public TextAppender format(TextAppender out) {
		out.appendInt(bits);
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
			// Clears all days before the object returns to the pool.
			clear();
			if (POOL != null) POOL.release(this);
		}
	}

	// ------------------------------------------------------------------------

	@Override
	public String toString() {
		TextAppender out = PooledTextBuilder.obtain();

		appendDays(out);

		String result = out.getText();
		out.release2();
		return result;
	}

	@Override
	public boolean equals(Object other) {
		boolean ok = true;

		if (other == this) {
			// same
		} else if (!(other instanceof WeekdaySet)) {
			ok = false;
		} else {
			if (bits != ((WeekdaySet)other).bits) ok = false;
		}

		return ok;
	}

	// ------------------------------------------------------------------------
	// Internal

	TextAppender appendDays(TextAppender out) {
		// For example, bits 0x7C give "-MTWTF-".
		for (int day = 1; day <= 7; ++day) out.append(hasDay(day) ? DAY_LETTERS[day] : DAY_LETTERS[0]);
		return out;
	}
}
