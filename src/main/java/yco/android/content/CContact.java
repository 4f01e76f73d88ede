/*
 * Maps the Android contacts table to column objects and fixed projections. A static block fills
 * the shared column list with all thirteen contact columns, and getColumns returns that list.
 * getColumnsFor gives the id, lookup key and display name for BASIC. Selects project only the
 * display name, and the constraint list is the five usage and preference columns.
 */
package yco.android.content;

import android.net.Uri;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

import app.lib.db.Column;
import app.lib.db.ColumnList;
import app.lib.db.ColumnSet;
import app.lib.db.SortField;

/**
 * Ignored columns:
 * LAST_TIME_USED (INTEGER), TIMES_USED (INTEGER)
 */
public final class CContact extends AContactTable {

	/* Interface between Contact content providers
	 */
	public static final Uri contentUri = Contacts.CONTENT_URI;		
	public static final Uri vcardUri = Contacts.CONTENT_VCARD_URI;	
	
	public static final Column lookupColumn = new app.lib.db.TextColumn(Contacts.LOOKUP_KEY, null);
	public static final Column displayNameColumn = new app.lib.db.TextColumn(Contacts.DISPLAY_NAME, null);
	public static final Column photoIdColumn = new app.lib.db.IntegerColumn(Contacts.PHOTO_ID, null);
	public static final Column photoUriColumn = new app.lib.db.TextColumn(Contacts.PHOTO_URI, null);
	public static final Column photoThumbUriColumn = new app.lib.db.TextColumn(Contacts.PHOTO_THUMBNAIL_URI, null);
	public static final Column inVisibleGroupColumn = new app.lib.db.IntegerColumn(Contacts.IN_VISIBLE_GROUP, null);
	public static final Column hasPhoneNumberColumn = new app.lib.db.IntegerColumn(Contacts.HAS_PHONE_NUMBER, null);

	public static final Column timesContactedColumn = new app.lib.db.IntegerColumn(Contacts.TIMES_CONTACTED, null);
	public static final Column lastTimeContactedColumn = new app.lib.db.IntegerColumn(Contacts.LAST_TIME_CONTACTED, null);
	public static final Column starredColumn = new app.lib.db.IntegerColumn(Contacts.STARRED, null);
	public static final Column customRingtoneColumn = new app.lib.db.TextColumn(Contacts.CUSTOM_RINGTONE, null);
	public static final Column sendToVoicemailColumn = new app.lib.db.IntegerColumn(Contacts.SEND_TO_VOICEMAIL, null);

	/**
	 * buildInsertSql fills this list during class initialization with all thirteen contact
	 * columns, id first.
	 */
	private static final ColumnList emptyProjection = ColumnList.createStatic();
	private static final ColumnList basicProjection = ColumnList.ofStaticColumns(ID_COLUMN, lookupColumn, displayNameColumn);
	/**
	 * Times contacted, last time contacted, starred, custom ringtone and send-to-voicemail;
	 * getConstraints returns this list.
	 */
	private static final ColumnList fullProjection = ColumnList.ofStaticColumns(timesContactedColumn, lastTimeContactedColumn, starredColumn, customRingtoneColumn, sendToVoicemailColumn);
	private static final ColumnList ringtoneProjection = ColumnList.ofStaticColumn(customRingtoneColumn);
	private static final ColumnList nameProjection = ColumnList.ofStaticColumn(displayNameColumn);
	
	/**
	 * Constructed before the static block runs; because getColumns returns the shared list
	 * reference, callers see its columns once class initialization completes.
	 */
	public static final AContentTable INSTANCE = new CContact();

	private List contactList = new ArrayList();
		
	public CContact() {
		super("cp_contact");
	}
	
	@Override
	public ColumnList getConstraints() {
		return fullProjection;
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
		return nameProjection;
	}
	
	/**
	 * Adds the thirteen contact columns to emptyProjection: first the id, then the lookup, name,
	 * photo, visibility and phone columns, then the five usage and preference columns.
	 */
	private static void buildInsertSql() {
		addColumn(ID_COLUMN, emptyProjection);
		addColumn(lookupColumn, emptyProjection);
		addColumn(displayNameColumn, emptyProjection);
		addColumn(photoIdColumn, emptyProjection);
		addColumn(photoUriColumn, emptyProjection);
		addColumn(photoThumbUriColumn, emptyProjection);
		addColumn(inVisibleGroupColumn, emptyProjection);
		addColumn(hasPhoneNumberColumn, emptyProjection);

		addColumn(timesContactedColumn, emptyProjection);
		addColumn(lastTimeContactedColumn, emptyProjection);
		addColumn(starredColumn, emptyProjection);
		addColumn(customRingtoneColumn, emptyProjection);
		addColumn(sendToVoicemailColumn, emptyProjection);
	}

	static {
		// Must stay after the field declarations, because static initializers run in textual order
		// and the columns would still be null before them.
		buildInsertSql();
	}

}
