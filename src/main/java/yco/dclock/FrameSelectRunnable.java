/*
 * A handler callback that applies a frame color; despite its name, styleIndex holds the new color
 * value.
 */
package yco.dclock;

class FrameSelectRunnable implements Runnable {
  final ClockFaceNameFragment owner;
  private final int styleIndex;

  FrameSelectRunnable(ClockFaceNameFragment fragment, int index) {
    owner = fragment;
    styleIndex = index;
  }

  @Override
  public void run() {
    owner.applyColorSelection(styleIndex);
  }
}
