/*
 * Listens for the clock face color action scoped to the owner's package and forwards a chosen
 * frame color to ClockFaceNameFragment. Any other action goes on to the base receiver.
 */
package yco.dclock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import yco.android.app.TabActionReceiver;
import app.lib.sys.Log;

class ClockFaceColorReceiver extends TabActionReceiver {
  final ClockFaceNameFragment owner;

  public ClockFaceColorReceiver(ClockFaceNameFragment fragment) {
    super(fragment);
    owner = fragment;
  }

  @Override
  public void registerActions(IntentFilter filter) {
    String fName = owner.getPackageName();
    filter.addAction(fName + ".action.DC_CLOCK_FACE_COLOR");
    super.registerActions(filter);
  }

  @Override
  public void onMessage(String action, int type, Context context, Intent data) {
    Log log;
    String fName;
    int iVal;

    log = owner.getLogger();
    fName = owner.getPackageName() + ".action.DC_CLOCK_FACE_COLOR";
    if (fName.equals(action)) {
      if (log.isWarnEnabled())
        log.warn("Clock Face color message type [" + type + "]");
      switch (type) {
      // Only message type 5 carries a color, and other types of this action are ignored. A missing
      // COLOR_VALUE falls back to the current frame color, which postColorSelection then treats as
      // no change.
      case 5:
        iVal = data.getIntExtra("COLOR_VALUE", owner.frameColor);
        owner.postColorSelection(iVal);
        break;
      default:
        break;
      }
    } else {
      super.onMessage(action, type, context, data);
    }
  }
}
