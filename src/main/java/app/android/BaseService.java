package app.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Locale;

import app.lib.db.Database;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;

/**
 * This is the base class for services in this application.
 */
public abstract class BaseService extends Service
                       implements PrefsListener, PrefKeys {

  /** Registered listeners. */
  private ArrayList registeredListeners;
  
  /** Collection of tasks pending server response. */
  private ArrayList pendingTasks;

  /** Current locale. */
  Locale locale = null;

  /** Broadcast receiver for this application. */
  private ServiceActionReceiver receiver;

  /** Handler for posting work items for this application. */
  private Handler handler;

  /** Registry of service and activity listeners. */
  private AppPrefs listenerRegistry;

  /** The log manager. */
  private TraceManager2 logger = null;

  /**
   * {@inheritDoc}
   */
  @Override
  public void onCreate() {
    // super.onCreate runs first. getLogger is called before initialize, so getServiceName must
    // work without initialized state.
    super.onCreate();

    final Log log = this.getLogger();
    if (log.isDebugEnabled() == true) {
      log.warn("Created service");
    }

    // Listeners, the handler and the receiver exist only after this call.
    this.initialize();
  }//onCreate

  /**
   * {@inheritDoc}
   */
  @Override
  public void onDestroy() {
    // Cleanup runs before super.onDestroy. The log line afterwards still works because the logger
    // stays cached.
    this.cleanup();

    super.onDestroy();

    final Log log = this.getLogger();
    if (log.isDebugEnabled() == true) {
      log.warn("Destroyed service");
    }
  }//onDestroy

  /**
   * Returns registry of listeners for this service.
   *
   * @return Registry of listeners for this service.
   */
  public final AppPrefs getRegistry() {
    // Null until initialize has run.
    return listenerRegistry;
  }//getRegistry

  /**
   * Starts this service. Default implementation calls
   * {@link #onStartService()}.
   */
  public void start() {
    this.onStartService();
  }//start

  /**
   * Stops this service. Default implementation calls {@link #onStop()}.
   */
  public void stop(){
    this.onStop();
  }//stop

  /**
   * Performs any processing when service is started. Default
   * implementation does nothing.
   */
  public void onStartService() {
  }//onStartService

  /**
   * Performs any processing when service is stopped. Default
   * implementation does nothing.
   */
  public void onStop() {
  }//onStop

  /**
   * Performs any processing to stop this service. Default implementation
   * calls {@link #onStop()}.
   */
  protected void stopService() {
    this.onStop();
  }//stopService

  /**
   * Performs any processing when service is refreshed. Default
   * implementation does nothing.
   */
  public void onRefresh() {
  }//onRefresh

  /**
   * Opens primary and auxiliary databases owned by this service.
   */
  public void openDatabases() {
    final Log log = this.getLogger();

    final Database db1 = this.getPrimaryDatabase();
    // A database is opened only when it is not already open. An open failure is logged, and the
    // auxiliary database is still tried.
    if ((db1 != null) && (db1.isOpen() == false)) {
      try {
        db1.open();
        if (log.isDebugEnabled() == true) {
          log.warn("Started database [" + db1.getName() + "]");
        }
      } catch (Exception ex) {
        log.trace("Start database [" + db1.getName() + "] error: " + ex);
      }
    }

    final Database db2 = this.getAuxDatabase();
    if (db2 != null) {
      // Skipped when both getters return the same object or the auxiliary database is already
      // open. The early return is safe here because this is the last step.
      if ((db2 == db1) || (db2.isOpen())) {
        return;
      }
      try {
        db2.open();
        if (log.isDebugEnabled() == true) {
          log.warn("Started auxiliary database [" + db2.getName() + "]");
        }
      } catch (Exception ex) {
        log.trace("Start auxiliary database ["
                                    + db2.getName() + "] error: " + ex);
      }
    }
  }//openDatabases

  /**
   * Performs any processing when service is restarted by system. No
   * default implementation.
   */
  public void onRestart() {
    //derived class may implement
  }//onRestart

  /**
   * Returns primary database of this service.
   *
   * @return Primary database of this service.
   */
  public Database getPrimaryDatabase() {
    final BaseApplication app = BaseApplication.getInstance();
    // Null when there is no application instance, and openDatabases then skips that database.
    return (app != null ? app.openDatabase() : null);
  }//getPrimaryDatabase

  /**
   * Returns auxiliary database of this service.
   *
   * @return Auxiliary database of this service.
   */
  public Database getAuxDatabase() {
    final BaseApplication app = BaseApplication.getInstance();
    return (app != null ? app.getDatabase() : null);
  }//getAuxDatabase

  /**
   * Creates broadcast receiver for this service.
   *
   * @return Broadcast receiver for this service.
   */
  protected ServiceActionReceiver createReceiver() {
    // Subclasses return a receiver to handle service actions. With null, initialize registers
    // nothing.
    return null;//no action receiver for base class
  }//createReceiver

  /**
   * Handles changes to values of preferences.
   *
   * @param pregs         The source preference storage.
   *
   * @param key           Key specifier of the entry that has been changed.
   *
   * @param type          Type of entry that has been changed.
   */
  @Override
  public void onPrefChanged(final AppPrefs pregs, final String key,
                            final int type) {
  }//onPrefChanged

  /**
   * Start service based on specified log manager.
   *
   * @param context       Context to use in launching service.
   *
   * @param log           Log manager for operations.
   */
  public static final void launchService(final Context context,
                                         final Log log) {
    final AppEnvironment env = AppEnvironment.getInstance();
    // The environment's main class is used as the service component. If none is set, nothing is
    // started or logged.
    final Class<?> cls = env.getMainClass();
    if (cls != null) {
      final Intent intent = new Intent(context, cls);
      if (log.isDebugEnabled() == true) {
        log.warn("Start service [" + cls.getName() + "]");
      }
      context.startService(intent);
    }
  }//launchService

  /**
   * Retrieves name of service created from this class. Overriding
   * classes must return the service name.
   *
   * @return Name of this service.
   */
  public abstract String getServiceName();

  /**
   * Returns log manager for this service.
   *
   * @return Log manager for this service.
   */
  protected TraceManager2 getLogger() {
    if (logger == null) {
      final String loggerName = this.getServiceName();
      // Created once from the subclass's service name and cached.
      logger = TraceManager2.createManager(loggerName, loggerName);
    }

    return logger;
  }//getLogger

  /**
   * Performs any processing necessary for initializing this instance.
   */
  protected void initialize() {
    // Initialize must run before cleanup, which reads listenerRegistry without a null check.
    registeredListeners = new ArrayList();
    pendingTasks = new ArrayList();

    listenerRegistry = AppPrefs.getInstance();
    // Removed again in cleanup, so each create is paired with one removal.
    listenerRegistry.addListener((PrefsListener) this);

    // Baseline locale that ServiceActionReceiver compares against on configuration change.
    locale = Locale.getDefault();
    // Handler() binds to the looper of the thread running onCreate, which is the main thread for a
    // service.
    handler = new Handler();

    // The receiver is created after locale and handler are set, so it may rely on both.
    receiver = this.createReceiver();
    if (receiver != null) {
      receiver.register();
    }
  }//initialize

  /**
   * Performs any processing necessary for cleaning up before being
   * released.
   */
  protected void cleanup() {
    if (receiver != null) {
      receiver.unregister();
    }

    listenerRegistry.removeListener(this);
  }//cleanup

}//BaseService
