/*
 * Holds the two shared string-id sources: the main menu and the clock-face selector.
 */
package yco.dclock;

import app.android.StringIdSource;
import app.android.StringIdProvider;

public class DcMenuBase extends StringIdProvider {
	public static final StringIdSource mainMenu = new MainMenu();
	public static final StringIdSource clockFaceMenu = new ClockFaceMenu();
}
