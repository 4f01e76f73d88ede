/*
 * A long-running task that looks up or renders the file for one face style through getFileNameFor,
 * then hands the name back through postPrepared, with null meaning failure.
 */
package yco.dclock;

import android.content.Context;

import yco.android.app.LongRunningTask;

class ClockFacePrepareTask extends LongRunningTask {
  final ClockFaceNameFragment owner;
  private final int styleIndex;

  ClockFacePrepareTask(ClockFaceNameFragment fragment, Context context, int style) {
    super(context);
    owner = fragment;
    styleIndex = style;
  }

  @Override
  public void run() throws Exception {
    String fName = owner.getFileNameFor(styleIndex);
    owner.postPrepared(styleIndex, fName);
  }
}
