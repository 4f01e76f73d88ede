package app.lib.db;

import app.lib.sys.TextBuffer;

/**
 * This selector identifies column subsets.
 *
 * @see Column
 */
public enum ColumnSet implements SqlOption
{
  /** Indicates all columns */
  ALL(0, "all"),

  /** Indicates key columns */
  KEY(1, "key"),

  BASIC(2, "basic"),

  /** Indicates columns for a list format */
  LIST(3, "list"),

  /** Indicates columns for references */
  REF(4, "ref"),

  PASSWORD(5, "password");

  private int code;
  
  private String label;
  
  ColumnSet(int code, String label)
  {
    this.code = code;
    this.label = label;
  }


  
  public String getLabel() { return label; }
  

  
  /**
   * Labels match ignoring case. Null, empty and unknown labels all give ALL, so a bad label looks
   * the same as "all".
   */
  public static final ColumnSet fromLabel(String label) {
    if (!TextBuffer.isNullOrEmpty(label)) {
      for (ColumnSet code : values()) {
        if (code.getLabel().equalsIgnoreCase(label)) {
          return code;
        }
      }
      return ColumnSet.ALL;
    }
    return ColumnSet.ALL;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("ColumnSet").append("(").append(super.name()).append(")");
    return builder.toString();
  }
}
