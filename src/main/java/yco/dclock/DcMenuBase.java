package yco.dclock;

import app.android.OptionLabels;
import app.android.StringIdProvider;

/**
 * Shared label sets. CMain.getDefaultStyle returns mainMenu.
 */
public class DcMenuBase extends StringIdProvider {
	public static final OptionLabels mainMenu = new MainMenu();
	public static final OptionLabels clockFaceMenu = new ClockFaceMenu();
}
