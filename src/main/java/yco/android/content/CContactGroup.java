/*
 * Describes the contact groups table and its summary variant. Both of its main projections start
 * empty, and a static block fills them. The full list gets the id and seven group columns and is
 * then copied into the summary list, which also receives the member and phone counts. getColumns
 * and getColumnsFor always return the full list; constraints are five group fields and selects
 * project the title.
 */
package yco.android.content;

import android.net.Uri;
import android.provider.ContactsContract.Groups;

import app.lib.db.Column;
import app.lib.db.ColumnList;
import app.lib.db.ColumnSet;
import app.lib.db.SortField;

public final class CContactGroup extends AContactTable {

	/* Interface between Contact content providers
	 */
	public static final Uri groupUri = Groups.CONTENT_URI;		
	/**
	 * Same constant as groupUri.
	 */
	public static final Uri groupUriAlt = Groups.CONTENT_URI;		
	/**
	 * Summary URI whose rows carry the two count columns that are added only to summaryProjection.
	 */
	public static final Uri groupSummaryUri = Groups.CONTENT_SUMMARY_URI;	
	
	public static final Column dataSetColumn = new app.lib.db.TextColumn(Groups.DATA_SET, null);
	public static final Column titleColumn = new app.lib.db.TextColumn(Groups.TITLE, null);	
	public static final Column notesColumn = new app.lib.db.TextColumn(Groups.NOTES, null);	
	public static final Column systemIdColumn = new app.lib.db.TextColumn(Groups.SYSTEM_ID, null);	
	public static final Column groupVisibleColumn = new app.lib.db.IntegerColumn(Groups.GROUP_VISIBLE, null);	
	public static final Column deletedColumn = new app.lib.db.IntegerColumn(Groups.DELETED, null);	
	public static final Column shouldSyncColumn = new app.lib.db.IntegerColumn(Groups.SHOULD_SYNC, null);	
	public static final Column summCountColumn = new app.lib.db.IntegerColumn(Groups.SUMMARY_COUNT, null);	
	public static final Column summPhonesColumn = new app.lib.db.IntegerColumn(Groups.SUMMARY_WITH_PHONES, null);

	/**
	 * buildInsertSql fills this list with eight columns; it is returned for every ColumnSet.
	 */
	private static final ColumnList fullProjection = ColumnList.createStatic();
	/**
	 * Built as the eight full columns plus the summary count and summary-with-phones columns, ten
	 * in all.
	 */
	private static final ColumnList summaryProjection = ColumnList.createStatic();	

	private static final ColumnList idTitleProjection = ColumnList.ofStaticColumns(ID_COLUMN, titleColumn);
	private static final ColumnList extendedProjection = ColumnList.ofStaticColumns(dataSetColumn, titleColumn, notesColumn, systemIdColumn, groupVisibleColumn, shouldSyncColumn);
	
	/**
	 * Title, notes, system id, visibility and should-sync; used as the constraint list.
	 */
	private static final ColumnList defaultProjection = ColumnList.ofStaticColumns(titleColumn, notesColumn, systemIdColumn, groupVisibleColumn, shouldSyncColumn);
	private static final ColumnList nameProjection = ColumnList.ofStaticColumn(titleColumn);

	public static final AContentTable INSTANCE = new CContactGroup();
	
	public CContactGroup() {
		super("cp_contact_group");
	}

	@Override
	public ColumnList getConstraints() {
		return defaultProjection;
	}
	
	@Override
	public ColumnList getColumns() {
		return fullProjection;
	}
	
	@Override
	public ColumnList getColumnsFor(final ColumnSet columnSet) {
		return fullProjection;
	}
	
	@Override
	public ColumnList getSelectColumns(final SortField order) {
		return nameProjection;
	}
	
	private static void buildInsertSql() {
		addColumn(ID_COLUMN, fullProjection);
		addColumn(dataSetColumn, fullProjection);
		addColumn(titleColumn, fullProjection);
		addColumn(notesColumn, fullProjection);
		addColumn(systemIdColumn, fullProjection);
		addColumn(groupVisibleColumn, fullProjection);
		addColumn(deletedColumn, fullProjection);
		addColumn(shouldSyncColumn, fullProjection);
		// The copy must come after the full list is complete and before the counts are added. That
		// way the summary list gets all eight base columns and the full list never gains the
		// counts.
		copyColumnsInto(fullProjection, summaryProjection);
		addColumn(summCountColumn, summaryProjection);
		addColumn(summPhonesColumn, summaryProjection);
	}

	static {
		buildInsertSql();
	}

}
