/*
 * Describes the db_year_vt virtual table with a single integer year column, which the static
 * initializer adds to the shared static list that getColumns returns.
 */
package app.lib.db;

public final class CDbYearVtab extends AVirtualTable implements SqlOption {

  public static final Column year = new IntegerColumn("year", null);
  private static final ColumnList columns = ColumnList.createStatic();
  public static final ATable instance = new CDbYearVtab();
  static {buildInsertSql();}

  public CDbYearVtab() {
    super("db_year_vt");
  }

  @Override
  public ColumnList getColumns() {
    return columns;
  }

  private static final void buildInsertSql() {
    addColumn(year, columns);
  }
}
