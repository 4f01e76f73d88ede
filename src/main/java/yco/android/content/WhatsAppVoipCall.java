/*
 * Holds a voice call data item identified by a data id plus account type and name, with a tel: URI
 * constant, and formats it as account type, account name and data id joined by slashes.
 */
package yco.android.content;

import android.net.Uri;

import yco.android.session.MimeType;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * WhatsAppVoipCall ContentProvider support.
 */

public class WhatsAppVoipCall extends DataItem {
	public static final MimeType TYPE =
		MimeType.WHATSAPP_VOIP;

	public static final Uri TEL_URI =
		Uri.parse("tel:");

	public String dataId;
	public String accountType;
	public String accountName;

	public WhatsAppVoipCall() {
		super("vnd.android.cursor.item/vnd.com.whatsapp.voip.call");
	}

	@Override
	public String toString() {
		TextAppender writer = PooledTextBuilder.obtain();
		// Each of the three values is appended whatever it holds, so type "t", name "n" and id "9"
		// give "t/n/9".
		writer.appendText(accountType).appendChar('/').appendText(accountName).appendChar('/').appendText(dataId);
		String s = writer.getText();
		writer.release2();
		return s;
	}
}
