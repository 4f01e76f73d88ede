/*
 * Holds the parts of a personal name as one contact data item of the name MIME type. It joins the
 * parts that are not null into display text with a pooled text builder, which is released once its
 * text is taken.
 */
package yco.android.content;

import yco.android.session.MimeType;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * Name ContentProvider support.
 */

public class Name extends DataItem {
	public static final MimeType TYPE =
		MimeType.NAME;

	public String prefix;
	public String givenName;
	public String middleName;
	public String familyName;
	public String suffix;

	/**
	 * Constructor
	 */
	public Name() {
		super("vnd.android.cursor.item/name");
	}

	@Override
	public String toString() {
		TextAppender writer = PooledTextBuilder.obtain();
		if (prefix != null) writer.appendText(prefix).appendChar(' ');
		if (givenName != null) writer.appendText(givenName).appendChar(' ');
		if (middleName != null) writer.appendText(middleName).appendChar(' ');
		// The family name gets no trailing space, but the suffix brings its own leading space, so
		// given name "Ann" with suffix "Jr" and no family name gives "Ann  Jr".
		if (familyName != null) writer.appendText(familyName);
		if (suffix != null) writer.appendChar(' ').appendText(suffix);
		// The text must be taken before release2 ends this method's use of the writer.
		String s = writer.getText();
		writer.release2();
		return s;
	}
}
