/*
 * Describes the db_file_vt virtual table, whose full column list holds file name, extension, size
 * and modification time. Every column request returns that full list whatever set is asked for,
 * while row selection uses one column chosen by sort order.
 */
package app.lib.db;

public class CDbFileVtab extends AVirtualTable implements SqlOption {

  public static final Column fileName = new TextColumn("file_name", null);
  public static final Column fileExt = new TextColumn("file_ext", null);
  public static final Column fileSize = new IntegerColumn("file_size", "default 0");
  public static final Column modifiedTime = new IntegerColumn("modified_time", "default 0");
  public static final ColumnList noColumns = ColumnList.createStatic();
  private static final ColumnList nameColumns = ColumnList.ofStaticColumns(fileName);
  private static final ColumnList timeColumns = ColumnList.ofStaticColumns(modifiedTime);
  public static final ATable instance = new CDbFileVtab();
  static {buildInsertSql();}

  public CDbFileVtab() {
    super("db_file_vt");
  }

  @Override
  public ColumnList getColumns() {
    return noColumns;
  }

  @Override
  public ColumnList getColumnsFor(final ColumnSet columnSet) {
    return noColumns;
  }

  @Override
  public ColumnList getSelectColumns(final SortField sortOrder) {
    // TIME selects by modified_time; any other value, including null, selects by file_name.
    return sortOrder == SortField.TIME ? timeColumns : nameColumns;
  }

  private static final void buildInsertSql() {
    // Despite its name, noColumns ends up holding all four columns, and getColumns returns it.
    addColumn(fileName, noColumns);
    addColumn(fileExt, noColumns);
    addColumn(fileSize, noColumns);
    addColumn(modifiedTime, noColumns);
  }

}
