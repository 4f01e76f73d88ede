package app.lib.sys;

/**
 * Character set class allows to create a set of character and to check if a given
 * character exists in the set.
 */
public class CharSet implements Recyclable, SystemConstants 
{
// Static Fields              

	public static final CharSet NOT_NULL = new NonNullCharSet();
	public static final CharSet BANG_SEMICOLON = new BangSemicolonCharSet();
	public static final CharSet ASTERISK = new AsteriskCharSet();
	public static final CharSet CONTROL = new ControlCharSet();
	public static final CharSet DIGIT_SLASH = new DigitSlashCharSet();
	public static final CharSet URI_CHARS = new UriCharSet();
	public static final CharSet TILDE_COLON = new TildeColonCharSet();
	public static final CharSet EXTENDED = new ExtendedCharSet();
	
	public static final CharSet DIGIT = new DigitCharSet();
	public static final CharSet LETTER = new LetterCharSet();
	public static final CharSet NUMBER = new NumberCharSet();
	public static final CharSet LETTER_COLON = new LetterColonCharSet();
	public static final CharSet NAME = new NameCharSet();
	public static final CharSet ALNUM_EXT = new AlnumExtCharSet();
	public static final CharSet ALPHA = new AlphaCharSet();
	public static final CharSet ALNUM = new AlnumCharSet();
	public static final CharSet PLUS = new PlusCharSet();
	public static final CharSet NEWLINE = new NewlineCharSet();
	public static final CharSet LOWER = new LowerCaseCharSet();
	public static final CharSet NAME_DASH = new NameDashCharSet();
	public static final CharSet SIGNED_NUMBER = new SignedNumberCharSet();
	public static final CharSet QUOTE = new QuoteCharSet();
	public static final CharSet COMMA_SEMICOLON = new CommaSemicolonCharSet();
	public static final CharSet WHITESPACE = new WhitespaceCharSet();
	public static final CharSet WORD = new WordCharSet();
	public static final CharSet WORD_EXT = new WordExtCharSet();
	public static final CharSet COLON_DOT = new ColonDotCharSet();
	public static final CharSet OPERATOR_CHARS = new OperatorCharSet();
	public static final CharSet PUNCT_CHARS = new PunctCharSet();
	public static final CharSet UPPER = new UpperCaseCharSet();

	public static final CharSet DATE_CHARS = new LetterOrDigitCharSet();
	public static final CharSet SYMBOL_CHARS = new PercentUnderscoreCharSet();
	public static final CharSet HEX_CHARS = new QuestionMarkCharSet();
	public static final CharSet ESCAPE_CHARS = new AsteriskCharSet2();
	public static final CharSet DIGIT_SET = new WhitespaceCharSet2();

	private static ObjectPool pool = null;

// Constructors               

	/**
	 * Constructor. Creates a character set without assigned characters.
	 */
	CharSet() {
	}

	/**
	 * Constructor. Sets the given character set.
	 */
	CharSet(char[] chars) {
		setChars(chars);
	}
	
// Public Methods             

	/**
	 * Returns true if the specified character is included in this set.
	 * 
	 * @param	c			character to check for
	 * @return				true if character is element of this set
	 */
	public boolean contains(char c) {
		boolean result = false;
	
		for (int i = 0; i < this.chars.length; i++) {
			if (c == this.chars[i]) {
				result = true;
				return result;
			}
		}
		
		if (this.subsets != null) {
			for (int i = 0; i < this.subsets.length; i++) {
				if (this.subsets[i].contains(c)) {
					result = true;
					return result;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns true if the membership of the specified character in this set
	 * equals the given value.
	 * 
	 * @param	c			character to check for
	 * @param	value		expected membership
	 * @return				true if membership matches the given value
	 */
	public boolean containsChar(char c, boolean value) {
		boolean result = contains(c);
		if (!value) {
			result = result ? false : true;
		}
		return result;
	}
	
	/**
	 * Returns true if any character of the given string is included in this set.
	 * 
	 * @param	val			value to search for characters
	 * @return				true if a character is element of this set
	 */
	public boolean containsAnyChar(String val) {
		return containsAnyChar(val, true);
	}
	
	/**
	 * Returns true if any character of the given string has the given
	 * membership in this set. A null or empty string yields true only when
	 * the given value is false.
	 * 
	 * @param	val			value to search for characters
	 * @param	value		membership to look for
	 * @return				true if a matching character was found
	 */
	public boolean containsAnyChar(String val, boolean value) {
		boolean result = false;
		
		if (val == null) {
			if (!value) {
				result = true;
			}
		}
		else {
			int len = val.length();
			
			if (len != 0) {
				char c;
				for (int i = 0; i < len; i++) {
					c = val.charAt(i);
					if (contains(c) == value) {
						result = true;
						break;
					}
				}
			}
			else if (!value) {
				result = true;
			}
		}
		
		return result;
	}
	
	public void setChars(char[] chars) {
		this.chars = chars == null ? new char[0] : chars;
		this.subsets = null;
		this.flags = 0;
	}
	
// _______________________________________________________________________ POOL
	
	/**
	 * Returns true as character sets may be returned to the pool.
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
			setChars((char[])null);
			if (pool != null) {
				pool.release(this);
			}
		}
	}

	@Override
	public String toString() {
		return "CharSet(" + this.getClass().getName() + ")";
	}

// Fields                     
	
	private char[] chars = null;

	private CharSet[] subsets = null;

	private int flags = 0;
}
