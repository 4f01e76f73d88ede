package app.lib.db;

import app.lib.sys.TextAppender;
import app.lib.sys.TextBuffer;

/**
 * This selector is used to format SQL clauses with "COLLATE" values.
 *
 * @see Column
 */
public enum Collation implements SqlOption
{
  NONE(0),
  NOCASE(1),
  LOCALIZED(2),
  LOCALIZED_NOCASE(3);

  /**
   * Each names array is indexed by getCode(), so its entries must follow the order NONE, NOCASE,
   * LOCALIZED, LOCALIZED_NOCASE.
   */
  private static final String[] sqlNames = { "", "NOCASE", "LOCALIZED", "LOCALIZED" };

  private static final String[] sqlNamesNoCase = { "", "NOCASE", "",    "NOCASE" };

  private static final String[] emptyNames = { "", "", "", "" };

  private static final String[] defaultNames = emptyNames;

  private static final String[] fallbackNames = { "", "", "", "" };

  // Pairs of dialect code and the names used for that dialect
  private static final Object[] nameTable = {
    2, sqlNames, 3, sqlNamesNoCase, 4, emptyNames, 1, defaultNames };

  private int code;

  Collation(int code)
  {
    this.code = code;
  }

  public int getCode() { return this.code; }

  /**
   * Retrieves the string representation for the code, using the dialect to interpret
   * which expected strings to return.
   */
  public String nameFor(int dialect)
  {
    return lookupNames(dialect)[getCode()];
  }

  public TextAppender appendTo(TextAppender appender, int dialect)
  {
    String name = nameFor(dialect);
    // An empty name means no clause. Under dialect 3, LOCALIZED writes nothing, while
    // LOCALIZED_NOCASE writes " COLLATE NOCASE".
    if (!TextBuffer.isNullOrEmpty(name))
    {
      appender.appendChar(' ').appendText("COLLATE").append(' ').appendText(name);
    }
    return appender;
  }

  /*
   * Appends an order term for the column, with its collation for the dialect.
   */
  public static final TextAppender appendOrderTerm(TextAppender appender, Column col, boolean asc, int dialect)
  {
    // The collation comes from the column's type. A TEXT column named name under dialect 2 gives
    // "name COLLATE LOCALIZED ASC".
    appender.appendText(col.getName());

    Collation collation = col.getType().getCollation();
    collation.appendTo(appender, dialect);

    appender.appendText((asc) ? " ASC" : " DESC");
    return appender;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append("Collation").append("(").append(super.name()).append(")");
    return builder.toString();
  }

  /**
   * Scans the code and names pairs; a dialect not listed gets fallbackNames, which are all empty,
   * so no COLLATE clause is written.
   */
  private String[] lookupNames(int dialect)
  {
    int items = nameTable.length / 2;
    for (int i = 0; i < items; i++)
    {
      int offset = i * 2;
      if (dialect == (Integer) nameTable[offset])
      {
        return (String[]) nameTable[offset+1];
      }
    }
    return fallbackNames;
  }

}
