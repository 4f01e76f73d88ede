package app.lib.sys;

/**
 * Array of values that can be parsed from and formatted to brace-delimited
 * text.
 */
public class ValueArray extends ParmBase implements Recyclable, SystemConstants
{
	private PooledList items;
	
	// Constants		  
	
	private static int INITIAL_SIZE = 5;
	
// Constructors 				
	
	/**
	 * Constructor.
	 */
	protected ValueArray() {
		initItems();
	}
	
	/**
	 * Called by Java when instance is to be collected. Recycles the item list.
	 */
	@Override
	protected void finalize() throws Throwable {releaseItems();}
	
	/**
	 * Creates and initializes empty array.
	 */
	public static ValueArray create() {return new ValueArray();}
	
	/**
	 * Creates array parsed from the given string.
	 */
	public static ValueArray fromString(String s)
	{
		ValueArray result = create();
		result.putString(s);
		return result;
	}

// Public Methods 												

	/**
	 * Parses a string into a value array. Throws exception if error occurs.
	 */
	public final void putStringChecked(TextBuffer s)
	{
		if (!parse(s)) throw new CStringNotValidException(s.toString());
	}
	
	/**
	 * Parses the string argument into the array. An exception is thrown if provided 
	 * string is in an incorrect format.
	 */
	public final void putString(String s)
	{
		TextBuffer buf = TextBuffer.of(s);
		putStringChecked(buf);
		buf.release2();
	}
	
	public void clear() {items.clearAll();}

	/**
	 * Returns the number of items in array.
	 */
	public final int size() {return items.size();}
	
	/**
	 * Appends the given string value to the array.
	 */
	public final void addString(String value) {add(CValue.fromString(value));}
	
	/**
	 * Appends the given value to the array.
	 */
	public void add(CValue value) {items.add(value);}
	
	/**
	 * Clears the item at the given index.
	 */
	public final void clearItem(int index)
	{
		getItem(index).reset3();
	}
	
	/**
	 * Sets the item at the given index as to the value of
	 * a value array.
	 */
	public final void setArray(ValueArray array, int index)
	{
		getItem(index).setArray(array);
	}
	
	/**
	 * Returns string representation of the string value at the given index.
	 */
	public final String getString(int index)
	{
		return getItem(index).asText();
	}
	
	/**
	 * Returns the value object at the given index. Missing items up to the
	 * index are added as empty values.
	 */
	public final CValue getItem(int index)
	{
		int size = size();
		CValue value;
		
		while (size <= index) {
			value = CValue.obtain();
			add(value);
			size++;
		}
		
		return (CValue)items.get(index);
	}
	
// _______________________________________________________________________ POOL
	
	/**
	 * Returns true as arrays may be recycled.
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
	 * as reusable then its items are cleared.
	 */
	@Override
	public void release2() {
		if (isReusable()) {
			clear();
		}
	}
	
	/**
	 * Returns open separator of the value array.
	 */
	public static char openChar() {return '{';}
	
	/**
	 * Returns close separator of the value array.
	 */
	public static char closeChar() {return '}';}
	
	/**
	 * Returns the value array separator char.
	 */
	public static char separatorChar() {return ',';}
	
	/**
	 * Returns true if the given character is the open character.
	 */
	public static boolean isOpenChar(char c) {return c == openChar();}
	
	/**
	 * Parses the array from the reader. On failure the array is cleared and
	 * the reader position is restored.
	 */
	@Override
	public boolean parse(TokenReader in) {
		boolean result = false;
		int mark = in.readInt();

		in.mark();
		if (!in.atEnd()) {
			char c = in.readChar();
			
			if (c == openChar()) {
				in.skipSpace();
				
				boolean separator = false;
				
				clear();
				
				int index = 0;

				in.mark();
				while (!in.atEnd()) {
					c = in.readChar();
					if (c == closeChar()) {
						// Final item
						if (separator) {
							add(CValue.obtain());
						}
						break;
					}
					else if (c == openChar()) {
						// Array element
						setArray(new ValueArray(), index);
						if (!getItem(index).getArray().parse(in)) {
							break;
						}
					}
					else {
						// Value element
						clearItem(index);
						if (!getItem(index).parse(in)) {
							break;
						}
					}
					
					index++;
					in.mark();
					if (in.atEnd()) {
						separator = false;
						continue;
					}
					
					// Check if separator or end of array
					c = in.readChar();
					if (c == separatorChar()) {
						in.skipSpace();
						in.mark();
						separator = true;
						continue;
					}
					break;
				}
				
				if (!in.atEnd()) {
					c = in.readChar();
					if (c == closeChar()) {
						in.skipSpace();
						result = true;
					}
				}
			}
		}

		if (!result) {
			clear();
			in.skipCount(mark);
		}

		return result;
	}
	
	/**
	 * Formats the value array as Values structure.
	 */
	@Override
	public TextAppender format(TextAppender result) {
		result.append(openChar());
		int size = size();
		for (int i = 0; i < size; i++) {
			getItem(i).format(result);
			if (i + 1 < size) {
				result.append(separatorChar());
			}
		}
		result.append(closeChar());

		return result;
	}

	/**
	 * Compares the given object.
	 */
	public boolean equalsArray(ValueArray o) {
		boolean result = false;
		int size = size();
		
		if (size == o.size()) {
			for (int i = 0; i < size; i++) {
				if (!getItem(i).equals(o.getItem(i))) {
					return result;
				}
			}
			
			result = true;
		}
		
		return result;
	}

	/**
	 * Compares the given object.
	 */
	@Override
	public boolean equals(Object o) {
		return o == this ? true : (o instanceof ValueArray) ? equalsArray((ValueArray)o) : false;
	}

// Private Methods																

	/**
	 * Obtains the item list or clears it if already present.
	 */
	private void initItems() {
		if (items == null) {
			items = PooledList.obtainNamed("Array");
		}
		else {
			items.clearAll();
		}
	}

	/**
	 * Recycles the item list.
	 */
	private void releaseItems() {
		PooledList.recycle(items);
	}
}
