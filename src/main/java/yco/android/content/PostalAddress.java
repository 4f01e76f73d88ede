/*
 * Represents a postal address contact data item holding a street, an integer type code and an
 * optional label, plus a geo: URI constant, and formats these three values as one line of text.
 */
package yco.android.content;

import android.net.Uri;

import yco.android.session.MimeType;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * PostalAddress ContentProvider support.
 */

public class PostalAddress extends DataItem {
	public static final MimeType TYPE =
		MimeType.POSTAL;
    public static final Uri GEO_URI =
        Uri.parse("geo:");

    public String label;
    public int type;
    public String street;

	/**
	 * Constructor
	 */
	public PostalAddress() {
		super("vnd.android.cursor.item/postal-address_v2");
	}

    @Override
	public String toString() {
		TextAppender writer = PooledTextBuilder.obtain();
		writer.appendText(street);
		// For street "Main St 1", type 2 and label "Home" the text is "Main St 1, type(2) Home";
		// the space and label are left out when the label is null.
		writer.appendText(", type").appendChar('(').appendInt(type).appendChar(')');
		if (label != null) writer.appendChar(' ').appendText(label);
        String s = writer.getText();
        writer.release2();
		return s;
    }
}
