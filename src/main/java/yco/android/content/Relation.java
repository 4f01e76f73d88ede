/*
 * Represents a relation contact data item with a value, an integer type code and an optional
 * label, and formats them as one line of text.
 */
package yco.android.content;

import yco.android.session.MimeType;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * Relation ContentProvider support.
 */

public class Relation extends DataItem {
	public static final MimeType TYPE =
		MimeType.RELATION;

	public int type;
	public String label;
	public String value;

	/**
	 * Constructor
	 */
	public Relation() {
		super("vnd.android.cursor.item/relation");
	}

	@Override
	public String toString() {
		TextAppender writer = PooledTextBuilder.obtain();
		writer.appendText(value);
		// For value "Bob", type 3 and no label the text is "Bob, type(3)".
		writer.appendText(", type").appendChar('(').appendInt(type).appendChar(')');
		if (label != null) writer.appendChar(' ').appendText(label);
		String s = writer.getText();
		writer.release2();
		return s;
	}
}
