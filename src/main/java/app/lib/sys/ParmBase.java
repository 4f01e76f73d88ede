package app.lib.sys;

/**
 *
 * Base class for parameter storage and string.
 * Text formattable class.
 *
 */
public abstract class ParmBase

  implements  TextFormattable
{

  /** ---------------------------------------------------------------------- */
  /*                          ParmBase - Format / Parse                       */
  /** ---------------------------------------------------------------------- */

  /**
   * Parses character array.
   * @return the finite state machine result (true if accepted).
   */
  public boolean parse(TextBuffer buf) {
    TokenReader t = Tokenizer.create(buf);
    boolean result = parse(t);
    // The tokenizer is released once parsing returns.
    t.release2();
    return result;
  }

  /**
   * @return a freshly allocated formatted string.
   */
  public String format() {
    TextAppender buf = Formatter2.getDefault();
    // Text is extracted before the buffer is released.
    String result = format(buf).getText();
    buf.release2();
    return result;
  }

  /**
   * @return a freshly allocated formatted string.
   */
  @Override
  public String toString() {
    // Subclasses such as ParmManager and LoggedObject override this with a name-based form.
    return format();
  }


}
