package app.lib.db;

/**
 * This encapsulation describes standard column sizes.
 *
 * @see Column
 */
public final class ColumnSize implements SqlOption
{
  /** Indicates a decimal value with 20 digits and 6 decimal places */
  public static final ColumnSize DECIMAL_20_6 = new ColumnSize(20, 6);

  /**
   * Same precision and scale as RATIO_20_4, but a separate instance; equals is not overridden, so
   * the two compare unequal.
   */
  public static final ColumnSize DECIMAL_20_4 = new ColumnSize(20, 4);

  public static final ColumnSize MONEY_20_8 = new ColumnSize(20, 8);

  public static final ColumnSize RATE_20_8 = new ColumnSize(20, 8);

  /** Indicates a decimal value with 20 digits and 10 decimal places */
  public static final ColumnSize PRECISION_20_10 = new ColumnSize(20, 10);

  /**
   * Single-size constants have a scale of 0, so SIZE_16 is precision 16, scale 0.
   */
  public static final ColumnSize SIZE_16 = new ColumnSize(16);

  public static final ColumnSize SIZE_128 = new ColumnSize(128);

  public static final ColumnSize SIZE_256 = new ColumnSize(256);

  public static final ColumnSize SIZE_1024 = new ColumnSize(1024);

  public static final ColumnSize RATIO_20_4 = new ColumnSize(20, 4);

  public static final ColumnSize PERCENT_20_3 = new ColumnSize(20, 3);

  public static final ColumnSize QUANTITY_20_8 = new ColumnSize(20, 8);



  private int precision;

  private int scale;

  /**
   * Both constructors are private, so only the constants declared here exist.
   */
  private ColumnSize(int precision, int scale)
  {
    this.precision = precision;
    this.scale = scale;
  }

  private ColumnSize(int size)
  {
    this(size, 0);
  }

  /** Number representing the column size */
  public int getPrecision()
  {
    return this.precision;
  }

  /** Number representing the number of digits to the right of the decimal position */
  public int getScale()
  {
    return this.scale;
  }
}
