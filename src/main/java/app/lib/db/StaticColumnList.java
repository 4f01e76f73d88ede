/*
 * Read-only column list: the public add and remove calls throw DbException, while the factories
 * fill it through the package-level adders. Snapshot returns a modifiable copy.
 */
package app.lib.db;

final class StaticColumnList extends ColumnList
{
  public StaticColumnList()
  {
    super();
  }

  @Override
  public ColumnList addColumn(KeyProvider column)
  {
    throw new DbException("Cannot add column to static column list");
  }

  @Override
  public ColumnList removeColumn(KeyProvider column)
  {
    throw new DbException("Cannot delete column from static column list");
  }

  @Override
  public ColumnList snapshot()
  {
    return copy();
  }
}
