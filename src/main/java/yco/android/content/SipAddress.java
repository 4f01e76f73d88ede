/*
 * Represents a SIP address contact data item with a value, an integer type code and an optional
 * label, and formats them as one line of text.
 */
package yco.android.content;

import yco.android.session.MimeType;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * SipAddress ContentProvider support.
 */

public class SipAddress extends DataItem {
	public static final MimeType TYPE =
		MimeType.SIP_ADDRESS;

	public int type;
	public String label;
	public String value;

	/**
	 * Constructor
	 */
	public SipAddress() {
		super("vnd.android.cursor.item/sip_address");
	}

	@Override
	public String toString() {
		TextAppender writer = PooledTextBuilder.obtain();
		writer.appendText(value);
		// For value "a@b", type 1 and label "Work" the text is "a@b, type(1) Work".
		writer.appendText(", type").appendChar('(').appendInt(type).appendChar(')');
		if (label != null) writer.appendChar(' ').appendText(label);
		String s = writer.getText();
		writer.release2();
		return s;
	}
}
