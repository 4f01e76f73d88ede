package app.lib.sys;

import java.text.DecimalFormat;

/**
 * Typed value holding a number, string, date, date-time, value array or an
 * arbitrary object. Can be parsed from and formatted to text.
 */
public final class CValue extends ParmBase implements Recyclable, SystemConstants
{
	private Object value;
	private int type;

// Constants                  

	/**
	 * Type names indexed by the type code.
	 */
	private static final String[] TYPE_NAMES = {
		"NULL", "LONG", "DOUBLE", "POINTER",
		"NUMERIC", "DATE", "DATETIME", "STRING",
		"ARRAY", "OBJECT"
		};

// Static Fields              

	private static DecimalFormat numberFormat = null;
	private static boolean writeNulls = false;
	
	private static double zero = +0.0d;
	private static double negativeZero = -0.0d;

	private static ObjectPool pool = null;
	
// Types                      


/**
 * Exception thrown when attempt to obtain a value of wrong type is made.
 */
class TypeNotMatchedException extends RuntimeException
{
	public TypeNotMatchedException(String requested, String actual)
	{
		super("Value type " + requested + " not matched with type " + actual + " of the value object");
	}
}

// Constructors               

	/**
	 * Constructor.
	 */
	CValue() {
		resetFields();
	}

	@Override
	protected void finalize() throws Throwable {
		release();
	}
	
	public static CValue obtain() {
		return (pool == null ? new CValue() : (CValue)pool.borrow());
	}

	public static CValue fromString(String s) {
		CValue val = CValue.obtain();
		val.setString(s);
		return val;
	}
	
// Public Methods             

	public void reset3() {
		this.type = 0;
		this.value = null;
	}
	
	public void setLong(long v) {
		if (this.type == 1) {
			((PooledLong)value).setValue(v);
		}
		else {
			this.type = 1;
			this.value = PooledLong.acquire(v);
		}
	}
	
	public void setLong(Long v) {
		setLong(v.longValue());
	}
	
	public void setLong(PooledLong v) {
		this.type = 1;
		this.value = v;
	}

	public void setDouble(double v) {
		if (this.type == 2) {
			((PooledDouble)value).setValue(v);
		}
		else {
			this.type = 2;
			this.value = PooledDouble.obtainWithValue(v);
		}
	}
	
	public void setDouble(Double v) {
		setDouble(v.doubleValue());
	}
	
	public void setDouble(PooledDouble v) {
		this.type = 2;
		this.value = v;
	}

	public void setDate(CalendarDate v) {
		this.type = 5;
		this.value = v;
	}

	public void setDateTime(DateTime2 v) {
		this.type = 6;
		this.value = v;
	}

	
	public void setStringRef(TextBuffer v) {
		this.type = 7;
		this.value = v;
	}
	
	public void copyFrom(CValue v) {
		this.type = v.getType();
		this.value = v.getRaw();
		// A pooled number gets its own copy, since setLong and setDouble change it in place.
		if (this.value instanceof PooledLong)
			this.value = PooledLong.acquire(((PooledLong)this.value).getValue());
		else if (this.value instanceof PooledDouble)
			this.value = PooledDouble.obtainWithValue(((PooledDouble)this.value).getValue());
	}
	
	public void setArray(ValueArray v) {
		this.type = 8;
		this.value = v;
	}
	
	public void setString(String v) {
		this.type = 7;
		this.value = TextBuffer.of(v);
	}

	public void setObject(Object v) {
		if (v == null) {
			reset3();
		}
		else if (v instanceof PooledLong) {
			setLong((PooledLong)v);
		}
		else if (v instanceof Long) {
			setLong((Long)v);
		}
		else if (v instanceof PooledDouble) {
			setDouble((PooledDouble)v);
		}
		else if (v instanceof Double) {
			setDouble((Double)v);
		}
		else if (v instanceof TextBuffer) {
			setStringRef((TextBuffer)v);
		}
		else if (v instanceof String) {
			setString((String)v);
		}
		else if (v instanceof DateTime2) {
			setDateTime((DateTime2)v);
		}
		else if (v instanceof CalendarDate) {
			setDate((CalendarDate)v);
		}
		else if (v instanceof CValue) {
			copyFrom((CValue)v);
		}
		else if (v instanceof ValueArray) {
			setArray((ValueArray)v);
		}
		else {
			this.type = 9;
			this.value = v;
		}
	}
	
	/**
	 * Returns the raw value object held by this instance.
	 */
	public Object getRaw() {
		return this.value;
	}
	
	public TextBuffer getStringRef() {
		checkType(7);
		return (TextBuffer)this.value;
	}
	
	public String asText() {
		return getStringRef().toString();
	}
	
	public ValueArray getArray() {
		checkType(8);
		return (ValueArray)this.value;
	}
	
	/**
	 * Returns type of held value.
	 */
	public int getType() {return this.type;}
	private void setType(int v) {this.type = v;}
	
	private void checkType(int type) {
		if (type != this.type) {
			throw new TypeNotMatchedException(TYPE_NAMES[type], TYPE_NAMES[this.type]);
		}
	}
	
	/**
	 * Returns true if value is a string value.
	 */
	public boolean isString() {return this.type == 7;}
	
	public boolean isArray() {return this.type == 8;}
	
	public boolean isObject() {return this.type == 9;}
	
	public void clear() {reset3();}
	
	/**
	 * Compares type and value with the given value.
	 */
	public boolean equalsValue(CValue v) {
		return this.type == v.type &&
			(this.value == null ? true : this.value.equals(v.value));
	}
	
	@Override
	public boolean equals(Object o) {
		return o == this ? true : (o instanceof CValue) ? equalsValue((CValue)o) : false;
	}

// _______________________________________________________________________ POOL
	
	/**
	 * Returns true as values may be returned to the pool.
	 */
	@Override
	public boolean isReusable() {return true;}

	/**
	 * Part of the generic poolable interface. Nothing to reset.
	 */
	@Override
	public void reset() {}

	/**
	 * Part of the generic poolable interface. If object is defined
	 * as reusable then it will be returned to pool.
	 */
	@Override
	public void release2() {
		if (isReusable()) {
			clear();
			if (pool != null) {
				pool.release(this);
			}
		}
	}
	
	/**
	 * Parses a value from the reader. On failure the value is cleared and
	 * the reader position is restored.
	 */
	@Override
	public boolean parse(TokenReader in) {
		boolean result = true;
		int mark = in.readInt();

		in.mark();
		if (!in.atEnd()) {
			char c = in.readChar();
			if (ValueArray.isOpenChar(c)) {
				setArray(new ValueArray());
				result = ((ValueArray)value).parse(in);
			}
			else if (TextBuffer.isSpaceChar(c)) {
				setStringRef(TextBuffer.getInstance());
				result = ((TextBuffer)value).parse(in);
			}
			else if (c == ',') {
				reset3();
			}
			else if (c == '}') {
				reset3();
			}
			else if (c == "NULL".charAt(0)) {
				if ("NULL".equalsIgnoreCase(in.readLine())) {
					reset3();
				}
				else {
					result = false;
				}
			}
			else if (c == '#') {
				setObject(new Object());
				in.skipSpace();
			}
			else {
				setDateTime(DateTime2.obtain2());
				result = ((DateTime2)value).parse(in);
	
				if (!result) {
					setDate(new CalendarDate());
					result = ((CalendarDate)value).parse(in);
					if (!result) {
						value = in.nextValue();
						if (value instanceof PooledLong) {
							setType(1);
						}
						else if (value instanceof PooledDouble) {
							setType(2);
						}
						else if (value instanceof Long) {
							setType(1);
							value = PooledLong.acquire(((Long)value).longValue());
						}
						else if (value instanceof Double) {
							setType(2);
							value = PooledDouble.obtainWithValue(((Double)value).doubleValue());
						}
						else {
							setType(0);
						}
						
						result = getType() != 0;
					}
				}
			}
		}
		else {
			result = false;
		}

		if (!result) {
			clear();
			in.skipCount(mark);
		}

		return result;
	}
	
	/**
	 * Appends the textual form of the value to the given appender.
	 */
	@Override
	public TextAppender format(TextAppender result) {
		if (value == null && type != 0) {
			result.appendText("NULL");
		}
		else {
			switch (type) {
				case 1: // LONG
					long l = ((PooledLong)value).getValue();
					if (numberFormat != null) {
						result.appendText(numberFormat.format(l));
					}
					else {
						result.appendText(String.valueOf(l));
					}
					break;
	
				case 2: // DOUBLE
					double d = ((PooledDouble)value).getValue();
					result.appendDouble(d);
					break;
	
				case 7: // STRING
					((TextBuffer)value).format(result);
					break;
	
				case 5: // DATE
					((CalendarDate)value).format(result);
					break;
	
				case 6: // DATETIME
					((DateTime2)value).format(result);
					break;
	
				case 8: // ARRAY
					((ValueArray)value).format(result);
					break;
	
				case 9: // OBJECT
					result.append('#');
					break;
	
				default:
					if (writeNulls) {
						result.appendText("NULL");
					}
					break;
			}
		}
		
		return result;
	}

// Private Methods            

	/**
	 * Clears all fields to make instance fresh.
	 */
	private void resetFields() {
		value = null;
		type = 0;
	}
	
	/**
	 * Re-initializes fields.
	 */
	private void release() {
		resetFields();
	}
}
