package app.android;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import app.lib.sys.Log;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import app.lib.sys.TraceManager2;

/**
 * Singleton instance for retrieving application resources.
 */
public class AppResources {

  /**
   * Singleton instance of this class.
   */
  private static final AppResources instance = new AppResources();

  /**
   * Instance of Android resources.
   */
  private Resources resources;

  /**
   * Log manager.
   */
  private TraceManager2 loggerFactory;

  /**
   * Receiver for handling configuration change.
   */
  private BroadcastReceiver receiver;

  /**
   * Class constructor.
   */
  private AppResources() {
    // The singleton is built in the static field initializer, so BaseApplication.getInstance()
    // must already return the application the first time this class is touched.
    resources = BaseApplication.getInstance().getResources();

    // The receiver is registered once for the life of the singleton. afterConfigChanged then runs
    // the same post-change step the receiver runs, so startup and later changes share one path.
    registerConfigReceiver();
    afterConfigChanged();
  }//init

  /**
   * Finalize instance. Clean up receiver (if any).
   */
  @Override
  protected void finalize() throws Throwable {
    // The receiver was registered on the application, so it is unregistered there as well. Nothing
    // is done if registration never happened.
    if (receiver != null) {
      BaseApplication.getInstance().unregisterReceiver(receiver);
    }
  }//finalize

  /**
   * Retrieve singleton instance of this class.
   *
   * @return Singleton instance of this class.
   */
  public static final AppResources getInstance() {
    return instance;
  }//getInstance

  /**
   * Retrieve log manager for this application.
   *
   * @return Instance of log manager.
   */
  public TraceManager2 getLoggerFactory() {
    // Fetched from the application on first use and cached. Later calls return the same manager.
    if (loggerFactory == null) {
      loggerFactory = BaseApplication.getInstance().getSysInfo();
    }
    return loggerFactory;
  }//getLoggerFactory

  /**
   * Retrieve folder name for specific resource files for this
   * application.
   *
   * @return Name of folder containing specific resource files for this
   *            application.
   */
  String getResourceFolder() {
    // Returns an empty string when the lookup yields null.
    return getStringOrDefault(ResourceIds.yco_resource_folder_id, "");
  }//getResourceFolder

  /**
   * Retrieve name to append to widget skin files.
   *
   * @return Name to append to widget skin files.
   */
  String getWidgetSkinName() {
    return getStringOrDefault(ResourceIds.yco_widget_skin_name, "");
  }//getWidgetSkinName

  /**
   * Retrieve string resource with specified ID.
   *
   * @param pId     Resource ID of string to retrieve.
   *
   * @param pDef    Value to return if no string resource for
   *                      specified ID is found.
   *
   * @return        String resource with specified ID. Returns specified
   *                      default value if resource ID not found.
   */
  private String getStringOrDefault(final int pId,
                                    final String pDef) {
    // Resources.getString throws for an unknown ID. pDef is returned only when the lookup yields
    // null.
    final String s = resources.getString(pId);
    return (s != null ? s : pDef);
  }//getStringOrDefault

  /**
   * Register configuration change receiver for this instance.
   */
  private void registerConfigReceiver() {
    final IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);

    // The receiver keeps this instance, so each configuration broadcast calls onConfigChanged and
    // then afterConfigChanged.
    receiver = new ConfigReceiver(this);
    BaseApplication.getInstance().registerReceiver(receiver, filter);
  }//registerConfigReceiver

  /**
   * Logs a description of the screen after configuration has changed.
   */
  final void onConfigChanged() {
    // The builder comes from a pool and is handed back by recycle at the end. It must not be used
    // after that.
    final TextAppender sb = PooledTextBuilder.obtain();
    AppEnvironment.getInstance().describeScreen(sb);

    final Log log = getLoggerFactory();
    // The screen description is written at warn level, but only while debug logging is enabled.
    if (log.isDebugEnabled() == true) {
      log.warn(sb.getText());
    }
    sb.release2();
  }//onConfigChanged

  /**
   * Perform any application processing after changes have been applied
   * to configuration.
   */
  final void afterConfigChanged() {
  }//afterConfigChanged
  
}//AppResources
