package app.lib.sys;

/**
 * Key-value based parameter storage class which can parse and format strings
 * with nested structure.
 */
public abstract class ParmManager

  extends     ParmBase
  implements  PropertyStore, SystemConstants
{

  /** ---------------------------------------------------------------------- */
  /*                      ParmManager - Instantiation                        */
  /** ---------------------------------------------------------------------- */

  /**
   * @return the newly instantiated object.
   */
  protected ParmManager createInstance() {
    // Instantiates the runtime class, not ParmManager, with no arguments, so nested sets read by
    // parse() have the same concrete type as this one. parse() allows a null result.
    return (ParmManager) CSystem.createInstance(getClass(), new Object[] {}, null);
  }

  /**
   * Parses specific value object.
   * <p>
   * This method can be overwritten to support specific object parsing.
   * @return the instantiated value object or null.
   */
  protected Object parseValue(TokenReader t)
  {
    // A null result makes parse() stop at the current key and fail as a whole, so without an
    // override only CValue, typed and nested-set values are accepted.
    return null;
  }

  /**
   * Appends a foreign object.
   * <p>
   * This method can be overwritten to support formatting of specific
   * object types.
   * @return the string buffer specified with <I>buf</I>.
   */
  protected TextAppender writeObject(TextAppender buf, Object o) {
    // Written as "className:value". parse() reads this form back only for TextFormattable classes;
    // other objects come back only through parseValue().
    buf.appendText(o.getClass().getName()).append(getSeparatorChar()).appendObject(o);
    return buf;
  }

  /**
   * @return the indent for objects of depth.
   */
  protected int getIndent()
  {
    // Extra indent per nesting level in linefeed mode: depth 0 pairs get 2 spaces, their nested
    // pairs get 4.
    return 2;
  }

  /**
   * @return the maximal possible key length.
   */
  protected int getMaxKeyLength()
  {
    // In linefeed mode, keys up to this length go through appendStringTruncated(key, maxklen); longer keys
    // are written as they are.
    return 15;
  }

  /**
   * Invoked before parsing (reading) the profile and again after a failed
   * parse.
   * <p>
   * If you intend to reset member variables before fetching the new values
   * overwrite this method and do the clearing there.
   */
  protected void beforeParse()
  {
  }

  /** ----------------------------------------------------------------------- */
  /*                           ParmManager - Access                            */
  /** ----------------------------------------------------------------------- */

  /**
   * If a value of the specified key exists the value is converted and
   * returned as a String object.
   * @return the resulting string or null.
   */
  public String getString(String key) {
    return lookup(key, null);
  }

  /**
   * Returns a string value having default
   * If a value of the specified key exists the value is converted and
   * returned as a String object.
   * @return the resulting string or <I>defValue</I>.
   */
  public String lookup(String key, String defValue) {
    return asString(getProperty(key), defValue);
  }

  /**
   * Stores a string value.
   */
  public void putString(String key, String value) {
    setProperty(key, value);
  }

  /**
   * Stores a value object.
   */
  public void put(String key, Object value) {
    getValue(key);
    setProperty(key, value);
  }

  /**
   * @return sorted key list. 
   */
  public String[] getKeys2() {
    // Sorting makes formatted output independent of storage order.
    return TextBuffer.sortStrings(getKeys());
  }

  /** ----------------------------------------------------------------------- */
  /*                        ParmManager - Format / Parse                        */
  /** ----------------------------------------------------------------------- */

  /**
   * @return the prefix character.
   */
  public static char getPrefixChar() {
    return 'P';
  }

  /**
   * @return the separator character.
   */
  public static char getSeparatorChar() {
    return ':';
  }

  /**
   * @return true if the specified character is the separator character.
   */
  public static boolean isSeparator(char ch) {
    return ch == getSeparatorChar();
  }

  /**
   * @return the prefix character.
   */
  public char getPrefix() {
    return getPrefixChar();
  }

  /**
   * @return true if the specified character is the prefix character.
   */
  public boolean isPrefix(char ch) {
    return ch == getPrefix();
  }

  /**
   * @return the open brace character.
   */
  public char getOpenBrace() {
    return '{';
  }

  /**
   * @return true if the specified character is the open brace character.
   */
  public boolean isOpenBrace(char ch) {
    return ch == getOpenBrace();
  }

  /**
   * @return the close brace character.
   */
  public char getCloseBrace() {
    return '}';
  }

  /**
   * @return true if the specified character is the close brace character.
   */
  public boolean isCloseBrace(char ch) {
    return ch == getCloseBrace();
  }

  /**
   * @return the assign character.
   */
  public char getAssignChar() {
    return '=';
  }

  /**
   * @return true if the specified character is the assign character.
   */
  public boolean isAssignChar(char ch) {
    return ch == getAssignChar();
  }

  /**
   * @return the list separator character.
   */
  public char getListSeparator() {
    return ',';
  }

  /**
   * @return true if the specified character is the list separator character.
   */
  public boolean isListSeparator(char ch) {
    return ch == getListSeparator();
  }

  /**
   * Generates a formatted version of all contained data.
   * @return the string buffer <i>dst</i>.
   */
  private TextAppender writeFormatted(TextAppender dst, int indent, boolean linefeed) {
    boolean  first;
    // Only the top-level set starts on a new line; a nested set continues on its key's line after
    // "key= ".
    if (linefeed && indent == 0) dst.appendNewline();
    dst.append(getPrefix()).append(getOpenBrace());
    String[] keys = getKeys2();
    int      size = keys.length, i;
    String   key;
    Object   v;
    // Example: at indent 0 the pairs get 2 spaces; a set nested there is called with 2 and gives
    // its own pairs 4.
    final int inner = indent + getIndent();
    final int maxklen = getMaxKeyLength(); 
    first = true;
    for (i = 0; i < size; i++) {
      // The list separator is written only in single-line mode; in linefeed mode pairs are
      // separated by line breaks alone.
      if (!linefeed) {
        if (!first) dst.append(getListSeparator());
        first = false;
      }
      key = keys[i];
      v = this.getProperty(key);
      if (linefeed) dst.appendNewline().appendRepeat(' ',inner);
      if (linefeed && key.length() <= maxklen) {
        dst.appendStringTruncated(key,maxklen);
      } else {
        dst.appendText(key);
      }
      dst.append(getAssignChar());
      if (linefeed) dst.append(' ');
      // ParmManager is itself TextFormattable via ParmBase, so it must be tested before the
      // TextFormattable branch. Otherwise nested sets would be written with a class-name prefix.
      if      (v instanceof String)         dst.append((String)v);
      else if (v instanceof CValue)         ((CValue)v).format(dst);
      else if (v instanceof ValueArray)     ((ValueArray)v).format(dst);
      else if (v instanceof ParmManager)    ((ParmManager)v).writeFormatted(dst,inner,linefeed);
      else if (v instanceof TextFormattable) {
        dst.appendText(v.getClass().getName()).append(getSeparatorChar());
        ((TextFormattable)v).format(dst);
      }
      else {
        writeObject(dst,v);
      }
    }
    // The closing brace goes on its own line at the caller's indent.
    if (linefeed) { dst.appendNewline(); if (indent > 0) dst.appendRepeat(' ',indent); }
    dst.append(getCloseBrace());
    return dst;
  }

  /**
   * Parses a prefixed structured parameter set.
   *
   * @return the final state of a state machine parsing the current input.
   * @param t The tokenizer object (embeds input source).
   */
  @Override
  public boolean parse(TokenReader t) {
    boolean    ok = false;
    // Start position, so that a failed parse can rewind the reader with skipCount(mark).
    int        mark = t.readInt();
    int        typeMark;
    String     key;
    CValue     cvalue;
    Object     object = null;
    boolean    assigned;
    boolean    typed;
    String     typeName;

    // Skip an optional prefix.
    if (isPrefix(t.peekToken().readChar())) t.skipSpace();
    // Input that is empty after the prefix leaves ok false, so the reader is rewound.
    if (!t.peekToken().atEnd()) {
      // Skip an optional open brace.
      if (isOpenBrace(t.readChar())) { t.skipSpace(); }

      // Reached only for non-empty input. Subclasses clear their state here before new values
      // arrive.
      beforeParse();

      // Success requires a complete pair as the last thing read. "P{}" fails, and so does
      // "P{a=1,}", because the separator resets assigned to false.
      assigned = false;

      // Read key-value pairs separated by commata (,)
      while (true) {
        // End of input or no further key: accepted if the last pair was complete.
        if (t.peekToken().atEnd()) { ok = assigned; break; }
        key = t.readNumber();
        if (key == null) { ok = assigned; break; }
        // A key without an assign character ends the loop with ok still false.
        if (!isAssignChar(t.peekToken().readChar())) break;
        t.skipSpace();

        // CValue is tried first. String and object results are stored unwrapped; any other parsed
        // kind is stored as the CValue itself.
        cvalue = CValue.obtain();
        object = cvalue;
        if (cvalue.parse(t)) {
          if      (cvalue.isString()) object = cvalue.asText();
          else if (cvalue.isObject()) object = cvalue.getRaw();
        }
        else {
          t.peekToken();
          // Marks where the value began, so the input can be rewound if the "class name : object"
          // form does not apply.
          typeMark = t.readInt();
          typeName = t.readString(CharSet.ALNUM_EXT);
          typed = false;
          // Value given as "class name : formatted object".
          if (typeName != null && isSeparator(t.readChar())) {
            t.skipSpace();
            // Only names of TextFormattable classes resolve; any other name falls through to the
            // untyped path.
            Class<?> type = resolveFormattableClass(typeName);
            object = type != null ? CSystem.createInstance(type, new Object[] {}, null) : null;
            typed = object != null && object instanceof TextFormattable && ((TextFormattable)object).parse(t);
          }

          if (!typed) {
            // Rewinds to the start of the value before trying a nested set or parseValue().
            t.skipCount(typeMark);

            // Allow prefix before braces like:
            // key = prefix { key1 = val1, ..  }
            if (isPrefix(t.readChar())) {
              t.skipSpace();
              ParmManager pmng = createInstance();
              object = pmng;
              // A failed nested parse rewinds to its own mark, so parseValue() sees the input just
              // after the prefix.
              if (pmng != null && !pmng.parse(t)) {
              // ParmManager.parse() failed but this may be the result of a class specific
              // parseValue() method.
                object = parseValue(t);
              }
            }
            else {
            // No prefix for ParmManager. In case there is a class specific parseValue() method.
              object = parseValue(t);
            }
          }
        }

        // A value nobody could parse ends the loop with ok false, so the whole parse fails.
        if (object == null) break;

        setProperty(key, object);
        assigned = true;
        // Next round
        if (isListSeparator(t.peekToken().readChar())) {
          t.skipSpace();
          // After a list separator, another complete pair is required for success.
          assigned = false;
        }
      }

      if (ok) {
        // The closing brace is optional and is consumed only on success.
        if (isCloseBrace(t.peekToken().readChar())) t.skipSpace();
      }
    }

    // Properties already stored by setProperty() stay unless the subclass's beforeParse() clears
    // them.
    if (!ok) {
      // In case the object has been parsed partially, beforeParse() is
      // invoked again to reset variable state.
      beforeParse();
      // Set to sane state.
      t.skipCount(mark);
    }

    return ok;
  }

  /**
   * @return the string buffer specified with argument <I>buf</I>.
   */
  @Override
  public TextAppender format(TextAppender buf) {
    // Single-line form with sorted keys. String values "x" under b and "1" under a give
    // "P{a=1,b=x}".
    return writeFormatted(buf,0,false);
  }

  /** ----------------------------------------------------------------------- */
  /*                           Object - basic methods                          */
  /** ----------------------------------------------------------------------- */

  /**
   * See also superclass.
   */
  @Override
  public String toString() {
    // Overrides ParmBase.toString(), so the class name is returned instead of the formatted
    // content.
    return "ParmManager(" + getClass().getName() + ")";
  }

  /** ----------------------------------------------------------------------- */
  /**                             Internal methods                             */
  /** ----------------------------------------------------------------------- */

  /**
   * Converts a foreign object to a string.
   * <p>
   * The following conversion will be applied:
   * <pre>
   *   String    --> instance itself.
   *   CValue    --> value string if instance has string type.
   * </pre>
   * @return a string or the default value <i>defValue</i>. <I>defValue</I> can be null (default).
   */
  protected String asString(Object o, String defValue) {
    // Non-string CValues and all other types yield defValue, as does a null object.
    String result = defValue;
    CValue cval;
    if (o != null) {
      if      (o instanceof String) result = (String)o;
      else if (o instanceof CValue) {
        cval = (CValue)o; if (cval.isString()) result = cval.asText();
      }
    }
    return result;
  }

  /**
   * Resolves a class by name without initializing it.
   * @return the class if it implements TextFormattable, otherwise null.
   */
  private static Class<?> resolveFormattableClass(String name) {
    // The thread context loader is preferred; the class's own loader is used when the thread has
    // none.
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader == null) loader = ParmManager.class.getClassLoader();
    try {
      // initialize=false keeps the named class's static initializers from running during lookup.
      Class<?> c = Class.forName(name, false, loader);
      return TextFormattable.class.isAssignableFrom(c) ? c : null;
    } catch (ClassNotFoundException | LinkageError e) {
      return null;
    }
  }

}
