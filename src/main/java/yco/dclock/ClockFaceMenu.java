/*
 * Supplies the delete, rename and show option strings for the clock-face selector by overriding
 * StringIdProvider methods.
 */
package yco.dclock;

class ClockFaceMenu extends DcMenuBase {

	@Override
	public int getDeleteOption() {
		return R.string.dc_clock_face_selector_option_delete;
	}

	@Override
	public int getRenameOption() {
		return R.string.dc_clock_face_selector_option_rename;
	}

	@Override
	public int getShowOption() {
		return R.string.dc_clock_face_selector_option_show;
	}

}
