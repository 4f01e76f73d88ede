/*
 * Describes the db_spin_data_vt virtual table with five text columns for year, month, day, option
 * and value data, all added to one shared static list by the static initializer. Each instance
 * also holds transient year, month and day int arrays and a Pair cache, which resetState discards.
 */
package app.lib.db;

import app.lib.sys.Pair;

public final class CDbSpinData extends AVirtualTable implements SqlOption {

  public static final Column yearData = new TextColumn("year_data", null);
  public static final Column monthData = new TextColumn("month_data", null);
  public static final Column dayData = new TextColumn("day_data", null);
  public static final Column optionData = new TextColumn("option_data", null);
  public static final Column valueData = new TextColumn("value_data", null);
  private static final ColumnList noColumns = ColumnList.createStatic();
  public static final ATable instance = new CDbSpinData();
  static {buildInsertSql();}
  private transient int[] yearValues   = null;
  private transient int[] monthValues  = null;
  private transient int[] dayValues    = null;
  private transient Pair spinValuesCache = null;

  public CDbSpinData() {
    super("db_spin_data_vt");
  }

  @Override
  public void resetState() {
    // The base state is cleared first, then the caches are set to null so a reused instance starts
    // without values from an earlier row.
    super.resetState();
    yearValues = null;
    monthValues = null;
    dayValues = null;
    spinValuesCache = null;
  }

  @Override
  public ColumnList getColumns() {
    return noColumns;
  }

  private static final void buildInsertSql() {
    addColumn(yearData, noColumns);
    addColumn(monthData, noColumns);
    addColumn(dayData, noColumns);
    addColumn(optionData, noColumns);
    addColumn(valueData, noColumns);
  }
}
