/*
 * Maps the sy_user table, where each user has a unique username, a password, an owner, a status
 * and a session timeout, plus ownerRef copied from the sort sequence column, which also serves as
 * the sort column. Rows are matched by username, and the table declares no constraints or indexes.
 * Upgrading from version 23 or earlier drops and recreates the table, and canUpgrade reports the
 * same threshold.
 */
package app.lib.db;

public class CDbUser extends ATable implements SqlOption {

  public static final Column username = new TextColumn("username", ColumnSize.SIZE_128, "unique not null");
  public static final Column password = new TextColumn("password", "not null");
  public static final Column owner = new TextColumn("owner", "not null");
  public static final Column userStatus = new IntegerColumn("user_status", "default 0");
  public static final Column sessionTimeout = new IntegerColumn("session_timeout", "default 0");
  public static final Column ownerRef = sortSeqColumn.copyWithLabel();
  private static final TableConstraint[] noKeys = new TableConstraint[0];
  private static final TableIndex[] noIndexes = new TableIndex[0];
  public static final ColumnList columns = ColumnList.createStatic();
  public static final ColumnList passwordColumns = ColumnList.ofStaticColumns(password);
  public static final ColumnList lookupColumns = ColumnList.ofStaticColumns(ownerRef, username);
  public static final ColumnList usernameColumns = ColumnList.ofStaticColumns(username);
  public static final ATable instance = new CDbUser();
  public static final ATable altInstance = new CDbUser();
  static {registerColumns();}
  public static final String createSql = "sy_user("+ID_COLUMN.getName()+")";

  public CDbUser() {
    super("sy_user");
  }

  @Override
  public final void onUpgrade(final DbConnection db, final int oldVersion, final int newVersion) {
    if (oldVersion <= 23) {
      // Dropping before creating rebuilds the table with the current columns and discards its
      // existing rows.
      dropTable(db);
      createTable(db);
    }
  }

  @Override
  public boolean canUpgrade(final int oldVersion, final int newVersion) {
    // Matches the onUpgrade threshold: 23 to 24 returns true, 24 to 25 returns false.
    return oldVersion <= 23;
  }

  public String getUsername() {
    return (String) getColumnValue(username);
  }

  @Override
  public Column getSortColumn() {
    return ownerRef;
  }

  @Override
  public TableConstraint[] getTableConstraints() {
    return noKeys;
  }

  @Override
  public TableIndex[] getIndexes() {
    return noIndexes;
  }

  @Override
  public ColumnList getColumns() {
    return columns;
  }

  @Override
  public ColumnList getColumnsFor(final ColumnSet columnSet) {
    return columns;
  }

  @Override
  public ColumnList getSelectColumns(final SortField sortOrder) {
    // NAME selects only username; any other sort, including null, selects ownerRef then username.
    return sortOrder == SortField.NAME ? usernameColumns : lookupColumns;
  }

  @Override
  public String buildIdClause() {
    // Identifies a row by username instead of its row id.
    return username.getName()+"="+quote(getUsername());
  }

  private static final void registerColumns() {
    // Standard columns come first, then the user columns in the order added, ending with ownerRef.
    addStandardColumns(columns);
    addColumn(username, columns);
    addColumn(password, columns);
    addColumn(owner, columns);
    addColumn(userStatus, columns);
    addColumn(sessionTimeout, columns);
    addColumn(ownerRef, columns);
  }
}
