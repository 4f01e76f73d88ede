package yco.dclock;

import android.os.Bundle;

import yco.android.app.BaseFragmentActivity;

/**
 * This dialog allows to enter/edit a name for a digital
 * clock face.
 **/

public final class CClockFaceName extends BaseFragmentActivity
{

  /**
   * Called when the activity is created.
   *
   * @param    state            the saved state
   */
  @Override
  protected void onCreate(Bundle state)
  {
    // The dialog theme is set before super.onCreate so it applies when the base class builds the
    // window.
    applyDialogTheme(-1);
    super.onCreate(state);

    showFragment(ClockFaceNameFragment.class);

    // The width comes from a dimension resource; -2 equals ViewGroup.LayoutParams.WRAP_CONTENT for
    // the height.
    setWindowSize(getResources()
        .getDimensionPixelSize(R.dimen.dc_clock_face_name_dialog_width), -2);

  } // onCreate

  /**
   * get the logger root name
   * 
   * @return the logging scope for the create name dialog
   */
  @Override
  public String getLogTag()
  {
    return "ClockFaceName";
  } // getLogTag

} // CClockFaceName
