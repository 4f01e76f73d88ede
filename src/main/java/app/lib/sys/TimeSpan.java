package app.lib.sys;

/**
* TimeSpan is a type which are used to present a time span value. A time span value is
* in a unit of millisecond. <p/>
*
* This class also it can be marshaled into a text string, or parsed from a text string.
* The pattern is DDD.HH:MM:SS.MMM, where DDD is days, HH is hour, MM is minute,
* SS is second and MMM is millisecond. The day part is optional. <p/>
*
* The object may be allocated by calling static method obtain which uses a pool
* for object reuse. The new object may be allocated if the pooled object is 
* not available. To re-use the object, call release method after use.<p/>
*/
public final class TimeSpan extends ParmBase implements
	Comparable,	Recyclable, SystemConstants
{
	/**
	 * The shared constants are built with valid false. This makes isReusable false, so release
	 * never zeroes them or returns them to the pool.
	 */
	public static final TimeSpan ONE_DAY = new TimeSpan(24*60*60*1000, false);
	public static final TimeSpan ONE_HOUR = new TimeSpan(60*60*1000, false);
	public static final TimeSpan ONE_MINUTE = new TimeSpan(60*1000, false);
	public static final TimeSpan ONE_SECOND = new TimeSpan(1000, false);
	private static ObjectPool pool = null;
	private boolean valid = true;
	// Millisecond
	private long millis; 

	/**
	* For singleton usage.
	*/
	private TimeSpan(long millis)
	{
		this.millis = millis;
	}

	/**
	* For singleton usage.
	*/
	private TimeSpan(long millis, boolean lockable)
	{
		this.millis = millis;
		// The flag is stored as valid. False keeps the object out of the pool.
		this.valid = lockable;
	}

	/**
	* Create a TimeSpan value.
	*/
	private TimeSpan()
	{
		this(0);
	}

	/**
	* Obtain a pooled time span object. 
	* @see #release
	*/
	public static TimeSpan obtain()
	{
		// The pool is looked up lazily. While no default pool exists, each call returns a fresh
		// object and the lookup is repeated on the next call.
		if (pool == null)
		{
			synchronized (TimeSpan.class)
			{
				pool = PoolManager.getInstance().getDefaultPool(TimeSpan.class);
				if (pool == null)
				{
					return new TimeSpan();
				}
			}
		}
		return (TimeSpan)pool.borrow();
	}

	/**
	* Obtain a time span object.
	* @param millis implied milliseconds
	*/
	public static TimeSpan obtain(long millis)
	{
		TimeSpan span = obtain();
		span.millis = millis;
		return span;
	}

	/**
	* Set milliseconds of this time span.
	* @param millis milliseconds to be set
	*/
	public void setMillis(long millis)
	{
		this.millis = millis;
	}

	/**
	* Set component for days, hours, minutes, seconds, and milliseconds.
	*/
	public void setComponents(int days, int hours, int minutes, int seconds, int millis)
	{
		// The long multipliers keep the sum in long. For example, 25 days is 2,160,000,000 ms,
		// which is beyond int range. setComponents(1,2,3,4,5) gives 93,784,005.
		this.millis = days*24L*60*60*1000 + hours*60L*60*1000 + minutes*60L*1000 +
			seconds*1000L + millis;
	}

	/**
	* Create a clone of current time span.
	* @see #release
	*/
	public TimeSpan copy()
	{
		return obtain(millis);
	}

	/**
	* Return true if the time span is zero or negative.
	*/
	public boolean isZero()
	{
		return millis <= 0;
	}

	/**
	* Return number of days (may be integer overflow).
	*/
	public int getDays()
	{
		return (int)(millis / (24*60*60*1000));
	}

	/**
	* Return number of hours.
	*/
	public int getHours()
	{
		// The component getters use Java's %, which keeps the sign, so a negative span gives
		// negative components.
		return (int)((millis % (24*60*60*1000)) / (60*60*1000));
	}

	/**
	* Return number of minutes.
	*/
	public int getMinutes()
	{
		return (int)((millis % (60*60*1000)) / (60*1000));
	}

	/**
	* Return number of seconds.
	*/
	public int getSeconds()
	{
		return (int)((millis % (60*1000)) / 1000);
	}

	/**
	* Return total number of minutes.
	*/
	public double getTotalMinutes()
	{
		return 1.0*millis / (60*1000);
	}

	/**
	* Return an array of {data, part} specifying the data in the part unit, where
	* part is 0 for day, 1 for hour, 2 for minute, and 3 for second.
	*/
	public int[] getLargestUnit()
	{
		// Returns the first non-zero of days, hours and minutes, or else seconds with part 3. For
		// example, 90,000 ms gives {1, 2}.
		int part = 2;
		int[] array  = new int[2];
		int data = getDays();
		if (data != 0) part = 0;
		else
		{
			data = getHours(); 
			if (data != 0) part = 1;
			else
			{
				data = getMinutes();
				if (data != 0) part = 2;
				else { data = getSeconds(); part = 3; } 
			}
		}
		array[0] = data;
		array[1] = part;
		return array;
	}

	/**
	* Ensure the time span returns a non-negative time span.
	*/
	public TimeSpan abs()
	{
		// Changes this object and returns it, rather than making a copy.
		if (millis < 0) millis = -millis; 
		return this;
	}

	/**
	* Compare time span object.
	*/
	public int compareSpan(TimeSpan span)
	{
		if (millis < span.millis) return -1;
		else if (millis > span.millis) return 1;
		else return 0;
	}

	/**
	* Return true if the time span object has the same unit.
	*/
	public boolean sameUnit(TimeSpan span)
	{
		int[] array1 = getLargestUnit();
		int[] array2 = span.getLargestUnit();

		// Only the largest unit is compared. 1h30m and 1h45m both give {1, 1}, so they count as
		// the same unit.
		return array1[0] == array2[0] && array1[1] == array2[1];
	}

	/**
	* Parse a time span object. The pattern is DDD.HH:MM:SS.MMM, where DDD
	* is days, HH is hour, MM is minute, SS is second and MMM is millisecond.
	* The day part is optional; the other parts are required. An optional
	* sign may precede the value.
	* @param reader string tokenizer
	* @return true if parse successful
	*/
	@Override
	public boolean parse(TokenReader reader)
	{
		int savedCount = reader.readInt();
		boolean ok = false;
		boolean isDay = false;
		boolean isNegative = false;
		int days=0, hours=0, minutes=0, seconds=0, millis=0;

		do
		{
			// The do/while(false) lets every check break out to the shared failure handling below.
			if (reader.mark().atEnd()) break;

			char sign = reader.readChar();
			if (sign == '-' || sign == '+')
			{
				reader.skipSpace();
				isNegative = sign == '-';
			}

			if (reader.mark().atEnd()) break;

			String text = reader.readQuoted();
			if (text == null) break;
			
			char ch = reader.peekChar();
			// The delimiter after the first number decides its meaning: '.' marks days and ':'
			// marks hours. Any other delimiter fails.
			if (ch == '.')
			{
				isDay = true;
				days = PooledInt.parseIntOr(text, 0);
			}
			else if (ch == ':')
			{
				hours = PooledInt.parseIntOr(text, 0);

			}
			else break; 

			// The hour follows the day
			if (isDay)
			{
				text = reader.readQuoted();
				if (text == null) break;	
				if (reader.peekChar() != ':') break;
				hours = PooledInt.parseIntOr(text, 0);
			}

			text = reader.readQuoted();
			if (text == null) break;
			if (reader.peekChar() != ':') break;
			minutes = PooledInt.parseIntOr(text, 0);

			text = reader.readQuoted();
			if (text == null) break;
			if (reader.peekChar() != '.') break;
			seconds = PooledInt.parseIntOr(text, 0);

			text = reader.readQuoted();
			if (text == null) break;
			millis = PooledInt.parseIntOr(text, 0);

			// Ranges are checked only after all fields are read. Days have no upper bound.
			if (days < 0) break;
			if (hours < 0 || hours > 23) break;
			if (minutes < 0 || minutes > 59) break;
			if (seconds < 0 || seconds > 59) break;
			if (millis < 0 || millis > 999) break;

			setComponents(days, hours, minutes, seconds, millis);
			// The sign applies to the total, not to each field.
			if (isNegative) this.millis = -this.millis;

			// this.millis changes only when every check passes. On failure the span keeps its old
			// value.
			ok = true;
		}
		while (false);

		if (!ok)
		{
			reader.skipCount(savedCount);
		}
		return ok;
	}

	/**
	* Format time span object. The pattern is DDD.HH:MM:SS.MMM, where DDD
	* is days, HH is hour, MM is minute, SS is second and MMM is millisecond.
	* The day part is omitted if zero.
	*/
	@Override
	public TextAppender format(TextAppender b)
	{ 
		// Output is a '-' followed by the magnitude. For example, 93,784,005 gives
		// "1.02:03:04.005", and 3,723,000 gives "01:02:03.000" with the zero day part omitted, as
		// parse allows.
		long mSeconds = millis;

		// Render for negative time span
		if (mSeconds < 0)
		{
			b.appendChar('-');
			mSeconds = - mSeconds;
		}

		int int1 = (int)(mSeconds / (24*60*60*1000));
		if (int1 > 0) b.appendInt(int1).appendChar('.'); 
		mSeconds = mSeconds % (24*60*60*1000);
		b.appendPadded((int)(mSeconds / (60*60*1000)), 2).appendChar(':');
		mSeconds = mSeconds % (60*60*1000);
		b.appendPadded((int)(mSeconds / (60*1000)), 2).appendChar(':');
		mSeconds = mSeconds % (60*1000);
		b.appendPadded((int)(mSeconds / 1000), 2).appendChar('.');
		mSeconds = mSeconds % 1000;
		b.appendPadded((int)mSeconds, 3);
		return b;
	}

	// Recyclable implementation
	@Override
	public boolean isReusable()
	{
		return valid;
	}

	@Override
	public void reset()
	{
	}

	@Override
	public void release2()
	{
		if (isReusable())
		{
			// Zeroed before returning to the pool, so a later obtain() starts at 0.
			millis = 0;
			if (pool != null) pool.release(this);
		}
	}

	// Comparable implementation
	@Override
	public int compareTo(Object compareObject)
	{
		// Null also fails this test, so compareTo(null) throws ClassCastException.
		if (!(compareObject instanceof TimeSpan))
		{
			throw new ClassCastException(
				"Not a "+TimeSpan.class.getName()+" object");
		}
		return compareSpan((TimeSpan)compareObject);
	}

	@Override
	public boolean equals(Object compareObject)
	{
		boolean isEqual = true;

		// Two spans are equal when their milliseconds match, regardless of pooling state.
		if (compareObject != this)
		{
			if (!(compareObject instanceof TimeSpan))
				isEqual = false;
			else
			{
				if (millis != ((TimeSpan)compareObject).millis)
					isEqual = false;
			}
		}
		return isEqual;
	}

	@Override
	public String toString()
	{
		// The builder is released only after its text has been copied out.
		TextAppender b = PooledTextBuilder.obtain();
		format(b);
		String format = b.getText();
		b.release2();
		return format;
	}
}
