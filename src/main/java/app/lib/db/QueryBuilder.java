package app.lib.db;

import app.lib.sys.Switchable;

/**
 * Used to build SQL statements.
 */
public interface QueryBuilder
{
  public String quote(String tableName, String columnName)
;
  /**
   * Sorts the result set using the supplied column order criteria.
   * 
   * @param columnSet Identifies the column order for the resulting set.
   */
  public QueryBuilder orderBy(SortOrder... columnSet);

  /**
   * Limits the result set to the maximum number of rows.
   * 
   * @param maxRows The maximum number of rows to return from the query. 
   */
  public QueryBuilder limit(int maxRows);

  /** Defines a SELECT clause for the current query */
  public ColumnList select(ATable table);

  /**
   * These methods return void, unlike orderBy and limit, which return a builder so clauses can be
   * chained.
   */
  public void addOperation(Operation operation);

  public void addListener(Switchable listener);

  public SortOrder getOrder();

  public ColumnList getColumns();

  public String alias(String columnName);
  
  public Object getValue(String columnName);

  public int getOffset();

  public String getSql();
}
