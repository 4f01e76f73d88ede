package app.lib.db;

import app.lib.sys.PooledInt;

/**
 * This selector identifies the kind of change made to a table.
 *
 * @see TableObserver
 */
public enum ChangeType implements SqlOption
{
  NONE(0),
  INSERT(1),
  DELETE(2),
  UPDATE(3);

  private int code;

  ChangeType(int code)
  {
    this.code = code;
  }

  public int getCode() { return this.code; }

  /**
   * Codes with no matching constant give NONE.
   */
  public static final ChangeType fromCode(int code) {
    for (ChangeType o : values()) {
      if (o.getCode() == code) {
        return o;
      }
    }
    return NONE;
  }

  /** Creates a value from the numeric code held in the string */
  public static final ChangeType fromString(String sign)
  {
    // NONE's code is passed as the fallback, and a parsed code with no constant, such as 7, also
    // gives NONE.
    final int code = NONE.getCode();
    final int value = PooledInt.parseIntOr(sign, code);
    return fromCode(value);
  }


  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("PostType").append("(").append(super.name()).append(")");
    return builder.toString();
  }
}
