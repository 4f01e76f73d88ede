/*
 * Abstract base for media-store tables that defines the column objects shared by every media table
 * and a helper that puts them into a subclass's column list. Subclasses call getRowColumns first
 * from their static setup and then add their own columns. Unless they override them, subclasses
 * inherit null constraints and a null id clause.
 */
package yco.android.content;

import app.lib.db.Column;
import app.lib.db.ColumnList;

public abstract class AMediaTable extends AContentTable {
	
	/* Interface between Media content providers
	_ID
	_DATA
	_SIZE
	_DISPLAY_NAME
	TITLE
	DATE_ADDED
	DATE_MODIFIED
	MIME_TYPE
	*/
	public static final Column dataColumn = new app.lib.db.TextColumn("_data", null);
	public static final Column displayNameColumn = new app.lib.db.TextColumn("_display_name", null);
	public static final Column sizeColumn = new app.lib.db.IntegerColumn("_size", null);
	public static final Column titleColumn = new app.lib.db.TextColumn("title", null);

	public static final Column dateAddedColumn = new app.lib.db.IntegerColumn("date_added", null);
	public static final Column dateModifiedColumn = new app.lib.db.IntegerColumn("date_modified", null);
	public static final Column mimeTypeColumn = new app.lib.db.TextColumn("mime_type", null);
	
	public AMediaTable(final String tableName) {
		super(tableName);
	}
		
	/**
	 * No default constraints
	 */
	@Override
	public ColumnList getConstraints() {
		return null;
	}
	
	@Override
	public String buildIdClause() {
		return null;
	}
	
	/**
	 * Calls resetColumns on the given list before adding, so subclasses call it before adding
	 * their own columns. Afterwards the list holds these eight columns in this order: id, data,
	 * date added, date modified, display name, mime type, size, title.
	 */
	protected static void getRowColumns(final ColumnList columns) {
		resetColumns(columns);
		addColumn(ID_COLUMN, columns);
		addColumn(dataColumn, columns);
		addColumn(dateAddedColumn, columns);
		addColumn(dateModifiedColumn, columns);
		addColumn(displayNameColumn, columns);
		addColumn(mimeTypeColumn, columns);
		addColumn(sizeColumn, columns);
		addColumn(titleColumn, columns);
	}
	
}
