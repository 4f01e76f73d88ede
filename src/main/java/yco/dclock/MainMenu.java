/*
 * Supplies the string resources for the main screen's refresh and settings options.
 */
package yco.dclock;

class MainMenu extends DcMenuBase {

	@Override
	public int getRefreshOption() {
		return R.string.dc_option_refresh;
	}

	@Override
	public int getSettingsOption() {
		return R.string.dc_option_settings;
	}

}
