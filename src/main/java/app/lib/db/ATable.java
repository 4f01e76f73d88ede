/*
 * Abstract base for a table row object that keeps one row's values in a pooled list indexed by
 * each Column's position. It builds SQL to create, alter and drop the table and its indexes, and
 * passes queries, inserts, updates and deletes to a Database. Subclasses supply getColumns and may
 * override the sort column, indexes, constraints, encrypted columns and upgrade hooks. For
 * encryption, listed columns are packed into text, enciphered into a carrier column and cleared
 * before writing, then unpacked again after loading. A brace-delimited text form of a table header
 * and its rows is written and read here, and rows of unknown tables go into Temp.
 */
package app.lib.db;

import java.util.List;
import yco.lib.crypto.CryptoHelper;
import yco.lib.crypto.CryptoManager;
import yco.lib.crypto.StringCipher;
import app.lib.sys.CSystem;
import app.lib.sys.Log;
import app.lib.sys.PooledList;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.StringCharReader;
import app.lib.sys.TextAppender;
import app.lib.sys.TextBuffer;
import app.lib.sys.TokenReader;

public abstract class ATable extends DbObject implements StringCipher {

	public static final Column ID_COLUMN = new IntegerColumn("_id", "primary key");

	public static final Column createTimeColumn = new IntegerColumn("create_time", "not null");
	public static final Column updateTimeColumn = new IntegerColumn("update_time", "not null");
	public static final Column rowVersionColumn = new IntegerColumn("row_version", "not null default 0");

	public static final Column sortSeqColumn = new IntegerColumn("sort_seq", "default 1000");

	/**
	 * Create and update times, kept together and exposed to the package through
	 * getTimestampColumns.
	 */
	private static final ColumnList timestampColumns = ColumnList.ofStaticColumns(
			createTimeColumn,
			updateTimeColumn);

	public static final ColumnList idAndVersionColumns = ColumnList.ofStaticColumns(
			ID_COLUMN, 
			rowVersionColumn);

	public static final Column textColumn = new TextColumn("_text", null);
	public static final Column intColumn = new IntegerColumn("_int", null);
	public static final Column numColumn = new NumericColumn("_num", null);

	/**
	 * Held only through getConstraints and setConstraints; nothing else here reads it.
	 */
	private ColumnList constraints;

	private final String tableName;
	/**
	 * Holds this row's values, one slot per column position; it is taken from the pool in the
	 * constructor and handed back in finalize.
	 */
	private PooledList session;
	/**
	 * Column order used by parseRow when reading rows; parseTable sets it from a parsed header.
	 */
	private ColumnList selectColumns;
	/**
	 * Columns written by appendRow; while it is null, appendRow writes all of getColumns.
	 */
	private ColumnList defaultColumns;
	private ChangeType syncMode;

	public ATable(String tableName) {
		this.tableName = tableName;
		session = PooledList.obtain();
		selectColumns = null;
		defaultColumns = null;
		syncMode = ChangeType.NONE;
	}

	@Override
	protected void finalize() throws Throwable {
		if (session != null) {
			// Returns the pooled value list when the object is finalized, so that ATable instances
			// do not hold pool entries forever.
			session.release2();
		}
	}

	@Override
	public String getName() {

		return getTableName();
	}

	public final String getTableName() {

		return tableName;
	}

	/**
	 * Builds the full create statement from the column specs for the given schema version. For
	 * columns _id and name it yields "create table if not exists t (<spec _id>,<spec name>);".
	 */
	public String createTableSql(int version) {

		TextAppender sb = PooledTextBuilder.obtain();
		ColumnList cols = getColumns();

		sb.appendText("create table if not exists ").appendText(getTableName());
		sb.appendText(" (");

		int count = cols.size();
		for(int i = 0; i < count; i++) {

			Column cd = cols.getColumnDef(i);
			cd.writeColumnSpec(sb, version);

			// The separator goes only between specs, so there is no trailing comma before the
			// constraints or the closing parenthesis.
			if (i + 1 < count) {

				sb.appendChar(',');
			}
		}

		TableConstraint[] tcv;
		int tcc;

		tcv = getTableConstraints();
		tcc = tcv != null ? tcv.length : 0;

		// Table constraints take precedence: getExtraSql is used only when there are none, so a
		// subclass that has both loses its extra SQL.
		if (tcc > 0) {

			for(int i = 0; i < tcc; i++) {

				TableConstraint tc = tcv[i];

				sb.appendChar(',');
				tc.appendTo(sb);
			}

		} else {

			String extra = getExtraSql();
			if (extra != null) {
				sb.appendChar(',').appendText(extra);
			}
		}

		sb.appendText(");");

		String sql = sb.getText();
		// The builder goes back to the pool only after getText has copied its contents.
		sb.release2();

		return sql;
	}

	public String addColumnSql(Column column, int version) {

		// A null column yields null SQL, and createColumn then passes that null to db.execute.
		if (column == null) {

			return null;

		} else {

			TextAppender sb = PooledTextBuilder.obtain();

			sb.appendText("alter table ").appendText(getTableName());

			sb.appendText(" add column ");
			column.writeColumnSpec(sb, version);

			sb.appendText(";");

			String sql = sb.getText();
			sb.release2();

			return sql;
		}
	}

	public String dropTableSql() {

		TextAppender sb = PooledTextBuilder.obtain();

		sb.appendText("drop table if exists ").appendText(getTableName()).appendChar(';');

		String sql = sb.getText();
		sb.release2();

		return sql;
	}

	public String getExtraSql() {

		return null;
	}

	public abstract ColumnList getColumns();

	public TableConstraint[] getTableConstraints() {

		return null;
	}

	public TableIndex[] getIndexes() {

		return null;
	}

	public final void createColumn(DbConnection db, Column col) {

		Log log = getLogger();
		String sql = addColumnSql(col, db.getVersion());

		db.execute(sql);

		// The messages are logged at warn level but only when debug is enabled.
		if (log.isDebugEnabled()) {

			log.warn("Created column [" + col.getName() + "]");
		}
	}

	public final void createTable(DbConnection db) {

		Log log = getLogger();
		String sql = createTableSql(db.getVersion());

		db.execute(sql);

		if (log.isDebugEnabled()) {

			log.warn("Created table");
		}

		// Indexes are created only after the create statement has run, because they refer to the
		// table.
		createIndexes(db);
	}

	public final void dropTable(DbConnection db) {

		// Indexes are dropped before the table.
		dropIndexes(db);

		Log log = getLogger();
		String sql = dropTableSql();

		db.execute(sql);

		if (log.isDebugEnabled()) {
			log.warn("Dropped table");
		}
	}

	public final void createIndexes(DbConnection db) {

		Log log = getLogger();
		TableIndex[] tiv;
		int tic;

		tiv = getIndexes();
		tic = tiv != null ? tiv.length : 0;

		// A null array from getIndexes counts as zero indexes, so nothing is executed.
		for(int i = 0; i < tic; i++) {

			TableIndex ti = tiv[i];
			String sql = ti.createSql();

			db.execute(sql);

			if (log.isDebugEnabled()) {

				log.warn("Created index [" + ti.getIndexName() + "]");
			}
		}
	}

	public final void dropIndexes(DbConnection db) {

		dropIndexList(db, getIndexes());
	}

	public final void dropIndexList(DbConnection db, TableIndex[] tiv) {

		Log log = getLogger();
		int tic = tiv != null ? tiv.length : 0;

		for(int i = 0; i < tic; i++) {

			TableIndex ti = tiv[i];
			String sql = ti.dropSql();

			db.execute(sql);

			if (log.isDebugEnabled()) {

				log.warn("Dropped index [" + ti.getIndexName() + "]");
			}
		}
	}

	/**
	 * Creates an empty instance of the same concrete class through its default constructor, so
	 * every subclass needs one.
	 */
	public final ATable newInstance() {

		return (ATable) CSystem.createDefaultInstance(
				getClass(), 
				getLogger());
	}

	public final ATable duplicate() {

		Log log = getLogger();
		Class<?> cls = getClass();
		ATable dup = null;

		try {

			dup = (ATable) CSystem.createDefaultInstance(cls, log);
			// Copies the value slots positionally; this works because both objects use the same
			// column positions.
			session.copyInto(dup.session);

		} catch (Exception e) {

			// If creation fails, null is returned; an exception raised during the copy still
			// returns the new instance.
			log.trace("Clone [" + getTableName() + "] error: " + e);
		}

		return dup;
	}

	public final void copyColumns(ATable dest, ColumnList cols) {

		if (dest == null) return;
		// With a null list every column of this table is copied, and values are matched by column
		// position.
		if (cols == null) cols = getColumns();

		Object value;

		int count = cols.size();
		for(int i = 0; i < count; i++) {

			Column cd = cols.getColumnDef(i);

			value = getColumnValue(cd);
			dest.setColumnValue(cd, value);
		}
	}

	public final void loadRow(RowCursor cursor) {

		ColumnList cols = cursor.getColumns();
		loadRowColumns(cursor, cols);
	}

	public final void loadRowColumns(RowCursor cursor, ColumnList cols) {

		if (cols == null) cols = getColumns();

		// A table cursor already holds a loaded table, so its values are copied over directly;
		// cols is not used on this path and this row's state is not reset first.
		if (cursor instanceof TableCursor) {

			TableCursor tableCursor = (TableCursor) cursor;
			ATable table = tableCursor.getTable();

			if (table != this) {

				table.copyColumns(this, null);
			}

		} else {

			int cc = cols.size();
			Object value;

			// Clears the old values so that columns outside cols do not keep data from an earlier
			// row.
			resetState();

			for(int i = 0; i < cc; i++) {

				Column cd = cols.getColumnDef(i);
				// Cursor index i must match the i-th entry of cols; SQL nulls stay null instead of
				// being fetched.
				value = cursor.isNull(i) ? null : cd.fetchValue(cursor, i);

				setColumnValue(cd, value);
			}
		}
	}

	public final void bindRow(ColumnValues values) {

		ColumnList cols = null; // use defaults
		bindRowColumns(values, cols);
	}

	public final void bindRowColumns(ColumnValues values, ColumnList cols) {

		if (cols == null) cols = getColumns();

		Object value;

		int count = cols.size();
		for(int i = 0; i < count; i++) {

			Column cd = cols.getColumnDef(i);
			value = getColumnValue(cd);

			// Each column binds its own value, so the binding order follows cols.
			cd.bindStatement(values, value);
		}
	}

	public final ChangeType getSyncMode() {

		return syncMode;
	}

	public final void setSyncMode(ChangeType mode) {

		syncMode = mode;
	}

	public final RowCursor queryRows(Database db,
			ColumnList cols,
			ColumnList orderCols,
			String extra, 
			boolean distinct) {

		// This overload asks for no limit (-1), an offset of 0 and no grouping.
		int limit = -1;
		ColumnList groupCols = null;
		int offset = 0;

		return queryRows(db, cols, orderCols, groupCols, extra, distinct, limit, offset);
	}

	public final RowCursor queryRows(Database db,
			ColumnList cols,
			ColumnList orderCols,
			String extra, 
			boolean distinct,
			int limit) {

		ColumnList groupCols = null;
		int offset = 0;

		return queryRows(db, cols, orderCols, groupCols, extra, distinct, limit, offset);
	}

	public final RowCursor queryRows(Database db,
			ColumnList cols,
			ColumnList order,
			ColumnList group,
			String extra, 
			boolean distinct,
			int limit,
			int offset) {

		RowCursor tc;
		tc = db.buildSelect(
				this, 
				cols,
				order,
				group,
				extra, 
				distinct, 
				limit, 
				offset);
		return tc;
	}

	public ATable resolveTable(Database db, QueryBuilder qb) throws Exception {

		ATable found;
		ColumnList cols;
		String where;

		// The builder picks the columns to read for this table.
		cols = qb.select(this);

		// When any chosen column is encrypted, the row is loaded by id and decrypted, and the
		// builder's SQL is ignored.
		if (hasEncryptedColumn(cols)) {

			StringCipher helper = getCryptoHelper(db);
			long id = getRowId();

			found = loadById(db, id, helper);

		} else {

			where = qb.getSql();

			// With no builder clause, the row's own id is used: a positive id gives "_id=<id>";
			// otherwise buildIdClause gives "_id=0" for an id of 0 and null for an unset id of -1.
			if (TextBuffer.isNullOrEmpty(where)) {

				long id = getRowId();

				if (id > 0) {

					where = buildIdWhere(id);

				} else {

					where = buildIdClause();
				}
			}

			found = db.findFirst(this, cols, where);
		}

		return found;
	}

	public long insertRow(Database db, QueryBuilder qb) throws Exception {

		long rowId = 0;
		Column sort = getSortColumn();

		// If the table has a sort column that is still unset, it is filled with one more than the
		// first value found, so a new row with first value 1000 gets 1001.
		if (sort != null) {

			Object value = getColumnValue(sort);

			if (value == null) {

				String extra = getExtraWhere(db, qb);
				advanceId(db, extra);
			}
		}

		ColumnList cols = qb.select(this);

		// Encrypted columns take the path where plain values are enciphered into the carrier and
		// cleared before the insert.
		if (hasEncryptedColumn(cols)) {

			StringCipher helper = getCryptoHelper(db);
			rowId = insertEncrypted(db, helper);

		} else {

			rowId = db.insertTable(this);
		}

		return rowId;
	}

	public long deleteRow(Database db, QueryBuilder qb) throws Exception {

		long res;

		// When the builder's offset is 34, the clause "1" is passed, which in SQL is true for
		// every row.
		if (qb.getOffset() == 34) {

			res = db.deleteWhere(this, "1", (String[]) null);

		} else {

			String where = qb.getSql();

			// The id fallback works as in resolveTable: an unset id gives a null clause and
			// therefore no delete.
			if (TextBuffer.isNullOrEmpty(where)) {

				long id = getRowId();

				if (id > 0) {

					where = buildIdWhere(id);

				} else {

					where = buildIdClause();
				}
			}

			// A null clause would match every row.
			res = where == null ? 0 : db.deleteWhere(this, where, (String[]) null);
		}

		return res;
	}

	public long updateRows(Database db, QueryBuilder qb) throws Exception {

		long res;

		// When the builder's offset is 21, the sort sequence is renumbered for the builder's order
		// instead of updating columns.
		if (qb.getOffset() == 21) {

			SortOrder order = qb.getOrder();
			String where = null;

			res = updateSortOrder(db, order, where);

		} else {

			ColumnList cols = qb.select(this);

			if (hasEncryptedColumn(cols)) {

				StringCipher helper = getCryptoHelper(db);
				long id = getRowId();

				// On the encrypted path the row is matched only by its id; the builder's SQL is
				// not used.
				res = updateEncrypted(db, cols, id, helper);

			} else {

				String where = qb.getSql();

				if (TextBuffer.isNullOrEmpty(where)) {

					long id = getRowId();

					if (id > 0) {

						where = buildIdWhere(id);

					} else {

						where = buildIdClause();
					}
				}

				// A null clause would match every row.
				res = where == null ? 0 : db.updateRow(this, cols, where);
			}
		}

		return res;
	}

	/**
	 * Returns the result of db.countWhere, passing the builder's clause and, when present, its
	 * column names joined into one text.
	 */
	public long deleteWhere(Database db, QueryBuilder qb) {

		long count;
		String where = qb.getSql();
		ColumnList cols;
		String colNames = null;

		cols = qb.getColumns();

		if (cols != null) {

			TextAppender sb = PooledTextBuilder.obtain();

			appendColumns(sb, cols);
			colNames = sb.getText();

			sb.release2();
		}

		count = db.countWhere(this, where, colNames);

		return count;
	}

	public long postBatch(Database db, List<?> items, QueryBuilder qb) throws Exception {

		// Fails every time here; a subclass has to override this to post a batch.
		throw new DbException("Unsupported batch posting operation");
	}

	public ATable loadById(Database db, long id, StringCipher helper) {

		ATable found = db.findById(this, id);

		if (found != null) {

			// Decryption happens on the loaded instance, which fills its plain columns from the
			// carrier column.
			found.decryptColumns(helper);
		}

		return found;
	}

	public boolean exists(Database db) {

		// Runs an update of only the sort column, matched by this row's id clause, and reports
		// true only when exactly one row was changed.
		ColumnList cols = ColumnList.ofColumn(getSortColumn());
		long id = getRowId();

		String where = (id > 0 ? buildIdWhere(id) : buildIdClause());
		// Without an id clause nothing is issued and the result is false.
		long count = where == null ? 0 : db.updateRow(this, cols, where);

		return (count == 1);
	}

	public ColumnList getKeyColumnSet() {

		Column kc = getSortColumn();
		ColumnList res = kc != null ? ColumnList.ofColumn(kc) : null;

		return res;
	}

	public long findRowId(Database db, String extra) {

		long id = 0;
		Column sort = getSortColumn();

		if (sort != null) {

			ColumnList query = ColumnList.ofColumn(sort);
			int limit = 1;
			RowCursor tc;

			// Selects the sort column, ordered by the same column, and returns at most one row, so
			// the result is the sort value of the first row in that ordering.
			tc = queryRows(db, query, query, extra, false, limit);

			if (tc != null) {

				try {

					if (tc.moveToFirst()) {

						id = tc.getLong(0);

					} else {

						// An empty result gives 0, so advanceId then gives the new row a sort
						// value of 1.
						id = 0;
					}

				} finally {

					tc.close();
				}
			}
		}

		return id;
	}

	public void advanceId(Database db, String extra) {

		Column sort = getSortColumn();

		if (sort != null) {

			long key = findRowId(db, extra);

			key++;
			// The sort column's value is set on this object only; nothing is written until the row
			// is inserted or updated.
			setColumnValue(sort, key);
		}
	}

	public String getExtraWhere(Database db, QueryBuilder qb) {

		return null;
	}

	public final long updateSortOrder(Database db, 
			SortOrder order, 
			String extra) {

		long res = 0;
		ColumnList sortCols;
		RowCursor tc;

		// The default getSelectColumns returns null, which leaves the query without order columns.
		sortCols = getSelectColumns(order.getField());

		tc = queryRows(
				db, 
				ColumnList.ofColumns(ID_COLUMN, getSortColumn()), 
				sortCols, 
				extra, 
				order.isAscending());

		if (tc != null) {

			// A single scratch instance is reused for every row, and loadRow refills it each time.
			ATable rec = newInstance();
			long seq = 1;

			try {

				db.beginTransaction();

				for(boolean more = tc.moveToFirst();
						more;
						more = tc.moveToNext()) {

					rec.loadRow(tc);

					// Rows are numbered 1, 2, 3 in cursor order, and only rows whose value differs
					// are written. With stored values 1, 5 and 3, the second and third rows become
					// 2 and 3, and res becomes 2.
					if (rec.getSortSeq() != seq) {

						rec.setSortSeq(seq);

						if (rec.exists(db)) {

							res++;
						}
					}

					seq++;
				}

				// The commit runs only when the loop finishes; on an exception the finally block
				// still closes the cursor and ends the transaction without committing.
				db.commitTransaction();

				getLogger().warn("Updated sort order rows [" + res + "]");

			} finally {

				tc.close();
				db.endTransaction();
			}
		}

		return res;
	}

	public int getTableType() {

		return 0;
	}

	public final boolean isReadOnly() {

		// Table type 2 marks a read-only table and 3 a temporary one, which Temp returns; the
		// default is 0.
		return (getTableType() == 2);
	}

	public final boolean isTemporary() {

		return (getTableType() == 3);
	}

	public void onLoad(Object value) {

	}

	public void onSave(Object value) {

	}

	public void encryptColumns(StringCipher helper) {

		if (helper != null) {

			Column[] cols = getEncryptedColumns();
			Column carrier = getEncryptedColumn();

			if (cols != null && carrier != null) {

				Object value;
				// The listed columns are written as comma-separated values, enciphered, and the
				// result is stored in the carrier column. The plain columns keep their values
				// until clearEncryptedColumns runs.
				String data = toValuesSql(cols);
				String encoded = helper.encrypt(data);

				value = encoded;
				setColumnValue(carrier, value);
			}
		}
	}

	public void decryptColumns(StringCipher helper) {

		if (helper != null) {

			Column[] cols = getEncryptedColumns();
			Column carrier = getEncryptedColumn();

			if (cols != null && carrier != null) {

				Object value = (String) getColumnValue(carrier);
				String encoded = (String) value;

				// A null or empty carrier leaves the plain columns as they are.
				if (!TextBuffer.isNullOrEmpty(encoded)) {

					String decoded = helper.decrypt(encoded);

					// The values are read back in the order of getEncryptedColumns, so that array
					// has to stay in the same order used for encryption.
					readValues(decoded, cols);
				}
			}
		}
	}

	public Column[] getEncryptedColumns() {

		return null;
	}

	public Column getEncryptedColumn() {

		return null;
	}

	public void clearEncryptedColumns() {

		Column[] cols = getEncryptedColumns();

		if (cols != null) {

			clearColumns(cols);
		}
	}

	public final long insertEncrypted(Database db, StringCipher helper) {

		long res;

		// The order matters: the values must be enciphered into the carrier before the plain
		// columns are cleared, and only then is the row inserted.
		encryptColumns(helper);
		clearEncryptedColumns();

		res = db.insertTable(this);

		return res;
	}

	public final long updateEncrypted(Database db, ColumnList cols, long id, StringCipher helper) {

		long res;
		boolean encrypt;
		Column carrier = null;

		// Works on a snapshot so the caller's column list does not gain the carrier column.
		cols = cols.snapshot();
		encrypt = hasEncryptedColumn(cols);

		if (encrypt) {

			encryptColumns(helper);

			carrier = getEncryptedColumn();

			// The carrier is added so the enciphered text is written along with the cleared plain
			// columns.
			cols.addColumn(carrier);
			clearEncryptedColumns();
		}

		res = db.updateById(this, cols, id);

		if (carrier != null) {

			cols.removeColumn(carrier);
		}

		return res;
	}

	public void onUpgradeData(Database db, int fromVersion, int toVersion) {

	}

	public void onUpgrade(DbConnection db, int fromVersion, int toVersion) {

	}

	public boolean canUpgrade(int fromVersion, int toVersion) {

		return false;
	}

	public final void addVersionColumn(DbConnection db, int fromVersion, int toVersion) {

		// The row-version column is added only when upgrading from version 23 or lower, and never
		// for read-only tables.
		if (fromVersion <= 23) {

			if (!isReadOnly()) {

				Column vc = rowVersionColumn;

				createColumn(db, vc);
			}
		}
	}

	/**
	 * Columns are matched by position rather than by name; a null or empty list gives false.
	 */
	protected final boolean hasEncryptedColumn(ColumnList cols) {

		boolean res = false;
		int count = cols != null ? cols.size() : 0;

		if (count != 0) {

			Column[] enc = getEncryptedColumns();
			int encCount = enc != null ? enc.length : 0;

			if (encCount != 0) {

				for(int i = 0; i < count; i++) {

					Column col = cols.getColumnDef(i);

					if (col != null) {

						for(int j = 0; j < encCount; j++) {

							if (col.getPosition() == enc[j].getPosition()) {

								res = true;
								break;
							}
						}
					}
				}
			}
		}

		return res;
	}

	@Override
	public final String encrypt(String data) {

		String res = null;
		// The key is the config attachment; when either it or the data is null, the result is null
		// and CryptoManager is not called.
		Object key = CSystem.getConfig().getAttachment();

		if (key != null && data != null) {

			CryptoManager cm = CryptoManager.getInstance();

			String encoded = cm.encryptObject(key, data);
			res = encoded;
		}

		return res;
	}

	@Override
	public final String decrypt(String data) {

		String res = null;
		Object key = CSystem.getConfig().getAttachment();

		if (key != null && data != null) {

			CryptoManager cm = CryptoManager.getInstance();

			res = cm.decryptObject(key, data);
		}

		return res;
	}

	/**
	 * If the helper is unavailable at first, availability is checked again only after
	 * db.needsUpgrade returns true; otherwise a DbException is thrown.
	 */
	public final StringCipher getCryptoHelper(Database db) {

		CryptoHelper helper = CryptoHelper.getInstance();
		boolean ok_to_enc = helper.isAvailable();

		if (!ok_to_enc) {

			ok_to_enc = (db != null
					&& db.needsUpgrade(getLogger())
					&& helper.isAvailable());

			if (!ok_to_enc) {

				throw new DbException(getTableName() + ": Crypto helper not available");
			}
		}

		return helper;
	}

	public final StatementBinder prepareStatement(Database db) {

		StatementBinder sb = null;

		// The default createStatement returns null, so nothing is bound unless a subclass
		// overrides it.
		sb = createStatement(db);

		if (sb != null) {

			sb.clearBindings();

			ColumnList cols = getColumns();
			int count = cols.size();
			Object value;

			for(int i = 0; i < count; i++) {

				Column cd = cols.getColumnDef(i);
				value = getColumnValue(cd);

				// Values are bound in getColumns order, which matches the placeholder order from
				// buildInsertSql.
				cd.setColumn(sb, value);
			}
		}

		return sb;
	}

	protected StatementBinder createStatement(Database db) {

		return null;
	}

	protected final StatementBinder compileInsert(Database db) {

		String sql = buildInsertSql();
		StatementBinder sb = null;

		try {

			sb = db.rawQuery(sql);

		} catch (Exception e) {

			// A compile failure is logged and null is returned.
			getLogger().trace("Compile insert statement [" + sql + "] error: " + e);
		}

		return sb;
	}

	/**
	 * Builds a positional insert; for columns _id and name it gives "insert into t (_id,name)
	 * values (?,?);".
	 */
	private final String buildInsertSql() {

		TextAppender sb = PooledTextBuilder.obtain();
		ColumnList cols = getColumns();
		int count = cols.size();

		sb.appendText("insert into ").appendText(getTableName());

		sb.appendText(" (");

		for(int i = 0; i < count; i++) {

			Column cd = cols.getColumnDef(i);
			sb.appendText(cd.getName());

			if (i + 1 < count) {

				sb.appendChar(',');
			}
		}

		sb.appendText(") values (");

		for(int i = 0; i < count; i++) {

			sb.appendChar('?');

			if (i + 1 < count) {

				sb.appendChar(',');
			}
		}

		sb.appendText(");");

		String sql = sb.getText();
		sb.release2();

		return sql;
	}

	public static final char openBrace() {

		return '{';
	}

	public static final char closeBrace() {

		return '}';
	}

	public static final char comma() {

		return ',';
	}

	public static final char tSeparator() {

		return 'T';
	}

	public static final char slashChar() {

		return '/';
	}

	public static final char colonChar() {

		return ':';
	}

	/**
	 * Reads one row of the form {v1, v2, ...} into the columns from getSelectColumnSet, or into
	 * getColumns when that is unset. Values are stored in that order, and spaces after commas and
	 * after the closing brace are skipped.
	 */
	public boolean parseRow(TokenReader reader) {

		ColumnList cols = getSelectColumnSet();
		if (cols == null) cols = getColumns();

		boolean res;
		int cc = cols.size();
		Column cd;
		Object value;

		// The integer read here is passed to skipCount when the row does not parse.
		int start = reader.readInt();
		reader.mark();

		res = !reader.atEnd() && reader.readChar() == openBrace();

		if (res) {

			reader.skipSpace();
			resetState();

			int i = 0;

			while(i < cc && !reader.atEnd()) {

				cd = cols.getColumnDef(i);
				value = cd.readRawValue(reader);

				// a missing first value ends the row
				if (value == null && i == 0) {

					break;
				}

				setColumnValue(cd, value);
				i++;

				reader.mark();

				if (!reader.atEnd()) {

					// Any character other than a comma after a value stops the loop, and it must
					// then be the closing brace.
					if (reader.readChar() != comma()) {

						break;
					}

					reader.skipSpace();
				}
			}

			res = !reader.atEnd() && reader.readChar() == closeBrace();

			if (res) {

				reader.skipSpace();
			}
		}

		if (!res) {

			// A failed row clears any values already stored, so no partly parsed row remains.
			resetState();
			reader.skipCount(start);
		}

		return res;
	}

	/**
	 * Reads a table header with its column list; rows of a table unknown
	 * to the database are read into a temporary table.
	 */
	static final ATable parseTable(TokenReader reader, Database db) {

		boolean ok = false;
		ATable t = null;
		int offset = reader.readInt();

		reader.mark();

		Log log = db.getLogger();

		char openBrace = openBrace();
		char colon = colonChar();
		char comma = comma();

		// The header has the form {name:col,col,...}, the same form appendRow writes.
		boolean json = !reader.atEnd() && reader.peekChar() == openBrace;

		if (json) {

			String tableName = reader.readNumber();

			if (tableName != null) {

				json = reader.peekChar() == colon;

				if (json) {

					t = db.findTable(tableName);

					if (t != null) {

						ColumnList cols = ColumnList.empty();
						Column col = null;

						for(boolean more = true;
								more;) {

							Column parsed = Column.parseColumn(reader);

							if (parsed != null) {

								// A header column is accepted only if the known table has a column
								// with that name, matched ignoring case. An unknown name ends the
								// list and leaves col null, so the whole header fails.
								col = t.findColumn(parsed.getName());

								if (col != null) {

									cols.addColumn(col);

									more = reader.readChar() == comma;

									if (more) {

										reader.peekChar();
									}

								} else {

									more = false;
								}

							} else {

								more = false;
							}
						}

						json = col != null;

						if (json) {

							char closeBrace = closeBrace();

							json = reader.peekChar() == closeBrace;

							if (json) {

								// A header with no usable columns is rejected, and the reader is
								// moved back by the offset as for any failure.
								if (cols.size() == 0) {

									if (log.isDebugEnabled()) {

										log.warn("No columns defined in table [" + tableName + "]");
									}

								} else {

									t.setSelectColumns(cols);
									ok = true;
								}
							}
						}

					} else {

						// skip data

						if (log.isDebugEnabled()) {

							log.warn("Table [" + tableName + "] not defined in database, skip data import");
						}

						// A Temp table takes its columns from the header, and the rows that follow
						// are parsed into it.
						t = new Temp(tableName);
						ok = parseTableData(reader, t);
					}
				}
			}
		}

		if (!ok) {

			// On failure the offset read at the start goes to skipCount, and null is returned.
			reader.skipCount(offset);
			t = null;
		}

		return t;
	}

	final TextAppender appendRow(TextAppender sb, int version) {

		char comma = comma();

		sb.appendChar(openBrace());
		sb.appendText(getTableName()).appendChar(colonChar());

		// Uses the query columns when they are set; otherwise every column definition is written.
		ColumnList cols = getQueryColumns();
		if (cols == null) cols = getColumns();

		int cc = cols.size();
		Column cd;

		for(int i = 0; i < cc; i++) {

			cd = cols.getColumnDef(i);
			cd.writeDefinition(sb, version);

			if (i + 1 < cc) {

				sb.appendChar(comma);
			}
		}

		sb.appendChar(closeBrace());

		return sb;
	}

	private static boolean parseTableData(TokenReader reader, ATable t) {

		boolean ok = false;
		char closeBrace = closeBrace();
		char comma = comma();

		ColumnList cols = t.getColumns();
		Column col;
		boolean more;

		for(more = !reader.atEnd();
				more;) {

			col = Column.parseColumn(reader);

			if (col != null) {

				// The Temp columns are numbered in header order: the third new column gets
				// position 2.
				addColumn(col, cols);

				more = reader.readChar() == comma;

				if (more) {

					reader.peekChar();
					more = !reader.atEnd();
				}

			} else {

				more = false;
			}
		}

		// Rows are parsed only when the header ends at a closing brace and has at least one
		// column. Parsing stops at the first row that fails.
		ok = reader.peekChar() == closeBrace && cols.size() != 0;

		if (ok) {

			while(!reader.atEnd()) {

				if (!t.parseRow(reader)) {

					break;
				}
			}
		}

		return ok;
	}

	public ColumnList getQueryColumns() {

		return defaultColumns;
	}

	public ColumnList getSelectColumnSet() {

		return selectColumns;
	}

	public final void setSelectColumns(ColumnList cols) {

		selectColumns = cols;
	}

	public final void parseValues(TokenReader reader, Column[] cols) {

		int count = cols != null ? cols.length : 0;

		if (count != 0) {

			for(int i = 0; i < count; i++) {

				if (reader.atEnd()) {

					break;
				}

				Column cd = cols[i];
				// Values are read in array order, and reading stops at end of input or when
				// lookChar does not return a comma.
				Object value = cd.readRawValue(reader);

				setColumnValue(cd, value);

				if (reader.lookChar() != ',') {

					break;
				}
			}
		}
	}

	public final void readValues(String s, Column[] cols) {

		TokenReader r = StringCharReader.fromString(s);
		parseValues(r, cols);
		r.release2();
	}

	public final TextAppender appendValues(TextAppender sb, Column[] cols) {

		int count = cols != null ? cols.length : 0;

		if (count != 0) {

			for(int i = 0; i < count; i++) {

				Column cd = cols[i];
				Object value = getColumnValue(cd);

				cd.appendValue(sb, value);

				if (i + 1 < count) {

					sb.appendChar(',');
				}
			}
		}

		return sb;
	}

	public final String toValuesSql(Column[] cols) {

		TextAppender sb = PooledTextBuilder.obtain();

		appendValues(sb, cols);

		String s = sb.getText();
		sb.release2();

		return s;
	}

	/**
	 * Splits on commas and looks up each name ignoring case; names are matched exactly as split,
	 * so spaces are kept. Unknown names are dropped, and an empty result is returned as null.
	 */
	public final ColumnList parseColumnList(String colNames) {

		String[] cnv;
		int count;

		if (TextBuffer.isNullOrEmpty(colNames)) {

			cnv = null;
			count = 0;

		} else {

			cnv = colNames.split(",");
			count = cnv != null ? cnv.length : 0;
		}

		ColumnList cols;
		Column cd;

		cols = ColumnList.empty();

		for(int i = 0; i < count; i++) {

			cd = findColumn(cnv[i]);

			if (cd != null) {

				cols.addColumn(cd);
			}
		}

		count = cols.size();

		if (count <= 0) {
			cols = null;
		}

		return cols;
	}

	public final String toColumnNames(ColumnList cols) {

		String s = cols != null ? cols.toNameList() : null;
		return s;
	}	

	public static final TextAppender appendColumns(TextAppender sb, ColumnList cols) {

		if (cols != null) {

			return cols.appendNames(sb);
		}

		return sb;
	}

	public static final TextAppender appendColumnsWithOrder(TextAppender sb, ColumnList cols, boolean asc, int coll) {

		if (cols != null) {

			int count = cols.size();
			KeyProvider kp;
			Column cd;
			boolean asc2;

			for(int i = 0; i < count; i++) {

				kp = cols.getColumn(i);

				// A plain column uses the shared direction, while a SortKeyHolder uses its own
				// isEnabled value as the direction.
				if (kp instanceof Column) {

					cd = (Column) kp;
					asc2 = asc;

				} else {

					SortKeyHolder skh = (SortKeyHolder) kp;

					cd = skh.getKey();
					asc2 = skh.isEnabled();
				}

				Collation.appendOrderTerm(sb, cd, asc2, coll);

				if (i + 1 < count) {

					sb.appendChar(',');
				}
			}
		}

		return sb;
	}

	public static final TextAppender appendLimit(TextAppender sb, int limit, int offset) {

		// A negative limit adds nothing; limit 10 with offset 20 gives " limit 20,10", offset
		// first.
		if (limit >= 0) {

			sb.appendText(" limit ").appendInt(offset).appendChar(',').appendInt(limit);
		}

		return sb;
	}

	public final TextAppender appendUpdateSet(TextAppender sb) {

		ColumnList cols;
		cols = getColumns();

		sb.appendChar(openBrace());

		int cc = cols.size();
		Column cd;
		Object value;

		for(int i = 0; i < cc; i++) {

			cd = cols.getColumnDef(i);
			sb.appendText(cd.getName()).appendChar('=');

			value = getColumnValue(cd);

			// A null value leaves nothing after the '=', so the result looks like "{a=1,b=}".
			if (value != null) {

				cd.appendValue(sb, value);
			}

			if (i + 1 < cc) {

				sb.appendChar(comma());
			}
		}

		sb.appendChar(closeBrace());

		return sb;
	}

	public final String toUpdateSql() {

		String s;
		TextAppender sb = PooledTextBuilder.obtain();

		appendUpdateSet(sb);

		s = sb.getText();
		sb.release2();

		return s;
	}

	public final Column findColumn(String columnName) {

		Column out = null;
		ColumnList cols = getColumns();

		if (cols != null) {

			int count = cols.size();
			Column cd;

			for(int i = 0; i < count; i++) {

				cd = cols.getColumnDef(i);

				if (cd.getName().equalsIgnoreCase(columnName)) {

					out = cd;
					break;
				}
			}
		}

		return out;
	}

	public ColumnList getConstraints() {

		return constraints;
	}

	public void setConstraints(ColumnList constraints) {

		this.constraints = constraints;
	}

	public ColumnList getColumnsFor(ColumnSet group) {

		return getColumns();
	}

	public ColumnList getSelectColumns(SortField so) {

		return null;
	}

	public final long getRowId() {

		// An unset id, or one stored as anything other than Long or Integer, comes back as -1.
		return asLong(getColumnValue(ID_COLUMN));
	}

	public final void setRowId(long id) {

		setColumnValue(ID_COLUMN, id);
	}

	public final void clearRowId() {

		setColumnValue(ID_COLUMN, null);
	}

	public final long getCreateTime() {

		return asLong(getColumnValue(createTimeColumn));
	}

	public final void setCreateTime(long time) {

		setColumnValue(createTimeColumn, time);
	}

	public final void setUpdateTime(long time) {

		setColumnValue(updateTimeColumn, time);
	}

	public final long getRowVersion() {

		// The default is -1 so that a missing row version can be told apart from version 0.
		return asLong(getColumnValue(rowVersionColumn), -1L);
	}

	public final void setRowVersion(long version) {

		setColumnValue(rowVersionColumn, version);
	}

	public Column getSortColumn() {

		return null;
	}

	public long getSortSeq() {

		Column c = getSortColumn();

		if (c != null) {
			Object value = getColumnValue(c);
			// A null or non-integer value gives 1000, which is the same as the column's SQL
			// default.
			return asLong(value, 1000);
		}

		throw new DbException("Column ["
				+ sortSeqColumn.getName()
				+ "] not available");
	}

	public void setSortSeq(long seq) {

		Column c = getSortColumn();

		if (c != null) {
			setColumnValue(c, seq);

		} else {

			throw new DbException("Column ["
					+ sortSeqColumn.getName()
					+ "] not available");
		}
	}

	public String getIdColumnName() {

		return ID_COLUMN.getName();
	}

	public String buildIdWhere(long id) {

		return getIdColumnName() + "=" + id;
	}

	public String buildIdClause() {

		long id = getRowId();

		// Only negative ids give null, so an id of 0 still gives "_id=0".
		return id < 0 ? null : buildIdWhere(id);
	}

	public final Object getColumnValue(Column cd) {

		int position = cd.getPosition();
		// A column with a negative position has no slot: reading it gives null, and setColumnValue
		// ignores writes to it.
		return position < 0 ? null : session.get(position);
	}

	public final void setColumnValue(Column cd, Object value) {

		int position = cd.getPosition();
		if (position >= 0) session.setAt(value, position);
	}

	public final void clearColumn(Column cd) {

		setColumnValue(cd, null);
	}

	public void resetState() {

		session.clearAll();
	}

	public final void clearColumns(Column[] cols) {

		int count = cols != null ? cols.length : 0;

		if (count != 0) {

			for(int i = 0; i < count; i++) {

				clearColumn(cols[i]);
			}
		}
	}

	public final long asLong(Object in) {

		return asLong(in, -1L);
	}

	/**
	 * Only Long and Integer values are converted; any other type gives the default.
	 */
	public final long asLong(Object in, long defaultValue) {

		long out = defaultValue;

		if (in != null) {

			if (in instanceof Long) {

				out = ((Long) in).longValue();

			} else if (in instanceof Integer) {

				out = ((Integer) in).longValue();
			}
		}

		return out;
	}

	public final long getLongColumn(Column cd, long defaultValue) {

		Object in = getColumnValue(cd);
		return asLong(in, defaultValue);
	}

	/**
	 * Wraps the text in single quotes and doubles each quote inside, so it's becomes 'it''s'. Null
	 * or empty input gives ''.
	 */
	public static String quote(String val) {

		String out;

		int count = val != null ? val.length() : 0;

		if (count != 0) {

			StringBuilder sb = new StringBuilder();
			char c;

			sb.append('\'');

			for(int i = 0; i < count; i++) {

				c = val.charAt(i);
				sb.append(c);

				if (c == '\'') {

					sb.append(c);
				}
			}

			sb.append('\'');
			out = sb.toString();

		} else {

			out = "''";
		}

		return out;
	}

	static final ColumnList getTimestampColumns() {

		return timestampColumns;
	}

	@Override
	public String toString() {

		String s;
		TextAppender sb = PooledTextBuilder.obtain();
		DbManager mm = DbManager.getManager();

		appendRow(sb, mm.getVersion());
		s = sb.getText();

		sb.release2();
		return s;
	}

	protected static final void addColumn(Column cd, ColumnList cols) {

		// The position is the list size before the add, so a column added to a list of three gets
		// position 3. Because the columns are static objects, the position is shared by every
		// table that uses them.
		int size = cols.size();

		cols.addIfAbsent(cd);
		cd.setPosition(size);
	}

	protected static final void copyColumnsInto(ColumnList source, ColumnList dest) {

		dest.clearColumns();
		dest.addAllFrom(source);
	}

	/**
	 * Clears the list and then fixes the shared columns at positions _id 0, create_time 1,
	 * update_time 2 and row_version 3.
	 */
	protected static void addStandardColumns(ColumnList cols) {

		cols.clearColumns();

		addColumn(ID_COLUMN, cols);
		addColumn(createTimeColumn, cols);
		addColumn(updateTimeColumn, cols);
		addColumn(rowVersionColumn, cols);
	}

	protected static void resetColumns(ColumnList cols) {

		cols.clearColumns();
	}

	public static class Temp extends ATable {

		/**
		 * Filled by parseTableData as header columns are read; it starts empty.
		 */
		private ColumnList columns;

		public Temp(String tableName) {

			super(tableName);
			columns = ColumnList.createStatic();
		}

		@Override
		protected void finalize() {

			// Any Throwable from releasing the pooled list is swallowed, so finalize here throws
			// nothing.
			try {
				super.finalize();
			} catch (Throwable t) {
			}
		}

		@Override
		public ColumnList getColumns() {

			return columns;
		}

		@Override
		public int getTableType() {

			return 3;
		}
	}
}
