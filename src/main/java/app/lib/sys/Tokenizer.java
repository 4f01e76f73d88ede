package app.lib.sys;

/**
 * Defines a tokenizer.
 */
public abstract class Tokenizer implements SystemConstants, TokenReader {

  private int mark = 0;
  private int markPrev = 0;

  public static Tokenizer create(TextBuffer text) {
    return StringCharReader.wrap(text);
  }

  /**
   * Both fields get the same value.
   */
  protected void setMark(int mark) {
    this.mark = this.markPrev = mark;
  }

  /**
   * Returns what nextChar gives, the call the loops below use to take a character and move on, the
   * same as lookChar without the mark() skip.
   */
  public char peekChar() {return nextChar();}

  /**
   * Returns the character and advances past it only when it equals next; otherwise returns 0 and
   * leaves the position unchanged.
   */
  public char acceptChar(char next) {
    char p = peekNext();
    if (next != p)
      p = 0;
    else
      advance();
    return p;
  }

  /**
   * Gives the longest run of characters in chars, or null when the first character is outside the
   * set or the input has ended.
   */
  public String readString(CharSet chars) {
    synchronized (getLock()) {
      StringBuilder sb = new StringBuilder();
      readWhileMatch(sb, chars, true);
      String token = sb.length() == 0 ? null : sb.toString();
      return token;
    }
  }

  public String readWord() {
    synchronized (getLock()) {
      char quote = peekNext();
      // Without an opening quote character, null is returned and nothing is taken.
      if (quote <= 0 || !CharSet.QUOTE.contains(quote))
        return null;
      advance();
      char c, next;
      StringBuilder sb = new StringBuilder();
      for (;;) {
        c = nextChar();
        if (c <= 0)
          break;
        next = peekNext();
        // A PLUS character followed by a line break continues the text on the next line; neither
        // the plus nor the break is kept.
        if (CharSet.PLUS.contains(c) && CharSet.NEWLINE.contains(next)) {
          skipLine();
          continue;
        }
        // For a CR LF pair, the CR is dropped and the LF is kept on the next pass.
        if (c == '\r' && next == '\n')
          continue;
        // a doubled quote stands for the quote itself
        if (c == quote) {
          if (next != c)
            break;
          // Takes the second quote of the pair, so 'it''s' gives it's; an unterminated text
          // returns what was read before the end.
          nextChar();
        }
        sb.append(c);
      }
      return sb.toString();
    }
  }

  public String readLine() {
    return readString(CharSet.ALPHA);
  }

  public String readQuoted() {return readString(CharSet.DIGIT);}

  public String readIdentifier2() {
    return readString(CharSet.LETTER);
  }

  /**
   * Optional sign then digits: "-42x" gives "-42", and a lone "+" gives "+".
   */
  public String readIdentifier() {
    synchronized (getLock()) {
      StringBuilder sb = new StringBuilder();
      char c = peekNext();
      if (c == '+' || c == '-') {
        sb.append(c);
        advance();
      }
      readDigits(sb);
      String s = sb.length() == 0 ? null : sb.toString();
      return s;
    }
  }

  public String readDecimal() {
    synchronized (getLock()) {
      StringBuilder sb = new StringBuilder();
      readDecimalPart(sb);
      char c = peekNext();
      // Exponent is read as a second decimal part, so "1.5e-3" gives "1.5" then "e" then "-3".
      if (c == 'e' || c == 'E') {
        sb.append(c);
        advance();
        readDecimalPart(sb);
      }
      String s = sb.length() == 0 ? null : sb.toString();
      return s;
    }
  }

  public String readNumber() {
    return readString(CharSet.WORD);
  }

  public String readToken() {
    return readString(CharSet.OPERATOR_CHARS);
  }

  public String readSymbol() {
    synchronized (getLock()) {
      StringBuilder sb = new StringBuilder();
      boolean ok = readToLineEnd(sb);
      // An empty line that ends in a break gives "", while an empty read at the end gives null.
      String s = ok || sb.length() > 0 ? sb.toString() : null;
      return s;
    }
  }

  public Object readObject() {
    Number val = null;
    String s = readDecimal();
    if (s != null) {
      try {
        boolean isDouble =
        s.indexOf('.') >= 0 || s.indexOf('e') >= 0 ||
        s.indexOf('E') >= 0;
        // "12" becomes Long 12 and "1.5" or "2e3" a Double; text such as "-" fails parsing and
        // yields null, though its characters are already taken.
        val = isDouble ? new Double(s) : (Number) new Long(s);
      }
      catch (NumberFormatException x) {
        // not a number, null is returned
      }
    }
    return val;
  }

  public long readLong2() {
    Object o = readObject();
    if (o == null)
      throw new NumberFormatException("Null object");
    // A Double such as "2.0" is rejected here, just as readDouble2 rejects a Long.
    if (!(o instanceof Long))
      throw new NumberFormatException(
        "Not long value token [" + o + "]");
    return ((Long) o).longValue();
  }

  public double readDouble2() {
    Object o = readObject();
    if (o == null)
      throw new NumberFormatException("Null object");
    if (!(o instanceof Double))
      throw new NumberFormatException(
        "Not double value token [" + o + "]");
    return ((Double) o).doubleValue();
  }

  public char lookChar() {
    synchronized (getLock()) {
      mark();
      return nextChar();
    }
  }

  public char expectChar(char ch) {
    synchronized (getLock()) {
      mark();
      return acceptChar(ch);
    }
  }

  public String readRest() {
    synchronized (getLock()) {
      mark();
      return readWord();
    }
  }

  public String readPhrase() {
    synchronized (getLock()) {
      mark();
      return readIdentifier2();
    }
  }

  public String readTail() {
    synchronized (getLock()) {
      // Skips blank runs and comments until the position settles, then returns the rest of the
      // line.
      peekToken();
      return readSymbol();
    }
  }

  public Object nextValue() {
    synchronized (getLock()) {
      mark();
      return readObject();
    }
  }

  public long readLong() {
    synchronized (getLock()) {
      mark();
      return readLong2();
    }
  }

  public double readDouble() {
    synchronized (getLock()) {
      mark();
      return readDouble2();
    }
  }

  public char readChar() {return peekNext();}

  /**
   * Takes exactly one character, whatever it is, and returns this for chaining.
   */
  public TokenReader skipSpace() {
    nextChar();
    return this;
  }

  public TokenReader readWhile(CharSet chars) {
    readString(chars);
    return this;
  }

  public TokenReader mark() {return readWhile(CharSet.DIGIT_SET);}

  /**
   * Skips the leading characters and the comments
   * ('!' or '//' to the end of line, and '/* ... *' + '/' blocks).
   */
  public TokenReader rewind() {
    synchronized (getLock()) {
      char c, next;
      for (;;) {
        readWhileMatch(null, CharSet.DIGIT_SET, true);
        if (atEnd())
          break;
        c = peekNext();
        next = peekSecond();
        if (c != '!' && (c != '/' || next != c)) {
          if (c == '/' && next == '*') {
            advance();
            advance();
            for (;;) {
              if (atEnd())
                break;
              readUntilChar(null, '*');
              if (atEnd())
                break;
              advance();
              c = peekNext();
              if (c == '/') {
                advance();
                break;
              }
            }
            continue;
          }
          break;
        }
        // Passes over the comment text, then the line breaks after it.
        readWhileMatch(null, CharSet.NEWLINE, false);
        if (atEnd())
          break;
        readWhileMatch(null, CharSet.NEWLINE, true);
        if (atEnd())
          break;
      }
      return this;
    }
  }

  /**
   * Skips until the position no longer changes.
   */
  public TokenReader peekToken() {
    synchronized (getLock()) {
      int a, b;
      // readInt() is compared before and after each pass; the loop ends when a pass leaves it
      // unchanged.
      b = readInt();
      for (;;) {
        mark().rewind();
        a = readInt();
        if (a == b)
          break;
        b = a;
      }
      return this;
    }
  }

  public TokenReader skipLine() {
    return readWhile(CharSet.NEWLINE);
  }

  public void consume() {}

  protected abstract char nextChar();
  protected abstract char peekNext();
  protected abstract char peekSecond();
  protected abstract void advance();
  protected abstract void checkError() throws
  CTokenizerException;
  protected abstract Object getLock();

  public boolean isReusable() {return true;}

  public void reset() {}

  public void release2() {}

  public String toString() {
    return "Tokenizer(" + getClass().getName() + ")";
  }

  private boolean readToLineEnd(StringBuilder sb) {
    boolean next = false;
    char c;
    for (;;) {
      c = nextChar();
      if (c <= 0)
        break;
      if (CharSet.NEWLINE.contains(c)) {
        next = true;
        break;
      }
      sb.append(c);
    }
    // After a CR ends the line, a following LF is also taken so the next read starts on the new
    // line.
    if (c == '\r' && peekNext() == '\n')
      advance();
    return next;
  }

  private void readDigits(StringBuilder sb) {
    for (;;) {
      char c = peekNext();
      if (c <= 0 || !CharSet.DIGIT.contains(c))
        break;
      sb.append(c);
      advance();
    }
  }

  /**
   * Sign, digits, then an optional '.' with more digits; returns whether the '.' was seen.
   */
  private boolean readDecimalPart(StringBuilder sb) {
    boolean decimal = false;
    char c = peekNext();
    if (c == '+' || c == '-') {
      sb.append(c);
      advance();
    }
    readDigits(sb);
    c = peekNext();
    if (c == '.') {
      sb.append(c);
      advance();
      readDigits(sb);
      decimal = true;
    }
    return decimal;
  }

  private TokenReader readWhileMatch(
    StringBuilder sb, CharSet chars, boolean yes) {
    for (;;) {
      char c = peekNext();
      // The yes flag is handed to containsChar, so callers choose the sense of the test; the loop
      // also stops at the end, when c <= 0.
      if (c <= 0 || !chars.containsChar(c, yes))
        break;
      if (sb != null)
        sb.append(c);
      advance();
    }
    return this;
  }

  private TokenReader readUntilChar(StringBuilder sb, char ch)
  {
    for (;;) {
      char c = peekNext();
      // Stops on ch without taking it, or at the end.
      if (c <= 0 || c == ch)
        break;
      if (sb != null)
        sb.append(c);
      advance();
    }
    return this;
  }
}
