/*
 * Represents a website contact data item with a URL, an integer type code and an optional label,
 * and formats them as one line of text.
 */
package yco.android.content;

import yco.android.session.MimeType;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * Website ContentProvider support.
 */

public class Website extends DataItem {
	public static final MimeType TYPE =
		MimeType.WEBSITE;

	public int type;
	public String label;
	public String url;

	/**
	 * Constructor
	 */
	public Website() {
		super("vnd.android.cursor.item/website");
	}

	@Override
	public String toString() {
		TextAppender writer = PooledTextBuilder.obtain();
		writer.appendText(url);
		// For url "x.org", type 4 and no label the text is "x.org, type(4)".
		writer.appendText(", type").appendChar('(').appendInt(type).appendChar(')');
		if (label != null) writer.appendChar(' ').appendText(label);
		String s = writer.getText();
		writer.release2();
		return s;
	}
}
