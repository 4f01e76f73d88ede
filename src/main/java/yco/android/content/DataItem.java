package yco.android.content;

/**
 * Base of the contact data rows (Name, Photo, PostalAddress, ...): each row is of one
 * ContactsContract.Data MIME type.
 */
public abstract class DataItem {

	private final String mimeType;

	protected DataItem(String mimeType) {
		this.mimeType = mimeType;
	}
}
