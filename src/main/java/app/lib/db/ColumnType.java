package app.lib.db;

import app.lib.sys.TextBuffer;

/**
 * This selector indicates different data types used for SQL column definitions.
 *
 * @see Column#getType()
 */
public enum ColumnType implements SqlOption
{
  /** Indicates any general type which can be accepted */
  ANY(0, SerializedValueType.class, Collation.NONE, 0),

  /** Identifies a text value type */
  TEXT(1, TextColumn.class, Collation.LOCALIZED_NOCASE, 3),

  /** Identifies a numeric value type */
  NUMERIC(2, NumericColumn.class, Collation.NONE, 2),

  /** Identifies an integral numeric value type */
  INTEGER(3, IntegerColumn.class, Collation.NONE, 1),

  /** Identifies a real numeric value type */
  REAL(4, RealColumn.class, Collation.NONE, 2),

  /** Identifies a binary data array */
  BLOB(5, BlobColumn.class, Collation.NONE, 4),

  VARCHAR(6, TextColumn.class, Collation.LOCALIZED_NOCASE, 3);

  /**
   * Each names array is indexed by getCode(), so its entries must follow the constant order ANY
   * through VARCHAR.
   */
  private static final String[] defaultNames =
    { "any", "text", "numeric", "integer", "real", "blob", "varchar" };

  private static final String[] sqlNames = defaultNames;

  private static final String[] altNames =
    { "any", "longtext", "numeric", "bigint", "double", "longblob", "varchar" };

  private static final String[] altNamesAlias = altNames;

  // Pairs of dialect code and the names used for that dialect
  private static final Object[] namesByCode = {
    2, defaultNames, 3, sqlNames, 4, altNames, 1, altNamesAlias };

  private int code;

  private Class javaClass;

  private Collation collation;

  private int size;

  ColumnType(int code, Class javaClass, Collation collation, int size)
  {
    this.code = code;
    this.javaClass = javaClass;
    this.collation = collation;
    this.size = size;
  }

  public int getCode() { return this.code; }

  public Class getJavaClass() { return this.javaClass; }

  public Collation getCollation() { return collation; }

  /**
   * Retrieves the string representation for the code, using the database engine dialect
   * to interpret which expected strings to use.
   */
  public String nameFor(int engine)
  {
    return namesFor(engine)[getCode()];
  }

  /**
   * Only an INTEGER type with size 4 and a spec of exactly "primary key", in any case, gets
   * auto_increment added; every other spec comes back unchanged.
   */
  public String normalizeSpec(String spec, int size)
  {
    final int key = ColumnType.INTEGER.getCode();

    if (getCode() == key)
    {
      if ((size == 4) && !TextBuffer.isNullOrEmpty(spec))
      {
        if (("primary key").equalsIgnoreCase(spec))
        {
          spec = new String("primary key auto_increment");
        }
      }
    }
    return spec;
  }
  
  /**
   * typeName must not be null. Default names are searched before the alternatives, so "integer"
   * and "bigint" both give INTEGER; an unknown name gives null.
   */
  public static final ColumnType fromName(String typeName)
  {
    int index = indexOfName(typeName, defaultNames);
    if (index < 0)
    {
      index = indexOfName(typeName, altNames);
      if (index < 0)
      {
        index = indexOfName(typeName, sqlNames);
        if (index < 0)
        {
          index = indexOfName(typeName, altNamesAlias);
        }
      }
    }
    return (index < 0) ? null : values()[index];
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("ColumnType").append("(").append(super.name()).append(")");
    return builder.toString();
  }

  private static int indexOfName(String value, String[] names)
  {
    for (int i = 0, length = names.length; i < length; i++)
    {
      if (value.equalsIgnoreCase(names[i]))
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * A dialect not listed falls back to defaultNames, so BLOB is "longblob" under dialect 4 but
   * "blob" under any unlisted dialect.
   */
  private String[] namesFor(int dialect)
  {
    int items = namesByCode.length / 2;
    for (int i = 0; i < items; i++)
    {
      int offset = i * 2;
      if (dialect == (Integer) namesByCode[offset])
      {
        return (String[]) namesByCode[offset+1];
      }
    }
    return defaultNames;
  }
}
