/*
 * Receives font and color picker replies for the settings screen and writes them into its rows.
 * registerActions adds the package-qualified DC_FONT and DC_COLOR actions, the same names the
 * fragment gives those rows. onMessage matches those strings and picks the time row for POSITION 0
 * or the date row for 1; other positions are ignored.
 */
package yco.dclock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import yco.android.app.TabActionReceiver;
import app.lib.sys.Log;

class FontColorReceiver extends TabActionReceiver {
	final ClockPreferencesFragment fragment;

	public FontColorReceiver(ClockPreferencesFragment fm) {
		super(fm);
		this.fragment = fm;
	}

	@Override
	public void registerActions(IntentFilter filter) {
		String p = fragment.getPackageName();
		filter.addAction(p + ".action.DC_FONT");
		filter.addAction(p + ".action.DC_COLOR");
		super.registerActions(filter);
	}

	@Override
	public void onMessage(String action, int messageType, Context context, Intent intent) {
		Log log = fragment.getLogger();

		final String p = fragment.getPackageName();
		if ((p + ".action.DC_FONT").equals(action)) {
			if (log.isWarnEnabled()) {
				log.warn("Font message type [" + messageType + "]");
			}
			// A missing POSITION defaults to 0, the time row. Type 5 sets the sent font name, and
			// type 6 clears it to an empty string.
			int pos = intent.getIntExtra("POSITION", 0);
			if (messageType == 5) {
				String font = intent.getStringExtra("FONT_NAME");
				if (pos == 0) {
					fragment.timeFont.setValue(font);
				} else if (pos == 1) {
					fragment.dateFont.setValue(font);
				}
			} else if (messageType == 6) {
				if (pos == 0) {
					fragment.timeFont.setValue("");
				} else if (pos == 1) {
					fragment.dateFont.setValue("");
				}
			}
		} else if ((p + ".action.DC_COLOR").equals(action)) {
			if (log.isWarnEnabled()) {
				log.warn("Color message type [" + messageType + "]");
			}
			if (messageType == 5) {
				int pos = intent.getIntExtra("POSITION", 0);
				// A missing color falls back to opaque black. Color messages of other types are
				// ignored.
				int color = intent.getIntExtra("COLOR_VALUE", 0xFF000000);
				if (pos == 0) {
					fragment.timeColor.setColor(color);
				} else if (pos == 1) {
					fragment.dateColor.setColor(color);
				}
			}
		} else {
			super.onMessage(action, messageType, context, intent);
		}
	}
}
