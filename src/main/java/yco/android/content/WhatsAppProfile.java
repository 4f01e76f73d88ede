/*
 * Holds a messaging profile data item identified by a data id plus account type and name, with an
 * sms: URI constant, and formats it as account type, account name and data id joined by slashes.
 */
package yco.android.content;

import android.net.Uri;

import yco.android.session.MimeType;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * WhatsAppProfile ContentProvider support.
 */

public class WhatsAppProfile extends DataItem {
	public static final MimeType TYPE =
		MimeType.WHATSAPP;

	public static final Uri SMS_URI =
		Uri.parse("sms:");

	public String dataId;
	public String accountType;
	public String accountName;

	public WhatsAppProfile() {
		super("vnd.android.cursor.item/vnd.com.whatsapp.profile");
	}

	@Override
	public String toString() {
		TextAppender writer = PooledTextBuilder.obtain();
		// Each of the three values is appended whatever it holds, so type "t", name "n" and id "7"
		// give "t/n/7".
		writer.appendText(accountType).appendChar('/').appendText(accountName).appendChar('/').appendText(dataId);
		String s = writer.getText();
		writer.release2();
		return s;
	}
}
