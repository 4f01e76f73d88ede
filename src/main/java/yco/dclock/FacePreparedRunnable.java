/*
 * Applies a finished style render on the fragment's handler. A null name shows the prepare-failed
 * alert and keeps the current style; otherwise the style is recorded, the file is previewed and
 * the menu buttons are refreshed.
 */
package yco.dclock;

class FacePreparedRunnable implements Runnable {
  final ClockFaceNameFragment owner;
  private final int styleIndex;
  private final String faceName;

  FacePreparedRunnable(ClockFaceNameFragment fragment, String fName, int index) {
    owner = fragment;
    faceName = fName;
    styleIndex = index;
  }

  @Override
  public void run() {
    boolean ready = faceName != null;

    if (!ready) {
      owner.showAlertResource(R.string.dc_clock_face_err_prepare_failed);
    } else {
      owner.selectedStyle = styleIndex;
      owner.previewClock.setFormat(faceName);
      owner.updateMenuButtons();
    }
  }
}
