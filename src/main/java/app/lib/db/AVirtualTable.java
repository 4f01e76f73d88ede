/*
 * Base for virtual tables: reports table type 4 and answers both query and select column requests
 * with whatever the subclass's getColumns returns.
 */
package app.lib.db;

public abstract class AVirtualTable extends ATable {

  public AVirtualTable(final String tableName) {
    super(tableName);
  }

  @Override
  public int getTableType() {
    return 4;
  }

  @Override
  public ColumnList getQueryColumns() {
    return getColumns();
  }

  @Override
  public ColumnList getSelectColumnSet() {
    return getColumns();
  }
}
