/*
 * Describes the db_date_range_vt virtual table with integer date_start and date_end columns, which
 * the static initializer adds to one shared static list.
 */
package app.lib.db;

public final class CDbDateRangeVtab extends AVirtualTable implements SqlOption {

  public static final Column dateStart = new IntegerColumn("date_start", null);
  public static final Column dateEnd = new IntegerColumn("date_end", null);
  private static final ColumnList columns = ColumnList.createStatic();
  public static final ATable instance = new CDbDateRangeVtab();
  static {buildInsertSql();}

  public CDbDateRangeVtab() {
    super("db_date_range_vt");
  }

  @Override
  public ColumnList getColumns() {
    return columns;
  }

  /**
   * Runs once when the class loads; getColumns hands this same list to every instance.
   */
  private static final void buildInsertSql() {
    addColumn(dateStart, columns);
    addColumn(dateEnd, columns);
  }
}
