/*
 * Describes the raw contacts table, which holds one row per account-specific contact. A static
 * block fills the shared column list with all nineteen columns. getColumnsFor returns that full
 * list for every column set, BASIC included. Constraints are eleven usage, aggregation, source and
 * sync columns, and selects project the account name and type. The sync columns are typed as
 * serialized values because sync adapters may store any kind of value in them.
 */
package yco.android.content;

import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;
import java.util.List;

import app.android.PrefKeys;
import app.lib.db.Column;
import app.lib.db.ColumnList;
import app.lib.db.ColumnSet;
import app.lib.db.SortField;

public final class CContactRaw extends AContactTable implements PrefKeys {

	/* Interface between Contact content providers
	 */
	public static final Uri rawUri = RawContacts.CONTENT_URI;		
	/**
	 * ContactsContract.RawContacts is the imported RawContacts class, so this equals rawUri.
	 */
	public static final Uri rawUriAlt = ContactsContract.RawContacts.CONTENT_URI; 
	
	public static final Column contactIdColumn = new app.lib.db.IntegerColumn(RawContacts.CONTACT_ID, null);
	public static final Column accountNameColumn = new app.lib.db.TextColumn(RawContacts.ACCOUNT_NAME, null);
	public static final Column accountTypeColumn = new app.lib.db.TextColumn(RawContacts.ACCOUNT_TYPE, null);
	public static final Column aggregationModeColumn = new app.lib.db.IntegerColumn(RawContacts.AGGREGATION_MODE, null);
	public static final Column deletedColumn = new app.lib.db.IntegerColumn(RawContacts.DELETED, null);

	public static final Column timesContactedColumn = new app.lib.db.IntegerColumn(RawContacts.TIMES_CONTACTED, null);
	public static final Column lastTimeContactedColumn = new app.lib.db.IntegerColumn(RawContacts.LAST_TIME_CONTACTED, null);
	public static final Column starredColumn = new app.lib.db.IntegerColumn(RawContacts.STARRED, null);
	public static final Column customRingtoneColumn = new app.lib.db.TextColumn(RawContacts.CUSTOM_RINGTONE, null);
	public static final Column sendToVoicemailColumn = new app.lib.db.IntegerColumn(RawContacts.SEND_TO_VOICEMAIL, null);

	public static final Column dataSetColumn = new app.lib.db.TextColumn(RawContacts.DATA_SET, null);
	public static final Column sourceIdColumn = new app.lib.db.TextColumn(RawContacts.SOURCE_ID, null);
	public static final Column versionColumn = new app.lib.db.IntegerColumn(RawContacts.VERSION, null);
	public static final Column dirtyColumn = new app.lib.db.IntegerColumn(RawContacts.DIRTY, null);

	/**
	 * SYNC1 to SYNC4 are free-form sync adapter fields, so they use the serialized value type.
	 */
	public static final Column sync1Column = new app.lib.db.SerializedValueType(RawContacts.SYNC1, null);
	public static final Column sync2Column = new app.lib.db.SerializedValueType(RawContacts.SYNC2, null);
	public static final Column sync3Column = new app.lib.db.SerializedValueType(RawContacts.SYNC3, null);
	public static final Column sync4Column = new app.lib.db.SerializedValueType(RawContacts.SYNC4, null);

	/**
	 * Starts empty; buildInsertSql adds all nineteen columns, and both getColumns and
	 * getColumnsFor return this list.
	 */
	private static final ColumnList emptyProjection = ColumnList.createStatic();
	
	private static final ColumnList basicProjection = ColumnList.ofStaticColumns(ID_COLUMN, contactIdColumn, accountNameColumn, accountTypeColumn);
	
	private static final ColumnList fullProjection = ColumnList.ofStaticColumns(accountNameColumn, accountTypeColumn, aggregationModeColumn, 
			timesContactedColumn, lastTimeContactedColumn, starredColumn, customRingtoneColumn, sendToVoicemailColumn,
			dataSetColumn, sourceIdColumn, 
			sync1Column, sync2Column, sync3Column, sync4Column);
	
	/**
	 * Same as fullProjection minus account name, account type and data set; returned as the
	 * constraint list.
	 */
	private static final ColumnList constraintProjection = ColumnList.ofStaticColumns(aggregationModeColumn, 
			timesContactedColumn, lastTimeContactedColumn, starredColumn, customRingtoneColumn, sendToVoicemailColumn,
			sourceIdColumn, sync1Column, sync2Column, sync3Column, sync4Column); 

	/**
	 * Account name and type, projected for selects regardless of sort order.
	 */
	private static final ColumnList nameProjection = ColumnList.ofStaticColumns(accountNameColumn, accountTypeColumn);
	
	/**
	 * Constructed before the static block runs; getColumns hands back the shared list reference,
	 * so callers see the list once it has been filled.
	 */
	public static final AContentTable INSTANCE = new CContactRaw();

	private List contactList = new ArrayList();
		
	public CContactRaw() {
		super("cp_contact_raw");
	}
	
	@Override
	public ColumnList getConstraints() {
		return constraintProjection;
	}
	
	@Override
	public ColumnList getColumns() {
		return emptyProjection;
	}
	
	@Override
	public ColumnList getColumnsFor(final ColumnSet columnSet) {
		return emptyProjection;
	}
	
	@Override
	public ColumnList getSelectColumns(final SortField order) {
		return nameProjection;
	}
	
	/**
	 * Adds nineteen columns in order: id, contact id, account name and type, aggregation mode and
	 * deleted; then the five usage columns; then data set, source id, version and dirty; then the
	 * four sync columns.
	 */
	private static void buildInsertSql() {
		addColumn(ID_COLUMN, emptyProjection);
		addColumn(contactIdColumn, emptyProjection);
		addColumn(accountNameColumn, emptyProjection);
		addColumn(accountTypeColumn, emptyProjection);
		addColumn(aggregationModeColumn, emptyProjection);
		addColumn(deletedColumn, emptyProjection);
		
		addColumn(timesContactedColumn, emptyProjection);
		addColumn(lastTimeContactedColumn, emptyProjection);
		addColumn(starredColumn, emptyProjection);
		addColumn(customRingtoneColumn, emptyProjection);
		addColumn(sendToVoicemailColumn, emptyProjection);

		addColumn(dataSetColumn, emptyProjection);
		addColumn(sourceIdColumn, emptyProjection);
		addColumn(versionColumn, emptyProjection);
		addColumn(dirtyColumn, emptyProjection);
		
		addColumn(sync1Column, emptyProjection);
		addColumn(sync2Column, emptyProjection);
		addColumn(sync3Column, emptyProjection);
		addColumn(sync4Column, emptyProjection);
	}

	static {
		// Must follow the field declarations, because static initializers run top to bottom and
		// the columns would be null any earlier.
		buildInsertSql();
	}

}
