/*
 * Lets the user preview and set the opacity of a battery display widget on an opacity preference
 * screen. When the preview layout is inflated, the fragment keeps the CBatteryDisplay it finds and
 * seeds it with the battery state of the first registered ABatteryDisplay. The preview is started
 * when prepared and stopped when released. Opacity reads and writes go straight to that preview
 * view.
 */
package yco.android.app;

import android.view.View;

import app.android.LayoutIds;
import app.android.ResourceIds;
import app.android.view.CBatteryDisplay;
import yco.android.widget.ABatteryDisplay;
import yco.android.widget.WidgetManager;

public final class BdspOpacityFragment
    extends OpacityFragment
    implements TitleContentHost
{

  /**
   * Null until onWidgetInflated receives a CBatteryDisplay; until then every method here does
   * nothing, or reports the default opacity.
   */
  private CBatteryDisplay batteryDisplay;


  /***************************************************
   * Overridden Methods
   ***************************************************/

  @Override
  public int getDefaultOpacity(View view) {
    int opacity;

    // 255 is the top of the 0-255 alpha range, so with no preview view the default is fully
    // opaque.
    if (batteryDisplay != null)
      opacity = (batteryDisplay.getOpacity());
    else
      opacity = 255;

    return (opacity);
  }


  @Override
  public void applyOpacity(View view, int opacity) {
    if (batteryDisplay != null)
      batteryDisplay.setOpacity(opacity);

    return;
  }


  @Override
  public int getPrefKey() {
    return (521);
  }


  @Override
  public int getPositionKey()
  {
    return (523);
  }


  @Override
  public int getWidgetLayoutRes() {
    return (LayoutIds.yco_pref_opacity_widget_bdsp);
  }


  @Override
  public void onWidgetInflated(View view) {
    // An inflated view of any other type leaves batteryDisplay null, so later opacity changes and
    // start/stop calls have no effect.
    if (view instanceof CBatteryDisplay) {
      ABatteryDisplay def;

      batteryDisplay = (CBatteryDisplay)view;
      def = (ABatteryDisplay)(WidgetManager.getInstance()).
                                          getFirstWidget(ABatteryDisplay.class);
      // With no registered ABatteryDisplay, the preview keeps the state it was inflated with.
      if (def != null)
        batteryDisplay.updateBattery(def.getBatteryState());
    }

    return;
  }


  @Override
  public void onWidgetPrepared(View view) {
    if (batteryDisplay != null)
      batteryDisplay.start();

    return;
  }


  @Override
  public void onWidgetReleased(View view) {
    if (batteryDisplay != null)
      batteryDisplay.stop();

    return;
  }


  @Override
  public String getDisplayName() {
    return ("PmPrefBdspOpacityFragment");
  }

  /***************************************************
   * Internal Processing Methods
   ***************************************************/

  @Override
  public int getTitleResId() {
    return (ResourceIds.yco_pref_bdsp_opacity_title);
  }

}
