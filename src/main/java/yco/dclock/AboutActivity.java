/*
 * Supplies the About screen's layout and title through AboutFragment's two resource hooks.
 */
package yco.dclock;

import yco.android.app.AboutFragment;

public final class AboutActivity extends AboutFragment implements ClockConstants {

	@Override
	protected int getLayoutId() {
		return R.layout.dc_about;
	}

	@Override
	protected int getTitleResId() {
		return R.string.dc_about_title;
	}

}
