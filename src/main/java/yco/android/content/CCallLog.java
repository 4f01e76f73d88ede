/*
 * Maps the Android call log to a table of column objects, and a static block fills the shared
 * column list that getColumns returns. buildIdClause identifies the current row by its number,
 * date and type, which it reads through the getters. It builds the where clause with a pooled text
 * builder. Projections are fixed static lists: BASIC yields the id and the number, and selects use
 * number and date whatever the sort order.
 */
package yco.android.content;

import android.net.Uri;
import android.provider.CallLog;

import app.lib.db.Column;
import app.lib.db.ColumnList;
import app.lib.db.ColumnSet;
import app.lib.db.SortField;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * Ignored columns: 
 * CACHED_LOOKUP_URI (text), CACHED_MATCHED_NUMBER (text), CACHED_NORMALIZED_NUMBER (text), CACHED_PHOTO_ID 
 */
public final class CCallLog extends AContentTable {

	public static final Uri contentUri = CallLog.Calls.CONTENT_URI;
	/**
	 * Same constant as contentUri; both refer to the call log's calls table.
	 */
	public static final Uri logUri = CallLog.Calls.CONTENT_URI;

	public static final Column numberColumn = new app.lib.db.TextColumn(CallLog.Calls.NUMBER, null);
	public static final Column nameColumn = new app.lib.db.TextColumn(CallLog.Calls.CACHED_NAME, null);
	public static final Column numberLabelColumn = new app.lib.db.TextColumn(CallLog.Calls.CACHED_NUMBER_LABEL, null);
	public static final Column numberTypeColumn = new app.lib.db.IntegerColumn(CallLog.Calls.CACHED_NUMBER_TYPE, null);
	public static final Column dateColumn = new app.lib.db.IntegerColumn(CallLog.Calls.DATE, null);
	public static final Column durationColumn = new app.lib.db.IntegerColumn(CallLog.Calls.DURATION, null);
	public static final Column typeColumn = new app.lib.db.IntegerColumn(CallLog.Calls.TYPE, null);
	public static final Column newColumn = new app.lib.db.IntegerColumn(CallLog.Calls.NEW, null);
	public static final Column isReadColumn = new app.lib.db.IntegerColumn(CallLog.Calls.IS_READ, null);

	/**
	 * Starts empty, but the static block at the end of the class adds all ten call-log columns, so
	 * after class initialization it is the full column set despite its name.
	 */
	private static final ColumnList emptyProjection = ColumnList.createStatic();
	private static final ColumnList basicProjection = ColumnList.ofStaticColumns(ID_COLUMN, numberColumn);
	private static final ColumnList fullProjection = ColumnList.ofStaticColumns(numberColumn, nameColumn, numberLabelColumn, numberTypeColumn, dateColumn, durationColumn, typeColumn, newColumn, isReadColumn);
	private static final ColumnList summaryProjection = ColumnList.ofStaticColumns(numberColumn, dateColumn);
	private static final ColumnList summaryOrder = ColumnList.ofStaticColumns(dateColumn, numberColumn);

	/**
	 * Created before the static block fills emptyProjection; getColumns returns the list reference
	 * itself, so later callers see the filled list.
	 */
	public static final AContentTable INSTANCE = new CCallLog();

	public CCallLog() {
		super("cp_call_log");
	}

	public String getNumber() {
		return (String) getColumnValue(numberColumn);
	}

	public long getDate() {
		// A missing date falls back to the 0L default passed here.
		return getLongColumn(dateColumn, 0L);
	}
	
	public int getType() {
		// Read as a long with a default of 0, then narrowed to int for the where clause.
		return (int) getLongColumn(typeColumn, 0L);
	}

	@Override
	public ColumnList getConstraints() {
		return null;
	}

	@Override
	public ColumnList getColumns() {
		return emptyProjection;
	}

	@Override
	public ColumnList getColumnsFor(final ColumnSet columnSet) {
		return columnSet == ColumnSet.BASIC ?
				basicProjection : emptyProjection;
	}

	@Override
	public ColumnList getSelectColumns(final SortField order) {
		return summaryProjection;
	}

	/**
	 * Identifies the row by number, date and type
	 */
	@Override
	public String buildIdClause() {
		// Example: number 555, date 1000 and type 2 give number=<quoted 555> and date=1000 and
		// type=2. Only the number goes through quote(); date and type are appended as plain
		// numbers.
		return buildWhere(getNumber(), getDate(), getType());
	}

	// PRIVATE STUFF

	private static final String buildWhere(String number, long date, int type) {
		TextAppender builder = PooledTextBuilder.obtain();
		builder.appendText(numberColumn.getName()).append('=').appendText(quote(number));
		builder.appendText(" and ").appendText(dateColumn.getName()).append('=').appendLong(date);
		builder.appendText(" and ").appendText(typeColumn.getName()).append('=').appendInt(type);
		// getText() must run before release2(), which hands the builder back to the pool for reuse.
		String result = builder.getText();
		builder.release2();
		return result;
	}
	
	/**
	 * Adds the id plus the nine call-log columns to emptyProjection, in table order.
	 */
	private static void initColumns() {
		addColumn(ID_COLUMN, emptyProjection);
		addColumn(numberColumn, emptyProjection);
		addColumn(nameColumn, emptyProjection);
		addColumn(numberLabelColumn, emptyProjection);
		addColumn(numberTypeColumn, emptyProjection);
		addColumn(dateColumn, emptyProjection);
		addColumn(durationColumn, emptyProjection);
		addColumn(typeColumn, emptyProjection);
		addColumn(newColumn, emptyProjection);
		addColumn(isReadColumn, emptyProjection);
	}

	static {
		// Static initializers run in textual order, so this block must stay below the column and
		// list fields; placed above them, addColumn would receive nulls.
		initColumns();
	}

}
