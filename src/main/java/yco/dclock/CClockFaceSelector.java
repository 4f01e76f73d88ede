package yco.dclock;

import android.os.Bundle;

import yco.android.app.BaseFragmentActivity;

/**
 * This is the activity to select a clock face.
 **/

public final class CClockFaceSelector extends BaseFragmentActivity
{

  /**
   * Called when the activity is created. Shows the selection fragment.
   * 
   * @param state
   *            the saved state
   */
  @Override
  protected void onCreate(Bundle state)
  {

    super.onCreate(state);

    // The fragment shown is whatever getFragmentClass returns, placed in the base container under
    // the default tag.
    showFragment(getFragmentClass());

  } // onCreate

  /** return the required content fragment class. */
  @Override
  protected Class getFragmentClass()
  {
    return ClockFaceSelectorFragment.class;
  }
  
  /**
   * get the logger root name
   * 
   * @return the logging scope for the selector dialog
   */
  @Override
  public String getLogTag()
  {
    return "ClockFaceSelector";
  }

} // CClockFaceSelector
