/*
 * Describes the contacts data table, where each row holds one typed item of contact information
 * whose meaning depends on its mimetype. Columns are declared once as static objects, and a static
 * block fills the shared column list with all twenty-six of them. The overrides choose fixed
 * projections: BASIC gets the id and row metadata, selects use mimetype and display name, and the
 * constraints are the two primary flags. The generic data and sync columns are typed as serialized
 * values because the provider reuses them for different kinds of content.
 */
package yco.android.content;

import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;

import app.android.PrefKeys;
import app.lib.db.Column;
import app.lib.db.ColumnList;
import app.lib.db.ColumnSet;
import app.lib.db.SortField;

public final class CContactData extends AContactTable implements PrefKeys {

	/* Interface between Contact content providers
	 */
	public static final Uri dataUri = Data.CONTENT_URI;
	/**
	 * Data and ContactsContract.Data name the same class, so this equals dataUri.
	 */
	public static final Uri dataUriAlt = ContactsContract.Data.CONTENT_URI;

	public static final Column rawContactIdColumn = new app.lib.db.IntegerColumn(Data.RAW_CONTACT_ID, null);
	public static final Column mimetypeColumn = new app.lib.db.TextColumn(Data.MIMETYPE, null);
	public static final Column dataDisplayNameColumn = new app.lib.db.TextColumn(Data.DISPLAY_NAME, null);
	public static final Column isPrimaryColumn = new app.lib.db.IntegerColumn(Data.IS_PRIMARY, null);
	public static final Column isSuperPrimaryColumn = new app.lib.db.IntegerColumn(Data.IS_SUPER_PRIMARY, null);
	public static final Column dataVersionColumn = new app.lib.db.IntegerColumn(Data.DATA_VERSION, null);

	/**
	 * DATA1 to DATA15 are generic slots whose content varies by mimetype, so they use the
	 * serialized value type rather than a fixed text or integer column.
	 */
	public static final Column data1Column = new app.lib.db.SerializedValueType(Data.DATA1, null);
	public static final Column data2Column = new app.lib.db.SerializedValueType(Data.DATA2, null);
	public static final Column data3Column = new app.lib.db.SerializedValueType(Data.DATA3, null);
	public static final Column data4Column = new app.lib.db.SerializedValueType(Data.DATA4, null);
	public static final Column data5Column = new app.lib.db.SerializedValueType(Data.DATA5, null);
	public static final Column data6Column = new app.lib.db.SerializedValueType(Data.DATA6, null);
	public static final Column data7Column = new app.lib.db.SerializedValueType(Data.DATA7, null);
	public static final Column data8Column = new app.lib.db.SerializedValueType(Data.DATA8, null);
	public static final Column data9Column = new app.lib.db.SerializedValueType(Data.DATA9, null);
	public static final Column data10Column = new app.lib.db.SerializedValueType(Data.DATA10, null);
	public static final Column data11Column = new app.lib.db.SerializedValueType(Data.DATA11, null);
	public static final Column data12Column = new app.lib.db.SerializedValueType(Data.DATA12, null);
	public static final Column data13Column = new app.lib.db.SerializedValueType(Data.DATA13, null);
	public static final Column data14Column = new app.lib.db.SerializedValueType(Data.DATA14, null);
	public static final Column data15Column = new app.lib.db.SerializedValueType(Data.DATA15, null);

	/**
	 * The sync columns are reserved for sync adapters and may hold values of any kind, so they use
	 * the same serialized type.
	 */
	public static final Column dataSync1Column = new app.lib.db.SerializedValueType(Data.SYNC1, null);
	public static final Column dataSync2Column = new app.lib.db.SerializedValueType(Data.SYNC2, null);
	public static final Column dataSync3Column = new app.lib.db.SerializedValueType(Data.SYNC3, null);
	public static final Column dataSync4Column = new app.lib.db.SerializedValueType(Data.SYNC4, null);

	/**
	 * Starts empty; buildInsertSql fills it with all twenty-six columns. getColumns returns this
	 * list, and getColumnsFor returns it for every set except BASIC.
	 */
	private static final ColumnList emptyProjection = ColumnList.createStatic();
	
	/**
	 * Seven columns (id, raw contact id, mimetype, display name, both primary flags and data
	 * version), returned for ColumnSet.BASIC.
	 */
	private static final ColumnList basicProjection = ColumnList.ofStaticColumns(ID_COLUMN, rawContactIdColumn, mimetypeColumn, dataDisplayNameColumn, isPrimaryColumn, isSuperPrimaryColumn, dataVersionColumn);

	private static final ColumnList primaryProjection = ColumnList.ofStaticColumns(mimetypeColumn, isPrimaryColumn, isSuperPrimaryColumn);

	/**
	 * is_primary and is_super_primary, returned as the constraint list.
	 */
	private static final ColumnList flagsProjection = ColumnList.ofStaticColumns(isPrimaryColumn, isSuperPrimaryColumn);

	private static final ColumnList rawFlagsProjection = ColumnList.ofStaticColumns(rawContactIdColumn, mimetypeColumn, isPrimaryColumn, isSuperPrimaryColumn);

	/**
	 * Used for selects whatever sort order is passed.
	 */
	private static final ColumnList mimetypeNameProjection = ColumnList.ofStaticColumns(mimetypeColumn, dataDisplayNameColumn);
	
	/**
	 * Built before the static block fills emptyProjection; callers that read getColumns later see
	 * the filled list because the same reference is returned.
	 */
	public static final AContentTable INSTANCE = new CContactData();

	public CContactData() {
		super("cp_contact_data");
	}

	@Override
	public ColumnList getConstraints() {
		return flagsProjection;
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
		return mimetypeNameProjection;
	}
	
	/**
	 * Adds the id and six metadata columns, then DATA1 to DATA15, then SYNC1 to SYNC4: twenty-six
	 * columns, in that order.
	 */
	private static void buildInsertSql() {
		addColumn(ID_COLUMN, emptyProjection);
		addColumn(rawContactIdColumn, emptyProjection);
		addColumn(mimetypeColumn, emptyProjection);
		addColumn(dataDisplayNameColumn, emptyProjection);
		addColumn(isPrimaryColumn, emptyProjection);
		addColumn(isSuperPrimaryColumn, emptyProjection);
		addColumn(dataVersionColumn, emptyProjection);
		addColumn(data1Column, emptyProjection);
		addColumn(data2Column, emptyProjection);
		addColumn(data3Column, emptyProjection);
		addColumn(data4Column, emptyProjection);
		addColumn(data5Column, emptyProjection);
		addColumn(data6Column, emptyProjection);
		addColumn(data7Column, emptyProjection);
		addColumn(data8Column, emptyProjection);
		addColumn(data9Column, emptyProjection);
		addColumn(data10Column, emptyProjection);
		addColumn(data11Column, emptyProjection);
		addColumn(data12Column, emptyProjection);
		addColumn(data13Column, emptyProjection);
		addColumn(data14Column, emptyProjection);
		addColumn(data15Column, emptyProjection);
		addColumn(dataSync1Column, emptyProjection);
		addColumn(dataSync2Column, emptyProjection);
		addColumn(dataSync3Column, emptyProjection);
		addColumn(dataSync4Column, emptyProjection);
	}

	static {
		// Placed after all the field initializers so every column exists when it runs, since
		// static initialization follows textual order.
		buildInsertSql();
	}

}
