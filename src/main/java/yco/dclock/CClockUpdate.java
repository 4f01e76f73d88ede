package yco.dclock;

import android.content.res.Resources;

import java.util.Locale;

import app.android.AppPrefs;
import app.android.MediaMountReceiver;
import app.android.MediaStateListener;
import yco.android.widget.ADigitalClock;
import yco.android.widget.AWidget;
import yco.android.widget.AWidgetUpdate;
import yco.android.widget.WidgetManager;
import app.lib.sys.Log;
import app.lib.sys.Reporter;
import app.lib.sys.TraceOutput;

/**
 * Updates the digital clock widgets.
 */
public class CClockUpdate
       extends AWidgetUpdate
    implements MediaStateListener
             ,ClockConstants
{

  /** receiver for media mount events */
  private  MediaMountReceiver clockDisplay             ;


  /**
   * Called when this component is created. This
   * method registers the media mount receiver.
   */
  @Override
  public void onCreate()
  {
    // The receiver is registered before base creation and unregistered in onDestroy; keep the two
    // paired.
    clockDisplay = new MediaMountReceiver(this, this, DigitalClockSystem.getEnvironment());
    clockDisplay.register();
    
    super.onCreate();
  }

  /**
   * Called at destruction time.
   * We de-register our media-mount listener.
   */
  @Override
  public void onDestroy()
  {
    // clockDisplay is not null-checked, so onCreate must have run first.
    clockDisplay.unregister();

    super.onDestroy();
  }

  // Interface

  /**
   * Get the widget class for that update.
   *
   * @return  the digital clock widget type.
   */
  @Override
  public Class getWidgetClass()
  {
    return ADigitalClock.class                            ;
  } // getWidgetClass

  /**
   * Get the widget provider class.
   *
   * @return  the class of the widget provider.
   */
  @Override
  public Class getProviderClass()
  {
    return CClockWidget.class                          ;
  } // getProviderClass


  /**
   * Get the enable action suffix.
   *
   * @return  the enable action suffix
   */
  @Override
  public String getResetSuffix()
  {
    // These four suffixes must equal CClockWidget's enable, update, deleted and resized actions.
    return ".action.ENABLE_CLK";
  } // getResetSuffix

  /**
   * Get the update action suffix.
   *
   * @return  the update action suffix
   */
  @Override
  public String getChangeSuffix()
  {
    return ".action.UPDATE_CLK";
  } // getChangeSuffix


  /**
   * Get the deleted action suffix.
   *
   * @return  the deleted action suffix
   */
  @Override
  public String getUpdateSuffix()
  {
    // Despite its name, this returns the deleted suffix, matching CClockWidget.getDeletedAction.
    return ".action.DELETED_CLK";
  } // getUpdateSuffix


  /**
   * Get the resized action suffix.
   *
   * @return  the resized action suffix
   */
  @Override
  public String getSizeSuffix()
  {
    return ".action.RESIZED_CLK";
  }


  /**
   * Check whether this handler wants automatic periodic
   * updates.
   *
   * @return  always <code>true</code>
   */
  @Override
  public boolean isAutoUpdate()
  {
    return true ;
  } // isAutoUpdate()


  /**
   * Called when the locale changed. This stores the first
   * date format of the resource list as date format
   * preference.
   *
   * @param  locale       the locale to use, which is the current
   *                      system locale
   */
  @Override
  public void onLocaleChanged(Locale locale)
  {
    Resources res = getResources()                        ;
    String[] formats = res
                      .getStringArray(R.array.dc_pref_date_format_values);
    // A missing or empty format list leaves preference 501 unchanged.
    if (formats == null || formats.length < 1)
      return;

    // Overwrites any stored value with the first format of the list.
    getRegistry().putString(501, formats[0])  ;

  } // onLocaleChanged


  /**
   * Perform an update to a single widget.
   * Only digital clock widgets are handled.
   *
   * @param  widget        the widget to update.
   */
  @Override
  public void updateWidget(AWidget widget)
  {
    // Other widget types are ignored entirely, action suffix included.
    if (widget instanceof ADigitalClock)
    {
      ADigitalClock clk = (ADigitalClock)widget;
      clk.loadPreferences();

      int  widgetId = widget.getWidgetId()               ;
      // Keyguard widgets keep their date setting and read face preference 113; others get flag 509
      // and face preference 112.
      boolean kg = WidgetManager.getInstance().isKeyguardWidget(this, widgetId);
      if (!kg)
      {
        // the date flag applies to non-keyguard widgets only
        boolean noDate = getRegistry().getFlag(509);
        clk.setNoDate(noDate);
      }

      // use keyguard face if on the keyguard
      int keyId = kg?113:112;
      String face = getRegistry().getString(keyId, null);
      clk.setFaceVariant(face);

      widget.setActionSuffix(getChangeSuffix())                ;
    }
  } // updateWidget


  /**
   * A media mount has occurred.
   * We flush and close the log output.
   *
   * @param  mounted      whether it is mounted or not
   */
  @Override
  public void  onMediaStateChanged(boolean mounted)
  {
    // Only a mount closes the output; an unmount does nothing.
    if (mounted)
    {
      Reporter out = TraceOutput.getDefaultOutput();
      out.flush();
      out.close();
      
      Log log = getLogger();
      if (log.isDebugEnabled())
        log.warn("Media is mounted: re-opened log file");
    }
  }


  /**
   * Get the service name.
   *
   * @return the service name
   */
  @Override
  public String getServiceName()
  {
    return "ClockUpdate"                            ;
  } // getServiceName


  /**
   * Action for a changed preference value.
   * It reacts to the face variant preferences (112, 113)
   * and the date flag (509) and updates the widgets.
   * Anything else is processed by the base implementation.
   *
   * @param  registry    the registry that has changed
   * @param  key         the key of the changed value
   * @param  varId       an id number associated to the variable
   */
 @Override
 public void onPrefChanged(AppPrefs registry, String key, int varId)
 {
    // Handled cases update the widget instances directly; the default passes the change to the
    // base class.
    switch (varId)
    {
    case 112:
      String homeFace = registry.getString(varId, null);
      updateClockFace(/*keyguard*/false, homeFace);
      break;
    case 113:
      String lockFace = registry.getString(varId, null);
      updateClockFace(/*keyguard*/true, lockFace);
      break;
      
    case 509:
      boolean noDate = registry.getFlag(varId);
      // Flag 509 affects only non-keyguard widgets.
      updateNoDate(noDate);
      break                                              ;

    default:
      super.onPrefChanged(registry, key, varId)          ;
      return                                             ;
    }
 } // onPrefChanged


 /**
  * On this update we refresh all widgets.
  */
 @Override
 public void onRefresh()
 {
   // Every refresh request updates all widgets.
   refresh();
 } // onRefresh


 /**
  * Update the date flag for all non-keyguard widget instances
  *
  * @param        noDate      the new date flag
  */
 private void updateNoDate(boolean noDate)
 {
   WidgetManager mgr = WidgetManager.getInstance()        ;
   AWidget[] widgets = mgr.getWidgets(getWidgetClass())  ;
   // A null widget list is treated as empty.
   int count = widgets != null ? widgets.length : 0 ;

   for(int idx = 0; idx < count ; ++idx)
   {
     // The cast relies on getWidgets returning only ADigitalClock instances for this widget class.
     ADigitalClock clock = (ADigitalClock)widgets[idx] ;
     
     int id = clock.getWidgetId() ;
     
     // update non-keyguard only
     boolean kg = mgr.isKeyguardWidget(this, id);      
     if (kg)
       continue;   
     
     clock.setNoDate(noDate) ;
     // Each changed widget is redrawn without animation.
     updateWidgetView(id, clock, /*animated*/false)   ;
   }
 } // updateNoDate


 /**
  * Update the clock face for the keyguard or non-keyguard
  * widget instances
  *
  * @param        forKeyguard whether to update the keyguard widgets
  * @param        face        the new face variant
  */
 private void updateClockFace(boolean forKeyguard, String face)
 {
   WidgetManager mgr = WidgetManager.getInstance()        ;
   AWidget[] widgets = mgr.getWidgets(getWidgetClass())  ;
   int count = widgets != null ? widgets.length : 0      ;

   for(int idx = 0; idx < count ; ++idx)
   {
     ADigitalClock clock = (ADigitalClock)widgets[idx]   ;
     int id = clock.getWidgetId()                        ;
     
     boolean kg = mgr.isKeyguardWidget(this, id);      
     // Only instances on the requested side, keyguard or not, get the new face.
     if (kg != forKeyguard)
       continue;   
     
     clock.setFaceVariant(face);
     updateWidgetView(id, clock, /*animated*/false)   ;
   }
 } // updateClockFace


} // CClockUpdate
