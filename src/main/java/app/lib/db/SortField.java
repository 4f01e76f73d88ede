package app.lib.db;

import app.lib.sys.TextBuffer;

/**
 * This selector identifies the field used for sorting.
 */
public enum SortField implements SqlOption
{
  /** Indicates no specific field value provided for sorting */
  NONE(0, "none"),

  /** Indicates the comparison order is the key value */
  CODE(1, "code"),

  /** Indicates name string represents sort field value */
  NAME(2, "name"),

  /** Indicates date field value represents sort field value */
  DATE(3, "date"),

  /** Indicates time stamp field value represents sort field value */
  TIME(4, "time"),

  /** Indicates size value represents sort field value */
  SIZE(5, "size"),

  /**
   * Codes jump from 5 to 11 here, so from this constant on, code and ordinal differ.
   */
  ACCOUNT(11, "account"),

  NOTE(12, "note");

  private int code;

  private String label;

  SortField(int code, String label)
  {
    this.code = code;
    this.label = label;
  }

  public String getLabel() { return label; }


  /**
   * Labels match ignoring case; null, empty and unknown labels all give NONE, which is also the
   * constant for "none".
   */
  public static final SortField fromLabel(String label) {
    if (!TextBuffer.isNullOrEmpty(label)) {
      for (SortField o : values()) {
        if (o.getLabel().equalsIgnoreCase(label)) {
          return o;
        }
      }
    }
    return NONE;
  }


  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("SortOrder").append("(").append(super.name()).append(")");
    return builder.toString();
  }
}
