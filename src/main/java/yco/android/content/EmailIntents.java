package yco.android.content;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that hands a message to an e-mail app.
 */
public final class EmailIntents {

	/**
	 * The intent is not wrapped in a chooser, so starting it throws ActivityNotFoundException when
	 * no e-mail app is installed.
	 */
	public static Intent createEmailIntent(Context context, String[] to, String subject, String body) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		return intent;
	}
}
